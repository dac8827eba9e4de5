/*
 * Builds a titled block of topic cards laid out in one horizontal row from a list of recommended
 * sub-column beans. Only the seven-argument constructor builds anything: it stores its inputs,
 * then calls setupViews before bindTitle, because the title view is found only while setupViews
 * inflates the header layout. setupViews picks a theme color from the application's theme data and
 * uses it to style either a tag label or a plain colored bar. It then adds one card per bean, each
 * with an async image load and a click that opens the topic detail screen. Card images are turned
 * to grayscale when the theme gray flag is 1.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.bean.RecSubColumn;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.newsdetail.NewsSpecialActivity;
import com.galvovex.zhangshanglh.subscribe.view.SubscribeBaseView;
import com.galvovex.zhangshanglh.util.DensityUtil;
import com.galvovex.zhangshanglh.util.StringUtils;

import java.util.List;

/**
 * 横向滚动的专题
 */
public class MoreSpecialHorizotalList extends LinearLayout implements SubscribeBaseView {

    /**
     * Set only by the seven-argument constructor; the two XML constructors leave this, the list
     * and all child views null and never build a layout.
     */
    private Context context;
    private String recName;
    private List<RecSubColumn.RecSubsBean> recSubList;

    private LinearLayout homeLayout, contextLayout;
    private TextView moreView;
    private TextView titleView;
    private String subTypeTag;
    /**
     * Looked up once per instance from the application context; getAccountInfo reads the cached
     * login record through it.
     */
    private CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * A value of 1 leaves the header unpadded; any other value gives it a small bottom padding in
     * setupViews.
     */
    private int listStyle = 1;
    private int themeColor;
    /**
     * The cast requires the application object to be a ThemeData, or every instance fails at
     * construction.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    public MoreSpecialHorizotalList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MoreSpecialHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * setupViews reads listStyle, subTypeTag and recSubList, so these fields must be assigned
     * before it runs.
     */
    public MoreSpecialHorizotalList(Context context, String recName,
                                    String recParentID, List<RecSubColumn.RecSubsBean> recSubList, int listStyle, String subTypeTag, int sub_line) {
        super(context);
        this.context = context;
        this.recName = recName;
        this.listStyle = listStyle;
        this.recSubList = recSubList;
        this.subTypeTag = subTypeTag;
        this.enabled = enabled;
        setupViews();
        bindTitle();
    }

    private boolean enabled;

    private void setupViews() {
        // Inflated without a parent and attached to this layout by the addView call after the
        // header is styled.
        View view = LayoutInflater.from(context).inflate(R.layout.news_list_item_single_special, null);
        homeLayout = (LinearLayout) view.findViewById(R.id.item_special_home_zong);
        titleView = (TextView) view.findViewById(R.id.item_special_title_tv);
        contextLayout = (LinearLayout) view.findViewById(R.id.news_special_context_lay);
        moreView = (TextView) view.findViewById(R.id.news_sub_item_more_tv);
        moreView.setVisibility(View.GONE);
        TextView subTypeTv = view.findViewById(R.id.news_list_item_single_sub_type);
        View subTypeView = view.findViewById(R.id.news_list_item_single_sub_view);
        if (listStyle != 1) {
            homeLayout.setPadding(0, 0, 0, DensityUtil.dip2px(context, 4));
        }
        // A gray flag of 1 uses the grey resource, 0 parses the theme's color string with
        // Color.parseColor, which throws on an unparsable string, and any other value falls back
        // to the default theme color resource.
        if (theme.themeGray == 1)
            themeColor = getResources().getColor(R.color.one_key_grey);
        else if (theme.themeGray == 0)
            themeColor = Color.parseColor(theme.themeColor);
        else themeColor = getResources().getColor(R.color.theme_color);
        // A non-empty tag is shown as white text on a rounded theme-colored background; a null or
        // empty tag instead shows the thin bar filled with the theme color.
        if (subTypeTag != null && !subTypeTag.equals("")) {
            subTypeTv.setVisibility(View.VISIBLE);
            subTypeView.setVisibility(View.GONE);
            subTypeTv.setText(subTypeTag);
            subTypeTv.setTextColor(context.getResources().getColor(R.color.white));
            GradientDrawable g = new GradientDrawable();
            // The radius is in pixels, so the rounding looks smaller on denser screens.
            g.setCornerRadius(5);
            g.setColor(themeColor);
            subTypeTv.setBackgroundDrawable(g);
        } else {
            subTypeView.setVisibility(View.VISIBLE);
            subTypeTv.setVisibility(View.GONE);
            subTypeView.setBackgroundColor(themeColor);
        }
        addView(view);

        contextLayout.setOrientation(LinearLayout.HORIZONTAL);
        if (recSubList != null && recSubList.size() > 0) {
            for (int position = 0; position < recSubList.size(); position++) {
                View contentView = View.inflate(context, R.layout.news_list_more_special_col_item, null);
                contextLayout.addView(contentView);
                ImageView imageView = (ImageView) contentView.findViewById(R.id.more_special_col_item_iv);
                TextView nameView = (TextView) contentView.findViewById(R.id.more_special_col_item_name_title);
                final RelativeLayout itemLay = (RelativeLayout) contentView.findViewById(R.id.more_special_col_item_lay);
                // With exactly two items each card is sized to half the screen width minus a 31
                // dip margin; for example, if dip2px returns 93 on a 1080-pixel-wide screen, the
                // width is (1080 - 93) * 0.5 = 493.5, cast down to 493. Other counts keep the
                // width from the item layout.
                if (recSubList.size() == 2) {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int w_screen = dm.widthPixels;
                    double width = ((double) (w_screen - DensityUtil.dip2px(context, 31))) * 0.5;
                    // The card's existing layout params from the inflated item are changed in
                    // place, so only the width is overridden.
                    android.view.ViewGroup.LayoutParams lp = itemLay.getLayoutParams();
                    lp.width = (int) width;
                    itemLay.setLayoutParams(lp);
                }
                final LinearLayout itemHomeLay = (LinearLayout) contentView.findViewById(R.id.more_special_col_item_home_lay);
                nameView.setText(StringUtils.nullToEmpty(recSubList.get(position).getColumnName()));

                // Each card gets its own loader, and the callback keeps that card's ImageView so
                // the result lands on the right image.
                AsyncImageLoader imageLoader;
                imageLoader = new AsyncImageLoader();
                imageLoader.loadImage(
                        recSubList.get(position).getImgUrl(),
                        new ItemImageCallback(imageView, theme.themeGray));

                // The loop index is copied to a final local so the click listener can read the
                // bean for its own card.
                final int p = position;

                itemLay.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Clicks that ViewUtil.isFastClick reports as too quick are dropped, so
                        // one tap does not start the detail screen twice.
                        if (!ViewUtil.isFastClick()) {
                            Intent intent = new Intent(context, NewsSpecialActivity.class);
                            Bundle bundle = new Bundle();
                            // The numeric file and column ids are turned into strings by
                            // concatenating with an empty string and passed with the name and
                            // image URL under fixed extra keys.
                            String specialID = recSubList.get(p).getFileID() + "";
                            bundle.putString("fileID", specialID);
                            bundle.putString("specialTitle", recSubList.get(p).getColumnName());
                            bundle.putString("linkID", recSubList.get(p).getColumnID() + "");
                            bundle.putString("titleImageUrl", recSubList.get(p).getImgUrl());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                });
                // Only the last card gets 30 pixels of right padding, so the row ends with a gap
                // after its final card; every other card is reset to zero.
                if (recSubList.size() == (position + 1)) {
                    itemHomeLay.setPadding(0, 0, 30, 0);
                } else {
                    itemHomeLay.setPadding(0, 0, 0, 0);
                }
            }
        }

    }

    /**
     * Static so it holds no reference to the list view; it keeps the target image and the gray
     * flag captured when the load was started.
     */
    private static class ItemImageCallback implements AsyncImageLoader.ImageLoadListener {
        ImageView imageView;
        int themeGray;

        public ItemImageCallback(ImageView imageView, int themeGray) {
            this.imageView = imageView;
            this.themeGray = themeGray;
        }

        @Override
        public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
            // A null drawable leaves the image view unchanged.
            if (imageDrawable != null) {
                if (themeGray == 1) {
                    ColorMatrix matrixpic = new ColorMatrix();
                    // Saturation 0 removes all color, giving the grayscale look that matches the
                    // gray theme.
                    matrixpic.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                    imageView.setColorFilter(filter);
                }
                imageView.setImageDrawable(imageDrawable);
            }
        }
    }

    /**
     * A recName that StringUtils.isEmpty reports as empty shows an empty title instead of passing
     * the raw value to setText.
     */
    private void bindTitle() {
        String recName1 = "";
        if (!StringUtils.isEmpty(this.recName)) {
            recName1 = this.recName;
        }
        titleView.setText(recName1);
    }

    /**
     * Returns null when no login string is cached or it is blank; otherwise the cached string is
     * parsed by Account.objectFromData.
     */
    public Account getAccountInfo() {
        String account_str = cacheManager.getString("login");
        Account account = null;
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
        return account;
    }
}
