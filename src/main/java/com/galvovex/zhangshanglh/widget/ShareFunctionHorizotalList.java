/*
 * Builds a horizontal row of action buttons for a share dialog, one button per ShareFunctionBean,
 * each inflated from an item layout with its title and icon. The entry titled "收藏" toggles whether
 * the article identified by the "fileID" key of its item map is stored through CollectManager, and
 * tints its icon with a theme-derived colour while the article is stored. The entry titled "评论"
 * opens the comments screen. initViews fills the shared fields itemMap, collectIcon, isCollected
 * and iconColor, and setCollected later reads them. Every click handler closes the dialog carried
 * by the first bean.
 */
package com.galvovex.zhangshanglh.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.bean.ShareFunctionBean;
import com.galvovex.zhangshanglh.common.DataAnalysisService;
import com.galvovex.zhangshanglh.common.NewsIntentLauncher;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.newsdetail.model.CollectManager;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class ShareFunctionHorizotalList extends LinearLayout {
    private LinearLayout contentLayout;

    private Context context;
    private ThemeData themeData;
    private List<ShareFunctionBean> shareFunctionList;
    private CircleImageView collectIcon;
    /**
     * Current stored state of the "收藏" entry; the click handler negates it to choose between
     * saving and removing.
     */
    private boolean isCollected;

    /**
     * Item map of the "收藏" entry, set in initViews; stays null when no entry has that title, and
     * setCollected reads its "title", "pic1" and "fileID" keys.
     */
    private HashMap<String, String> itemMap;
    private CacheManager cache;

    public ShareFunctionHorizotalList(Context context) {
        super(context);
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        // The cast requires the application object to implement ThemeData, otherwise a
        // ClassCastException is thrown during construction.
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    /**
     * Only this constructor stores the context and list and builds the row right away, so the list
     * must be complete when the view is created; the other constructors leave context null and add
     * no children.
     */
    public ShareFunctionHorizotalList(Activity activity, Context context, List<ShareFunctionBean> shareFunctionBeanList) {
        super(context);
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        themeData = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.shareFunctionList = shareFunctionBeanList;
        initViews();
    }

    public ShareFunctionHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    public ShareFunctionHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    /**
     * Tint for the stored state, set at the start of initViews so that updateCollectIcon already
     * has it while the items are built.
     */
    int iconColor;

    private void initViews() {

        // Inflating with a null parent drops the root's layout attributes; the view is attached to
        // this layout by addView below.
        View convertView = LayoutInflater.from(context).inflate(R.layout.video_list_sihare_item, null);
        LinearLayout homeLayout = (LinearLayout) convertView.findViewById(R.id.video_share_item_home_lay);
        contentLayout = (LinearLayout) convertView.findViewById(R.id.video_share_context_lay);
        // themeGray 1 selects the grey colour, 0 parses the configured themeColor string (for
        // example "#E60012"), and any other value falls back to the default theme colour;
        // parseColor throws IllegalArgumentException on a malformed string.
        if (themeData.themeGray == 1) {
            iconColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            iconColor = Color.parseColor(themeData.themeColor);
        } else {
            iconColor = getResources().getColor(R.color.theme_color);
        }
        this.addView(convertView);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);

        // A null or empty list leaves only the outer layout with no buttons.
        if (shareFunctionList != null && shareFunctionList.size() > 0) {
            for (int i = 0; i < shareFunctionList.size(); i++) {
                // Copied into a local so the click listener created in this iteration keeps its
                // own index.
                int position = i;
                View shareView = View.inflate(context, R.layout.video_list_share_col_item, null);
                contentLayout.addView(shareView);
                CircleImageView collectIcon = (CircleImageView) shareView.findViewById(R.id.share_col_item_iv);
                TextView itemNameTv = (TextView) shareView.findViewById(R.id.share_col_item_name_iv);
                LinearLayout itemLay = (LinearLayout) shareView.findViewById(R.id.share_col_item_lay);
                View itemHomeLay = shareView.findViewById(R.id.shape_col_item_home_lay);
                itemNameTv.setText(StringUtils.isEmpty(shareFunctionList.get(i).shareFunctioTitle) ? "" : shareFunctionList.get(i).shareFunctioTitle);
                collectIcon.setImageResource(shareFunctionList.get(i).shareFunctioImg);
                // If several entries share this title, the last one overwrites itemMap and
                // collectIcon, and only that entry's state is tracked.
                if (shareFunctionList.get(i).shareFunctioTitle.equals("收藏")) {
                    itemMap = shareFunctionList.get(i).getItemMap();
                    this.collectIcon = collectIcon;
                    // Initial state comes from CollectManager's lookup of the article's fileID, so
                    // the icon reflects earlier saves.
                    isCollected = CollectManager.getInstance().isCollected(itemMap.get("fileID"));
                    updateCollectIcon(isCollected, collectIcon);
                } else {
                    collectIcon.setImageResource(shareFunctionList.get(i).shareFunctioImg);
                }

                itemLay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Titles other than the two cases are ignored on click.
                        switch (shareFunctionList.get(position).shareFunctioTitle) {
                            case "收藏":
                                setCollected(!isCollected);
                                // The dialog is always taken from entry 0 whichever item was
                                // tapped, so the first bean must hold the dialog.
                                shareFunctionList.get(0).getDialog().dismiss();
                                break;
                            case "评论":
                                shareFunctionList.get(0).getDialog().dismiss();
                                HashMap<String, String> stringHashMap = shareFunctionList.get(position).getItemMap();
                                NewsIntentLauncher.openComments(context, stringHashMap);
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * Resets the drawable on each call, then tints it with iconColor when the flag is true and
     * clears the tint otherwise.
     */
    public void updateCollectIcon(boolean isCollenct, CircleImageView collectIcon) {

        Drawable drawable = context.getResources().getDrawable(R.drawable.share_wechat_cicle_icon);
        collectIcon.setImageDrawable(drawable);
        if (isCollenct) {
            collectIcon.setColorFilter(iconColor);
        } else {
            collectIcon.clearColorFilter();
        }
    }


    public void setCollected(boolean isCollected) {

        if (isCollected) {
            // The fileID + "" concatenation turns a missing value into the text "null"; the icon
            // is tinted only when the save reports success.
            boolean collResult = CollectManager.getInstance().saveCollect(itemMap.get("title"), itemMap.get("pic1"), itemMap.get("fileID") + "", "63");
            updateCollectIcon(collResult, collectIcon);
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(collResult ? R.string.collect_success : R.string.collect_fail));
            // The analytics event and the state change below happen even when the save fails.
            DataAnalysisService.getInstance().onArticleCollected("新闻", itemMap.get("fileID") + "");
            this.isCollected = true;
        } else {
            boolean cancleResult = CollectManager.getInstance().removeCollect(itemMap.get("fileID") + "");
            // A failed removal keeps the icon tinted, yet isCollected still becomes false and the
            // cancel toast is shown.
            updateCollectIcon(!cancleResult, collectIcon);
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_cancle));
            this.isCollected = false;
        }
    }

    /**
     * 获取账号信息
     */
    public Account getAccountInfo() {
        Account mAccount = null;
        // Returns null when no "login" entry is cached or it is blank; otherwise parses the stored
        // text with Account.objectFromData.
        String account_str = cache.getAsString("login");
        if (account_str != null && !account_str.trim().equals("")) {
            mAccount = Account.objectFromData(account_str);
        }
        return mAccount;
    }
}
