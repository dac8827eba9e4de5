/*
 * Shows a right-side episode picker for a series: a five-column grid of episodes and, when there
 * are more than 50, a horizontal row of range labels that pages the grid in blocks of 50. initView
 * finds the episode matching the initial id, works out its page with setmSelectedId, builds the
 * labels and fills the grid through initRecyclerView. Tapping a label refills the grid with that
 * block. Tapping an episode reports its episodeid through onEpisode, marks it selected and closes
 * the window. The start and end fields are scratch values shared by label building and every page
 * switch.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.adapter.base.BaseQuickAdapter;
import com.nornezo.nxgd.R;
import com.nornezo.nxgd.listener.DetailListener;
import com.nornezo.nxgd.beans.AssetDramaItemBean;
import com.nornezo.nxgd.beans.RDJJDO;
import com.nornezo.nxgd.util.MediaUtils;
import com.nornezo.nxgd.ui.adapters.WasuPlayerSeriesTitleAdapter;
import com.nornezo.nxgd.ui.adapters.WasuPlayerTVDownloadAdapter;
import com.nornezo.nxgd.ui.components.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * tv集数选择
 */

public class PlayerTvSeriesPopWindow {
    private RDJJDO detailSeries;
    /**
     * Episode id currently marked; it is updated on each episode tap so that later page switches
     * keep the highlight.
     */
    private String mSelectedId;
    private List<AssetDramaItemBean> itemBean;
    private Context mContext;
    private PopupWindow popupWindow;
    private View conTextView;
    private DetailListener mListener;
    private RecyclerView recyclerView_episode;
    /**
     * Episode whose id equals the initial id, or null if none does; the grid scrolls toward it.
     */
    private AssetDramaItemBean item;
    private WasuPlayerTVDownloadAdapter episodeAdapter;
    // 位置
    private int mPosition;
    /**
     * Bounds of a block: a 1-based inclusive start in the label text, but a 0-based start with an
     * exclusive end when slicing itemBean.
     */
    private int start;
    private int end;

    public PlayerTvSeriesPopWindow(Context mContext, RDJJDO detail, DetailListener listener, String id) {
        detailSeries = detail;
        this.mContext = mContext;
        mSelectedId = id;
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
        // Acts as a toggle: it shows the window at the right edge, or closes it if it is already
        // open.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(view, Gravity.END, 0, 0);
        } else {
            popupWindow.dismiss();
        }
    }

    private void initRecyclerView(List<AssetDramaItemBean> items) {
        // The first call creates the adapter and its click handler. Later calls only swap in the
        // new block and reapply mSelectedId, so the one listener stays attached across page
        // switches.
        if (episodeAdapter == null) {
            episodeAdapter = new WasuPlayerTVDownloadAdapter(items,mSelectedId,0);
            recyclerView_episode.setAdapter(episodeAdapter);
            episodeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AssetDramaItemBean bean = (AssetDramaItemBean) adapter.getItem(position);
                    if (bean != null) {
                        String episodeid = bean.episodeid;
                        // An episode with an empty id still closes the window but is neither
                        // reported nor selected.
                        if (!TextUtils.isEmpty(episodeid)) {
                            mListener.onEpisode(episodeid);
                            episodeAdapter.setSelectedId(episodeid);
                            episodeAdapter.notifyDataSetChanged();
                            mSelectedId = episodeid;
                        }
                        popupWindow.dismiss();
                    }
                }
            });
        } else {
            episodeAdapter.setSelectedId(mSelectedId);
            episodeAdapter.setNewData(items);
        }

        // indexOf runs on the block passed in, so the position is relative to that block, not to
        // the full list.
        recyclerView_episode.scrollToPosition(items.indexOf(item));
    }

    private void initView() {
        recyclerView_episode = conTextView.findViewById(R.id.recyclerView_episode);
        // Five columns, which matches the span count given to the spacing decoration below.
        recyclerView_episode.setLayoutManager(new GridLayoutManager(mContext, 5));
        recyclerView_episode.addItemDecoration(new GridSpacingItemDecoration(5, 30, false));
        TextView textView = conTextView.findViewById(R.id.tv_series);
        String series = "";
        // Only a label longer than two characters goes through stripEpisodeSuffix; a shorter or
        // missing one leaves the header empty.
        if (detailSeries != null && detailSeries.series != null && detailSeries.series.length() > 2) {
            series = MediaUtils.stripEpisodeSuffix(detailSeries.series);
        }
        textView.setText(series);
        RecyclerView recyclerView_title = conTextView.findViewById(R.id.recyclerView_title);
        LinearLayoutManager ms = new LinearLayoutManager(mContext);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_title.setLayoutManager(ms);
        // Adds left space before every range label except the first, so the labels are separated
        // without a leading gap.
        recyclerView_title.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    outRect.left = mContext.getResources().getDimensionPixelOffset(R.dimen.x78);
                }
            }
        });

        // The grid and labels are filled only when the series has at least one episode.
        if (detailSeries != null && detailSeries.dramadatas.size() > 0) {
            itemBean = detailSeries.dramadatas;
            for (int i = 0; i < itemBean.size(); i++) {
                // Blank ids on either side never match, which leaves item null.
                if (!TextUtils.isEmpty(mSelectedId) && !TextUtils.isEmpty(itemBean.get(i).episodeid)) {
                    if (mSelectedId.equals(itemBean.get(i).episodeid)) {
                        item = itemBean.get(i);
                        break;
                    }
                }
            }
            int size = itemBean.size();
            List<AssetDramaItemBean> childList = null;
            // More than 50 episodes switches to paged mode. Example: 123 episodes give 123 / 50 =
            // 2 with a remainder of 23, so pageSize becomes 3 and the labels are 1-50, 51-100 and
            // 101-123.
            if (itemBean.size() > 50) {
                recyclerView_title.setVisibility(View.VISIBLE);
                int pageSize = size / 50;
                if (size % 50 > 0) {
                    pageSize++;
                }
                // Must run before the title adapter is built, because it sets mPosition, the block
                // that is highlighted and shown first.
                setmSelectedId(mSelectedId);
                final List<String> strings = new ArrayList<>();
                for (int i = 0; i < pageSize; i++) {
                    start = (i * 50) + 1;
                    end = (i + 1) * 50 > itemBean.size() ? itemBean.size() : (i + 1) * 50;
                    strings.add(start + "-" + end);
                }
                final WasuPlayerSeriesTitleAdapter mTitleAdapter = new WasuPlayerSeriesTitleAdapter(strings, mPosition);
                recyclerView_title.setAdapter(mTitleAdapter);
                mTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int index) {
                        // Example: label index 2 with 123 episodes slices itemBean from 100 to
                        // min(150, 123) = 123.
                        start = index * 50;
                        end = (index + 1) * 50 > itemBean.size() ? itemBean.size() : (index + 1) * 50;
                        List<AssetDramaItemBean> childList = itemBean.subList(start, end);
                        initRecyclerView(childList);
                        mTitleAdapter.setPosition(index);
                        // Setting the same strings again redraws the label row so the new position
                        // shows as selected.
                        mTitleAdapter.setNewData(strings);
                    }
                });
                recyclerView_title.scrollToPosition(mPosition);
                // Selects the block that holds the initial episode as the first one shown.
                start = mPosition * 50;
                end = (mPosition + 1) * 50 > itemBean.size() ? itemBean.size() : (mPosition + 1) * 50;
                childList = itemBean.subList(start, end);
            } else {
                // Up to 50 episodes are shown as a single block with the label row hidden.
                recyclerView_title.setVisibility(View.GONE);
                childList = itemBean;
            }
            initRecyclerView(childList);
        }
    }

    /**
     * 选中电视剧在列表中的位置然后以50为单位划分进行显示（分页按列表下标）
     */
    private void setmSelectedId(String id) {
        int len = 0;
        for (int i = 0; i < itemBean.size(); i++) {
            if (id != null && id.equals(itemBean.get(i).episodeid)) {
                len = i + 1;
                break;
            }
        }
        len--;//需要对选中数据-1.从第一位对齐
        // Example: an id at index 74 sets len to 75, then 74, so mPosition is 74 / 50 = 1, the
        // second block. With no match len ends at -1, and -1 / 50 truncates to 0 in Java, so the
        // first block is used.
        mPosition = len / 50;
    }

}
