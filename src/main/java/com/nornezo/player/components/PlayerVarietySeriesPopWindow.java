/*
 * Builds a right-side popup for a variety show whose episodes are grouped by season as lists of
 * SonListDO. The header shows the show's series text, or the updateSeries fallback, after
 * stripEpisodeSuffix. When there is more than one season, a horizontal row is filled with each
 * season's first ym value, and the season that holds the selected id is highlighted. The
 * constructor sets up the window and calls initView, which wires both RecyclerViews and then runs
 * drawEpisodes, so setSelectId only affects later reads of mSelectedId and does not redraw labels
 * already built.
 */
package com.nornezo.player.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.adapter.base.BaseQuickAdapter;
import com.nornezo.nxgd.R;
import com.nornezo.nxgd.listener.DetailListener;
import com.nornezo.nxgd.beans.SonListDO;
import com.nornezo.nxgd.beans.VarietyDO;
import com.nornezo.nxgd.util.MediaUtils;
import com.nornezo.nxgd.ui.adapters.WasuPlayerSeriesTitleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 综艺集数选择
 *
 *
 */

public class PlayerVarietySeriesPopWindow {
    private VarietyDO varietyDO;
    private String mSelectedId;
    private String updateSeries;
    /**
     * One episode list per season; an index into this list is the season position that mPosition
     * holds.
     */
    private List<List<SonListDO>> seasons;
    private Context mContext;
    private PopupWindow popupWindow;
    private View conTextView;
    private DetailListener mListener;
    /**
     * Episode whose id was matched in setmSelectedId.
     */
    private SonListDO item;
    /**
     * One label per season, added only when the season's first episode has a non-null ym, so a
     * season without one adds no label.
     */
    private List<String> titles= new ArrayList<>();
    private RecyclerView recyclerView_title;
    private RecyclerView recyclerView_episode;
    // 位置
    private int mPosition;


    public PlayerVarietySeriesPopWindow(Context mContext, VarietyDO detail, List<List<SonListDO>> listDOList, DetailListener listener, String id,String updateSeries) {
        varietyDO = detail;
        seasons = listDOList;
        this.mContext = mContext;
        mSelectedId = id;
        this.updateSeries = updateSeries;
        mListener = listener;
        conTextView = LayoutInflater.from(mContext).inflate(R.layout.wasu_pop_player_tv_series, null, false);
        popupWindow = new PopupWindow(mContext);
        popupWindow.setContentView(conTextView);
        popupWindow.setWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.x861));
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.wasu_popwin_right_anim);//右边出来的动画
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        initView();
    }

    /**
     * Only stores the id; the season labels built in the constructor are not redrawn.
     */
    public void setSelectId(String id) {
        mSelectedId = id;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void setBackgroundDrawable(BitmapDrawable bitmap) {
        popupWindow.setBackgroundDrawable(bitmap);
    }


    public void showPopupWindow(View view) {
        if (!popupWindow.isShowing()) {
            // Anchored at the right edge with no offset; a call while the window is open closes it
            // instead.
            popupWindow.showAtLocation(view, Gravity.RIGHT, 0, 0);
        } else {
            dismiss();
        }
    }


    /**
     * 绘制各个季的选集
     */
    private void drawEpisodes() {
        // Nothing is drawn for a null or empty season list, so the label row keeps whatever
        // visibility the layout gives it.
        if (seasons == null || seasons.size() <= 0) {
            return;
        }
        int seasonSize = seasons.size();
        if (seasonSize > 1) {
            recyclerView_title.setVisibility(View.VISIBLE);
            // Runs before the adapter is created, so mPosition, the highlighted season, is known
            // when the adapter is built.
            setmSelectedId(mSelectedId);
            for (int i = 0; i < seasonSize; i++) {
                List<SonListDO> seasonEpisodes = seasons.get(i);
                if (seasonEpisodes.size() > 0 && seasonEpisodes.get(0).ym != null) {
                    titles.add(seasonEpisodes.get(0).ym);
                }
            }
            final WasuPlayerSeriesTitleAdapter mTitleAdapter = new WasuPlayerSeriesTitleAdapter(titles, mPosition);
            recyclerView_title.setAdapter(mTitleAdapter);
            mTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int index) {
                    List<SonListDO> sonListDO = seasons.get(index);
                    // Marks the tapped label, then sets the same titles again to redraw the row.
                    mTitleAdapter.setPosition(index);
                    mTitleAdapter.setNewData(titles);
                }
            });
        } else {
            // A single season needs no label row, and mPosition stays at its default of 0 because
            // setmSelectedId is not called.
            recyclerView_title.setVisibility(View.GONE);
        }
        recyclerView_title.scrollToPosition(mPosition);
        List<SonListDO> sonListDOList = seasons.get(mPosition);
    }

    private void initView() {
        TextView textView = conTextView.findViewById(R.id.tv_series);
        String series = "";
        // Series text longer than three characters wins; otherwise a non-empty updateSeries is
        // used, and if neither applies the header is empty.
        if (varietyDO.series != null && varietyDO.series.length() > 3) {
            series = MediaUtils.stripEpisodeSuffix(varietyDO.series);
        } else if (!TextUtils.isEmpty(updateSeries)) {
            series = MediaUtils.stripEpisodeSuffix(updateSeries);
        }
        textView.setText(series);
        recyclerView_episode = conTextView.findViewById(R.id.recyclerView_episode);
        recyclerView_episode.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView_title = conTextView.findViewById(R.id.recyclerView_title);
        LinearLayoutManager ms = new LinearLayoutManager(mContext);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_title.setLayoutManager(ms);
        // Adds left space before every season label except the first.
        recyclerView_title.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    outRect.left = mContext.getResources().getDimensionPixelOffset(R.dimen.x78);
                }
            }
        });
        drawEpisodes();
    }


    private void setmSelectedId(String id) {
        // Scans every season for an episode whose id equals id and records that season and
        // episode. The break leaves only the inner loop, so if the id appears in several seasons,
        // the last one found sets mPosition.
        for (int i = 0; i < seasons.size(); i++) {
            List<SonListDO> sonListDOList = seasons.get(i);
            if (sonListDOList != null && sonListDOList.size() > 0) {
                for (int j = 0; j < sonListDOList.size(); j++) {
                    if (id.equals(sonListDOList.get(j).id)) {
                        mPosition = i;
                        item = sonListDOList.get(j);
                        break;
                    }
                }
            }
        }
    }
}
