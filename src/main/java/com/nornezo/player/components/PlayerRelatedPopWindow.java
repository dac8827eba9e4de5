/*
 * Shows a right-side popup that lists related assets in a vertical list. Tapping an entry passes
 * it to the DetailListener through onRelated, marks its display text as selected in the adapter
 * and closes the popup. The constructor inflates the layout and sets up the PopupWindow before
 * initView binds the list, so the list shown is the one passed in at construction.
 */
package com.nornezo.player.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.adapter.base.BaseQuickAdapter;
import com.nornezo.nxgd.R;
import com.nornezo.nxgd.listener.DetailListener;
import com.nornezo.nxgd.beans.AssetItemBean;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.util.List;

/**
 * 相关窗口
 *
 */

public class PlayerRelatedPopWindow {
    private PopupWindow popupWindow;
    private Context context;
    private View contextView;
    private DetailListener mListener;
    private List<AssetItemBean> beans;
    private PopRelatedAdapter mPopRelatedAdapter;
    /**
     * Display text of the entry to highlight first; the adapter compares it with each row's title,
     * or its name when the title is empty.
     */
    private String title;

    public PlayerRelatedPopWindow(Context mContext, String title, DetailListener listener, List<AssetItemBean> beans) {
        context = mContext;
        this.title = title;
        mListener = listener;
        this.beans = beans;
        contextView = LayoutInflater.from(context).inflate(R.layout.wasu_pop_player_definition, null, false);
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(contextView);
        popupWindow.setWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.x671));
        // The width is a fixed dimension, and the height fills the parent so the panel spans the
        // full screen height.
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.wasu_popwin_right_anim);//右边出来的动画
        // A focusable window that is touchable outside, with a background set, can be dismissed by
        // the back key or a touch outside it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        initView();
    }

    private void initView() {
        RecyclerView recyclerView = contextView.findViewById(R.id.recyclerView_definition);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mPopRelatedAdapter = new PopRelatedAdapter(beans, title);
        recyclerView.setAdapter(mPopRelatedAdapter);
        mPopRelatedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AssetItemBean itemBean = (AssetItemBean) adapter.getItem(position);
                mListener.onRelated(itemBean);
                if (itemBean != null) {
                    // Uses the same title-then-name fallback as the adapter's rows, so the
                    // highlighted row is the one whose shown text matches.
                    mPopRelatedAdapter.setSelect(!TextUtils.isEmpty(itemBean.title) ? itemBean.title : itemBean.name);
                }
                popupWindow.dismiss();
            }
        });
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void showPopupWindow(View view) {
        // Opens only when the window is not already showing and there are at least two related
        // items. A one-item or empty list falls through and closes the window instead, and a call
        // while it is open acts as a toggle.
        if (!popupWindow.isShowing() && beans != null && beans.size() > 1) {
            popupWindow.showAtLocation(view, Gravity.END, 0, 0);
        } else {
            // The toast appears only for a null list; an empty or one-item list closes silently.
            if (beans == null) {
                ToastUtils.showShort(context, "暂无相关信息");
            }
            popupWindow.dismiss();
        }
    }
}
