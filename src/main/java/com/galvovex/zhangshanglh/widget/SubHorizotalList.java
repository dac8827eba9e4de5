/*
 * Builds a titled, horizontal strip of recommended subscription columns, with one inflated card
 * per entry in the list passed to the full constructor, and keeps each card's follow button in
 * step with the server. The full constructor stores its arguments and runs initView, which
 * inflates the frame, picks the theme color and fills the cards. It then runs initTitle, which
 * wires the header to the column list screen. Tapping a card opens a detail screen with a
 * shared-element transition, while tapping its follow button checks login and phone binding before
 * subscribe sends a follow or unfollow request. recSubs, the card views and clickedIndex are
 * shared state: subscribe's callback and updateSubscribeState both update recSubs by index
 * together with the matching card's button.
 */
package com.galvovex.zhangshanglh.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.bean.RecSubColumn;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.subscribe.presenter.SubFollowPresenter;
import com.galvovex.zhangshanglh.subscribe.view.SubscribeBaseView;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.subscribe.bean.FolSubscribeBean;
import com.galvovex.zhangshanglh.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.zhangshanglh.subscribe.ui.SubDetailActivityK;
import com.galvovex.zhangshanglh.subscribe.ui.SubMoreActivity;
import com.galvovex.zhangshanglh.util.DensityUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅item（横向）
 */
public class SubHorizotalList extends LinearLayout implements SubscribeBaseView {


    private Context context;

    private LinearLayout contextLayout;
    private LinearLayout itemsLayout;
    private RelativeLayout titleLayout;
    private TextView titleText;
    /**
     * Index of the card that updateSubscribeState repaints: initView leaves it at the last card's
     * index, and each follow tap that reaches subscribe overwrites it with that card's position.
     */
    private int clickedIndex;
    /**
     * Chosen once in initView and reused for the tag pill, the accent bar, the ripple color and
     * the unfollowed button's text and stroke.
     */
    private int themeColor;

    private String recName = "";
    private String recTag;
    /**
     * Sent as the cid extra when the header opens the column list screen.
     */
    private String recParentId = "";
    private Activity activity;
    private SubFollowPresenter subscribeRequest = null;
    /**
     * Recomputed by subscribe from the bean's current state before each request.
     */
    private String subscribeFlag = "0";//0==取消订阅  1===订阅

    /**
     * initView must run before initTitle, because initTitle uses titleText and titleLayout, which
     * initView finds in the inflated layout.
     */
    public SubHorizotalList(Activity activity, Context mContext,
                            String recName, String recParentID,
                            List<RecSubColumn.RecSubsBean> recSubs, int listStyle, String tag, int position) {
        super(mContext);
        this.activity = activity;
        this.context = mContext;
        this.recName = recName;
        this.recParentId = recParentID;
        // Replaces the empty list from the field initializer; a null argument is kept as null, and
        // initView then builds no cards.
        this.recSubs = recSubs;
        recTag = tag;
        initView();
        initTitle();
    }

    /**
     * These constructors skip initView, so itemsLayout stays null and updateSubscribeState returns
     * at once.
     */
    public SubHorizotalList(Context context) {
        super(context);
    }

    public SubHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Instance initializers run right after super() and before the rest of the constructor body,
     * so cache and themeData are already set when initView runs; themeData is the application
     * object cast to ThemeData.
     */
    private CacheManager cache = CacheManager.get(ReaderApplication.applicationContext);
    private List<RecSubColumn.RecSubsBean> recSubs = new ArrayList<>();
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private void initView() {
        // Inflated with no parent, so the root's XML layout params are not applied; addView below
        // attaches it with this LinearLayout's default params.
        View recomView = LayoutInflater.from(context).inflate(R.layout.news_list_sub_item, null);
        LinearLayout homeLinear = (LinearLayout) recomView.findViewById(R.id.news_sub_item_home_lay);
        titleLayout = (RelativeLayout) recomView.findViewById(R.id.news_sub_item_title_lay);
        contextLayout = (LinearLayout) recomView.findViewById(R.id.news_sub_context_lay);
        titleText = (TextView) recomView.findViewById(R.id.news_sub_item_title_tv);
        TextView recomSubType = (TextView) recomView.findViewById(R.id.news_list_item_sub_type);
        View recomSubView = recomView.findViewById(R.id.news_list_item_sub_view);
        recomView.findViewById(R.id.v_listSub);

        // themeGray 1 selects the grey color, 0 parses the configured theme color string
        // (Color.parseColor throws IllegalArgumentException on an unparseable value), and any
        // other value falls back to theme_color.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        // A non-empty tag shows as white text on a rounded pill filled with themeColor and hides
        // the plain accent view; otherwise only the accent view shows, painted themeColor.
        if (recTag != null && !recTag.equals("")) {
            recomSubType.setVisibility(View.VISIBLE);
            recomSubView.setVisibility(View.GONE);
            recomSubType.setText(recTag);
            recomSubType.setTextColor(context.getResources().getColor(R.color.white));
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(5.0f);
            gd.setColor(themeColor);
            recomSubType.setBackgroundDrawable(gd);
        } else {
            recomSubView.setVisibility(View.VISIBLE);
            recomSubType.setVisibility(View.GONE);
            recomSubView.setBackgroundColor(themeColor);
        }

        addView(recomView);
        // Cards go into the content layout found in the inflated frame, forced horizontal.
        itemsLayout = contextLayout;
        itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
        if (recSubs != null && recSubs.size() > 0) {
            // Cards are added in list order, and updateSubscribeState later looks a card up by the
            // same index it uses in recSubs.
            for (int i = 0; i < recSubs.size(); i++) {
                recomView = View.inflate(context, R.layout.news_list_sub_col_item, null);
                itemsLayout.addView(recomView);
                CircleImageView subColItemIv = (CircleImageView) recomView.findViewById(R.id.sub_col_item_iv);
                TextView subColItemNameIv = (TextView) recomView.findViewById(R.id.sub_col_item_name_iv);
                TextView subColItemDesIv = (TextView) recomView.findViewById(R.id.sub_col_item_des_iv);
                final LinearLayout subColItemLay = (LinearLayout) recomView.findViewById(R.id.sub_col_item_lay);
                // With exactly two entries each card takes half of the screen width left after
                // 31dp; if 31dp comes to 93px, a 1080px screen gives (1080 - 93) * 0.5 = 493.5,
                // truncated to 493px.
                if (recSubs.size() == 2) {
                    DisplayMetrics metric = getResources().getDisplayMetrics();
                    int screenwidth = metric.widthPixels;
                    int width = (int) ((screenwidth - DensityUtil.dip2px(context, 31)) * 0.5);
                    ViewGroup.LayoutParams params = subColItemLay.getLayoutParams();
                    params.width = width;
                    subColItemLay.setLayoutParams(params);
                }
                LinearLayout subItemHomeLay = (LinearLayout) recomView.findViewById(R.id.sub_col_item_home_lay);
                final TextView subColItemDyIv = (TextView) recomView.findViewById(R.id.sub_col_item_dy_iv);
                final RippleView subColItemDyRv = (RippleView) recomView.findViewById(R.id.sub_col_item_dy_rv);
                // A blank name or description shows as an empty string.
                subColItemNameIv.setText(!StringUtils.isBlank(recSubs.get(i)
                        .getColumnName()) ? recSubs.get(i)
                        .getColumnName() : "");
                subColItemDesIv.setText(!StringUtils.isBlank(recSubs.get(i)
                        .getDescription()) ? recSubs.get(i)
                        .getDescription() : "");
                // The cast needs the button's background to be a GradientDrawable. Subscribed
                // entries get the subscribed label, grey text and a light stroke, and the rest get
                // the subscribe label with themeColor text and stroke.
                GradientDrawable gd = (GradientDrawable) subColItemDyIv.getBackground();
                if (recSubs.get(i).isIsSubscribed()) {
                    subColItemDyIv.setText(getResources().getString(R.string.sub_ydy));
                    subColItemDyIv.setTextColor(getResources().getColor(R.color.text_color_999));
                    gd.setStroke(1, getResources().getColor(R.color.text_color_ddd));
                    subColItemDyIv.setBackgroundDrawable(gd);
                } else {
                    subColItemDyIv.setText(getResources().getString(R.string.sub_dy));
                    subColItemDyIv.setTextColor(themeColor);
                    gd.setStroke(1, themeColor);
                    subColItemDyIv.setBackgroundDrawable(gd);
                }
                subColItemDyRv.setRippleColor(themeColor, 0);
                // Copied to a final local so each listener captures its own card's index rather
                // than the loop variable.
                final int position = i;
                // A new loader per card; GrayImageCallback sets the avatar when the image arrives,
                // greyed out when themeGray is 1.
                AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
                asyncImageLoader.loadDrawable(recSubs.get(position).getImgUrl(),
                        new GrayImageCallback(subColItemIv, themeData.themeGray));

                Logger.verbose("initData",recSubs.get(position).getColumnID() + recSubs.get(position).getColumnName());
                // The transition name is the column ID, and the same string is paired with this
                // image when the detail screen is launched, so the avatar can animate across.
                ViewCompat.setTransitionName(subColItemIv, recSubs.get(position).getColumnID() + "");
                final int subStyle = getResources().getInteger(R.integer.Subscribe_style);//0-旧版订阅  1-新版订阅
                subColItemLay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!ViewUtil.isFastClick()) {
                            Intent intent = new Intent();
                            // cid, news_title and columnFullName carry the column ID and name,
                            // with the title and full name set to the same value. logourl is the
                            // image URL plus a 480x480 fill resize query, with a webp format step
                            // added unless the URL ends in .gif or .GIF; a null URL yields just
                            // the query.
                            intent.putExtra("cid", recSubs.get(position).getColumnID() + "");
                            intent.putExtra("news_title", recSubs.get(position).getColumnName() + "");
                            intent.putExtra("columnFullName", recSubs.get(position).getColumnName() + "");
                            intent.putExtra("logourl", (recSubs.get(position).getImgUrl() != null ? recSubs.get(position).getImgUrl().toString() : "") +
                                    (recSubs.get(position).getImgUrl() != null && (recSubs.get(position).getImgUrl().toString().endsWith(".gif")
                                            || recSubs.get(position).getImgUrl().toString().endsWith(".GIF"))
                                            ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                                            : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                            // The Subscribe_style integer, read once per card, picks
                            // SubDetailActivityK for 0 and NewSubDetailActivityK for any other
                            // value.
                            if (subStyle == 0) {
                                intent.setClass(context, SubDetailActivityK.class);
                            } else {
                                intent.setClass(context, NewSubDetailActivityK.class);
                            }
                            // makeSceneTransitionAnimation needs the hosting Activity, which is
                            // why the activity field is kept apart from context.
                            ActivityOptionsCompat optionsCompat= ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                    Pair.create(subColItemIv, recSubs.get(position).getColumnID() + ""));

                            // startActivity with an options Bundle exists only from API 16, so
                            // older devices launch without the transition.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                context.startActivity(intent, optionsCompat.toBundle());
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                // After the loop this leaves clickedIndex at the last card's index until a follow
                // tap replaces it.
                clickedIndex=i;
                subColItemDyIv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent subActivityIntent = new Intent();
                        // A user who is not logged in goes to the login screen. A logged-in user
                        // with uType above 0, no mobile on record and the isMustBingPhone resource
                        // set to "1" goes to the phone-binding screen. Only otherwise is the
                        // request sent; getAccountInfo re-reads and parses the cache on each call.
                        if (ReaderApplication.getInstace().isLogins) {
                            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 &&
                                    StringUtils.isBlank(getAccountInfo().getMobile()) &&
                                    context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                                Bundle  bundle = new Bundle();
                                bundle.putBoolean("isBingPhone", true);
                                bundle.putBoolean("isChangePhone", false);
                                subActivityIntent.putExtras(bundle);
                                subActivityIntent.setClass(context, NewRegisterActivity2.class);
                                context.startActivity(subActivityIntent);
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));
                            } else {
                                initSubscribeRequest();
                                // Recorded before the request so that updateSubscribeState
                                // repaints this same card.
                                clickedIndex = position;
                                subscribe(recSubs.get(position), subColItemDyIv, clickedIndex);
                            }
                        } else {
                            subActivityIntent.setClass(context, NewLoginActivity.class);
                            context.startActivity(subActivityIntent);
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                        }
                    }
                });


                // Only the last card gets 30px of right padding, ending the strip with a gap; with
                // three entries, position 2 matches because 3 == 2 + 1, and earlier cards are
                // reset to none.
                if (recSubs.size() == position + 1){
                    subItemHomeLay.setPadding(0, 0, 30, 0);
                } else {
                    subItemHomeLay.setPadding(0, 0, 0, 0);
                }

            }
        }
    }


    //刷新订阅状态
    public void updateSubscribeState(CommonMessages.ColumnAddEvent subRecAddMessEvent) {
        // With no initView run there are no cards to update.
        if (itemsLayout == null) {
            return;
        }
        // Applies the event's isAdd to both the bean and the button of the card at clickedIndex,
        // styling it the same way initView does; the button view must be a TypefaceTextView for
        // this cast to succeed.
        TypefaceTextView subColItemDyIv = (TypefaceTextView) itemsLayout.getChildAt(clickedIndex).findViewById(R.id.sub_col_item_dy_iv);
        recSubs.get(clickedIndex).setIsSubscribed(subRecAddMessEvent.isAdd);
        GradientDrawable gd = (GradientDrawable) subColItemDyIv.getBackground();
        if (subRecAddMessEvent.isAdd) {
            subColItemDyIv.setText(getResources().getString(R.string.sub_ydy));
            subColItemDyIv.setTextColor(getResources().getColor(R.color.text_color_999));
            gd.setStroke(1, getResources().getColor(R.color.text_color_ddd));
            subColItemDyIv.setBackgroundDrawable(gd);
        } else {
            subColItemDyIv.setText(getResources().getString(R.string.sub_dy));
            subColItemDyIv.setTextColor(themeColor);
            gd.setStroke(1, themeColor);
            subColItemDyIv.setBackgroundDrawable(gd);
        }
    }

    private void initTitle() {
        // A blank recName shows an empty title. Tapping the header opens SubMoreActivity for
        // recParentId, unless ViewUtil.isFastClick reports a rapid repeat.
        titleText.setText(!StringUtils.isBlank(recName) ? recName : "");
        titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ViewUtil.isFastClick()) {
                    Intent subMoreIntent = new Intent();
                    subMoreIntent.setClass(context, SubMoreActivity.class);
                    subMoreIntent.putExtra("cid", recParentId);
                    context.startActivity(subMoreIntent);
                }
            }
        });
    }

    /**
     * Parses the account string cached under "login" on every call and returns null when nothing
     * or only whitespace is cached.
     */
    public Account getAccountInfo() {
        Account acountInfo = null;
        String account_str = cache.getString("login");
        if (account_str != null && !account_str.trim().equals("")) {
            acountInfo = Account.objectFromData(account_str);
        }
        return acountInfo;
    }

    /**
     * Sends flag "1" (follow) when the bean is not subscribed and "0" (unfollow) when it is,
     * together with the user ID (empty when no account is cached), the column ID and the push
     * client ID.
     */
    public void subscribe(RecSubColumn.RecSubsBean recSubsBean, TextView subRecColumnDyTv, int position) {
        subscribeRequest = new SubFollowPresenter(this);
        String uid = "";
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid() + "";
        }
        subscribeFlag = recSubsBean.isIsSubscribed() ? "0" : "1";
        subscribeRequest.followColumn(uid, recSubsBean.getColumnID() + "", subscribeFlag,
                PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext),
                new ResultCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String methodResult) {
                        // The button follows the response's type, not the flag that was sent. For
                        // each succeeded cid entry, type "0" paints the button as unfollowed and
                        // clears the bean's flag, while any other type paints it as followed and
                        // sets the flag. Each success also shows the server message and posts
                        // EnabledFlag plus a ConfigState carrying that cid and type. A failed
                        // entry only shows the failure toast.
                        if (!StringUtils.isBlank(methodResult)) {
                            Logger.warn("=========SubHorizotalList-==", methodResult);
                            FolSubscribeBean subFolBean = FolSubscribeBean.objectFromData(methodResult);
                            if (subFolBean != null && subFolBean.getCids() != null) {
                                for (int i = 0; i < subFolBean.getCids().size(); i++) {
                                    if (subFolBean.getCids().get(i).isSuccess()) {
                                        if (subFolBean.getType().equals("0")) {
                                            subRecColumnDyTv.setText(getResources().getString(R.string.sub_dy));
                                            subRecColumnDyTv.setTextColor(themeColor);
                                            GradientDrawable gd = (GradientDrawable) subRecColumnDyTv.getBackground();
                                            gd.setStroke(1, themeColor);
                                            subRecColumnDyTv.setBackgroundDrawable(gd);
                                            recSubs.get(position).setIsSubscribed(false);
                                        } else {
                                            subRecColumnDyTv.setText(getResources().getString(R.string.sub_ydy));
                                            subRecColumnDyTv.setTextColor(getResources().getColor(R.color.text_color_999));
                                            GradientDrawable gd = (GradientDrawable) subRecColumnDyTv.getBackground();
                                            gd.setStroke(1, getResources().getColor(R.color.text_color_ddd));
                                            subRecColumnDyTv.setBackgroundDrawable(gd);
                                            recSubs.get(position).setIsSubscribed(true);
                                        }
                                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), subFolBean.getCids().get(i).getMsg() + "");
                                        EventBus.getDefault().post(new CommonMessages.EnabledFlag(true));
                                        EventBus.getDefault().post(new CommonMessages.ConfigState(true, subFolBean.getCids().get(i).getCid(), subFolBean.getType()));
                                    } else {
                                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.sub_dy_fail));
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.sub_dy_fail));
                    }
                });

    }

    /**
     * Builds a presenter bound to this view; subscribe also builds its own before each request.
     */
    public void initSubscribeRequest() {
        subscribeRequest = new SubFollowPresenter(this);
    }


    /**
     * Static, so a pending load holds only the image view and not the whole strip. The arriving
     * drawable is shown as is, or through a zero-saturation color filter when grayMode is 1; a
     * null drawable changes nothing.
     */
    private static class GrayImageCallback implements AsyncImageLoader.ImageLoadListener {
        ImageView imageView;
        int grayMode;

        public GrayImageCallback(CircleImageView imageView, int themeGray) {
            this.imageView = imageView;
            grayMode = themeGray;
        }

        @Override
        public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
            if (imageDrawable != null) {
                if (grayMode == 1) {
                    ColorMatrix matrixpic = new ColorMatrix();
                    matrixpic.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                    imageView.setColorFilter(filter);
                }
                imageView.setImageDrawable(imageDrawable);
            }
        }
    }

}
