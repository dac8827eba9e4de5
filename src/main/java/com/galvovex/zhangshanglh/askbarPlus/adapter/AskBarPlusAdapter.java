/*
 * Feeds a list of ask-bar entries into a ListView-style widget. Each row shows the author, title,
 * tag, counts, a cover image, a time-based status badge and a follow button, all tinted from the
 * application's theme. getView inflates or reuses a row through the ViewHolder and then attaches
 * two click listeners. The follow button checks login and phone binding before reporting the
 * requested state to AskBarFollowListener. A row click opens a detail activity with shared-element
 * transitions for type 0, and an ask page through NewsIntentLauncher otherwise. The adapter never
 * changes an entry's isFollow itself, so the button label changes only when getView runs again
 * with updated data.
 */
package com.galvovex.zhangshanglh.askbarPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.common.NewsIntentLauncher;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.home.model.AskBarListResponse;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.widget.RippleView;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class AskBarPlusAdapter extends BaseAdapter {

    /**
     * context inflates rows, resolves resources and starts activities; activity is used only to
     * build the scene transition.
     */
    private Context context;
    private Activity activity;
    private AskBarFollowListener followListener;
    private String columnName;


    /**
     * The constructor replaces this with the caller's list reference rather than a copy, so
     * getCount and getView always read whatever the caller's list currently holds.
     */
    private ArrayList<AskBarListResponse.ListEntity> listEntities = new ArrayList<>();
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * The application object doubles as the theme holder; themeGray, themeColor and placeholderImg
     * are read from it on every getView.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Recomputed at each getView from themeGray; it is not cached between rows.
     */
    private int themeTextColor;
    /**
     * Reassigned on every getView before the cover image is loaded, so one row's choice never
     * carries over to the next.
     */
    private Drawable placeholderDrawable;

    public AskBarPlusAdapter(Activity activity, Context context, AskBarFollowListener listener, ArrayList<AskBarListResponse.ListEntity> listEntities,String columnName) {
        this.activity = activity;
        this.context = context;
        this.followListener = listener;
        this.listEntities = listEntities;
        this.columnName = columnName;
    }

    public interface AskBarFollowListener {
        /**
         * isFollow is the state being requested, not the current one: 1 asks to follow and 0 asks
         * to unfollow.
         */
        void onFollowToggled(int aid, int authorID, int isFollow);
    }

    /**
     * 获取登录的账号
     */
    public Account getLoginAccount() {
        Account account = null;
        // The account is read from the cache under the "login" key each time; a missing or blank
        // value makes the method return null.
        String account_str = cacheManager.getAsString("login");
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
        return account;
    }

    @Override
    public Object getItem(int position) {
        return listEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id only identifies an entry until the list changes.
        return position;
    }

    @Override
    public int getCount() {
        return listEntities.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // attachToRoot is false because the list adds the returned view itself; parent is
            // passed only so layout params resolve.
            convertView = LayoutInflater.from(context).inflate(R.layout.askbar_column_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            //如果convertView部不为null,则直接复用
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A final copy is needed so the click listeners below can reach this row's views.
        final ViewHolder holder = viewHolder;

        final AskBarListResponse.ListEntity listEntity = listEntities.get(position);
        viewHolder.tvAskbarAuthorName.setText(listEntity.getAuthorName());
        viewHolder.tvAskbarJob.setText(listEntity.getAuthorTitle());
        viewHolder.tvAskbarTitle.setText(listEntity.getTitle());
        if (!StringUtils.isBlank(listEntity.getTag())) {
            viewHolder.tvAskbarTag.setVisibility(View.VISIBLE);
            viewHolder.tvAskbarTag.setText(listEntity.getTag());
        } else {
            viewHolder.tvAskbarTag.setVisibility(View.GONE);
        }
        // Only askbarType 0 shows follow and ask counts; every other type hides both.
        if (listEntity.getAskbarType() == 0) {
            viewHolder.tvAskbarFollowCount.setVisibility(View.VISIBLE);
            viewHolder.tvAskbarAskCount.setVisibility(View.VISIBLE);
            // The counts are appended to an empty string so they fill a string placeholder in the
            // resource format.
            viewHolder.tvAskbarFollowCount.setText(String.format(context.getResources().getString(R.string.askbar_follow_count), listEntity.getInterestCount() + ""));
            viewHolder.tvAskbarAskCount.setText(String.format(context.getResources().getString(R.string.askbar_ask_count), listEntity.getAskCount() + ""));
        } else {
            viewHolder.tvAskbarFollowCount.setVisibility(View.GONE);
            viewHolder.tvAskbarAskCount.setVisibility(View.GONE);

        }
        if (!StringUtils.isBlank(listEntity.getAuthorFace())) {
            // The avatar URL gets a resize query for a 480x480 fill. GIF URLs, checked for both
            // ".gif" and ".GIF", skip the extra webp format step that other URLs get.
            Glide.with(context).load(listEntity.getAuthorFace() + (listEntity != null && !StringUtils.isBlank(listEntity.getAuthorFace()) && (listEntity.getAuthorFace().endsWith(".gif") || listEntity.getAuthorFace().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp")).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.me_icon_head).into(viewHolder.loginHeadLeft);
            // With the gray theme, the avatar view is converted after the load request is issued.
            if (theme.themeGray == 1) {
                ImageUtils.toGrayscale(viewHolder.loginHeadLeft);
            }
        } else {
            viewHolder.loginHeadLeft.setImageResource(R.drawable.me_icon_head);
        }

        // A custom placeholder file under storageDir is used only when the theme names a
        // placeholder and the file exists; otherwise the built-in resource is used.
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md31.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md31.png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }
        if (!StringUtils.isBlank(listEntity.getImgUrl())) {
            // The cover uses the same suffix rule as the avatar but at 480x160 and centre-cropped.
            // With no image URL, the row shows the placeholder instead.
            Glide.with(context).load(listEntity.getImgUrl() + (listEntity != null && !StringUtils.isBlank(listEntity.getImgUrl()) && (listEntity.getImgUrl().endsWith(".gif") || listEntity.getImgUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp")).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholderDrawable).into(viewHolder.imgAskbarImage);
            if (theme.themeGray == 1) {
                ImageUtils.toGrayscale(viewHolder.imgAskbarImage);
            }
        } else {
            viewHolder.imgAskbarImage.setImageDrawable(placeholderDrawable);
        }

        /***
         * 活动状态，活动未开始，还剩**小时开始，活动进行中，还剩**分开始，活动结束，
         */
        if (listEntity.getPublishStatus() == 3) {
            // publishStatus 3 is shown as ended without looking at the dates, and the time text is
            // cleared so a reused row cannot show stale text.
            viewHolder.tvAskbarTime.setText("");
            viewHolder.tvAskbarTime.setVisibility(View.GONE);
            viewHolder.tvAskbarStatus.setVisibility(View.VISIBLE);
            viewHolder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_ending);
            viewHolder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_end));
            if (theme.themeGray == 1) {
                // The cast assumes the ending background is a GradientDrawable. Its fill is
                // recoloured grey in place, replacing the colour from the resource.
                GradientDrawable myGrad = (GradientDrawable) viewHolder.tvAskbarStatus.getBackground();//获取GradientDrawable多边形类型的Drawable
                myGrad.setColor(context.getResources().getColor(R.color.one_key_grey));//给Drawable设置填充颜色，会覆盖以前的颜色
            }
        } else {

            // The current time is formatted and parsed back with the same pattern as the entry
            // dates, so all three comparisons use second precision.
            Date nowDate = DateUtils2.parseDate(DateUtils2.currentDateTime(), "yyyy-MM-dd HH:mm:ss");
            Date start = DateUtils2.parseDate(listEntity.getBeginTime(), "yyyy-MM-dd HH:mm:ss");
            Date end = DateUtils2.parseDate(listEntity.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            // An unparseable or missing begin or end time hides the badge entirely.
            if (start == null || end == null) {
                viewHolder.tvAskbarStatus.setVisibility(View.GONE);
            } else {
                viewHolder.tvAskbarStatus.setVisibility(View.VISIBLE);
                // The badge text and background are set only when end is after start. Example:
                // begin 10:00 and end 12:00 give pre-start at 09:00, in progress at 11:00 and
                // ended at 13:00. A now exactly equal to begin or end matches no branch.
                if (end.after(start)) {
                    if (nowDate.before(start)) {

                        // The countdown text is stored in the hidden time view; the row click
                        // later sends it as the askbar_time extra.
                        String time = DateUtils2.compressDate( nowDate,start);
                        viewHolder.tvAskbarTime.setText(String.format(context.getResources().getString(R.string.askbar_start_time), time));
                        viewHolder.tvAskbarTime.setVisibility(View.GONE);
                        viewHolder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_pre_start);
                        viewHolder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_pre_start));
                    } else if (nowDate.after(start) && nowDate.before(end)) {

                        String time = DateUtils2.compressDate( nowDate,end);
                        // The time until the end is kept the same way, stored hidden and sent with
                        // the row click.
                        viewHolder.tvAskbarTime.setText(String.format(context.getResources().getString(R.string.askbar_end_time), time));
                        viewHolder.tvAskbarTime.setVisibility(View.GONE);
                        viewHolder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_starting);
                        viewHolder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_starting));
                    } else if (nowDate.after(end)) {
                        DateUtils2.compressDate( nowDate,end);
                        viewHolder.tvAskbarTime.setText("");

                        viewHolder.tvAskbarTime.setVisibility(View.GONE);
                        viewHolder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_ending);
                        viewHolder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_end));
                    }
                    // The grey recolour applies to whichever badge background the branch above
                    // chose.
                    if (theme.themeGray == 1) {
                        GradientDrawable myGrad = (GradientDrawable) viewHolder.tvAskbarStatus.getBackground();//获取GradientDrawable多边形类型的Drawable
                        myGrad.setColor(context.getResources().getColor(R.color.one_key_grey));//给Drawable设置填充颜色，会覆盖以前的颜色
                    }

                }
            }


        }

        /***
         * 是否是关注
         */
        Logger.info("AskBarPlusAdapter", "AskBarPlusAdapter-getIsFollow-" + listEntity.getIsFollow());

        if (listEntity.getAskbarType() == 0) {
            viewHolder.tvAskbarAskFollow.setVisibility(View.VISIBLE);
            // Only isFollow equal to 1 shows the followed label; any other value shows follow.
            viewHolder.tvAskbarAskFollow.setText(listEntity.getIsFollow() == 1 ? context.getResources().getString(R.string.askbar_followed) : context.getResources().getString(R.string.askbar_follow));
        } else {
            viewHolder.tvAskbarAskFollow.setVisibility(View.GONE);
        }
        // themeGray 1 forces grey and 0 parses the theme's colour string. Any other value falls
        // back to the app's colour resource. Color.parseColor throws on a string it cannot parse.
        if (this.theme.themeGray == 1) {
            themeTextColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (this.theme.themeGray == 0) {
            themeTextColor = Color.parseColor(this.theme.themeColor);
        } else {
            themeTextColor = context.getResources().getColor(R.color.theme_color);

        }
        viewHolder.tvAskbarTag.setTextColor(themeTextColor);
        viewHolder.tvAskbarAskFollow.setTextColor(themeTextColor);

        // rgd is a white fill with a theme-coloured 1px border; lgd is filled with the theme
        // colour. rgd is the first state drawable and lgd the other three. The text colour list
        // mirrors this pairing, with the theme colour first and white for the rest.
        GradientDrawable rgd = new GradientDrawable();
        rgd.setColor(context.getResources().getColor(R.color.white));
        rgd.setCornerRadius((float) 4);
        rgd.setStroke(1, themeTextColor);
        GradientDrawable lgd = new GradientDrawable();
        lgd.setColor(themeTextColor);
        lgd.setCornerRadius((float) 4);
        lgd.setStroke(1, themeTextColor);
        viewHolder.tvAskbarAskFollow.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, rgd, lgd, lgd, lgd));
        viewHolder.tvAskbarAskFollow.setTextColor(BitmapUtils.createColorStateList(themeTextColor, context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.white)));

        // The ripple behind the follow button uses the same theme colour as its text.
        viewHolder.rvAskbarAskFollow.setRippleColor(themeTextColor, 0);

        // A fresh listener is set on each bind, so a reused row acts on its current entry and not
        // the one it showed before.
        viewHolder.tvAskbarAskFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ReaderApplication.getInstace().isLogins) {
                    // A logged-in account with uType above 0 and no mobile number is sent to phone
                    // binding instead of following, but only when the isMustBingPhone resource is
                    // "1". getLoginAccount re-reads the cache for each check.
                    if (getLoginAccount() != null && getLoginAccount().getuType() > 0 && StringUtils.isBlank(getLoginAccount().getMobile()) && context.getResources().getString(R.string.isMustBingPhone).equals("1")) {

                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(context, NewRegisterActivity2.class);
                        context.startActivity(intent);
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));

                    } else {
                        // isFollow 0 requests 1; any other value requests 0. The toast shows the
                        // action being requested.
                        if (listEntity.getIsFollow() == 0) {
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.askbar_follow));
                            followListener.onFollowToggled(listEntity.getAid(), listEntity.getAuthorID(), 1);
                        } else {
                            followListener.onFollowToggled(listEntity.getAid(), listEntity.getAuthorID(), 0);
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.askbar_un_follow));
                        }
                    }
                } else {
                    // Guests are sent to login with isAskBarLogin set, and nothing is reported to
                    // the listener.
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAskBarLogin", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                }


            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listEntity.getAskbarType() == 0) {
                    // Four row views are paired with transition-name strings so the detail
                    // activity can animate them from their list positions.
                    ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                            Pair.create(holder.imgAskbarImage, context.getResources().getString(R.string.transitions_name1)),
                            Pair.create(holder.loginHeadLeft, context.getResources().getString(R.string.transitions_name2)),
                            Pair.create(holder.tvAskbarAskFollow, context.getResources().getString(R.string.transitions_name3)),
                            Pair.create(holder.tvAskbarTitle, context.getResources().getString(R.string.transitions_name4))
                    );

                    Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("news_title", listEntity.getTitle());
                    bundle.putInt("isAskPlus", 1);
                    bundle.putInt("news_id", listEntity.getAid());
                    // The article type is always sent as the string "101" for this detail screen.
                    bundle.putString("article_type", String.valueOf(101));
                    bundle.putString("columnFullName", columnName);

                    // For ended entries this is the empty string set earlier.
                    bundle.putString("askbar_time", holder.tvAskbarTime.getText().toString());
                    // The image URLs are built with the same suffix rules as the row's loads, so
                    // the strings match the ones Glide requested here.
                    bundle.putString("imageTopPathUrl", listEntity.getImgUrl() + (listEntity != null && !StringUtils.isBlank(listEntity.getImgUrl()) && (listEntity.getImgUrl().endsWith(".gif") || listEntity.getImgUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp"));
                    bundle.putString("imageAuthorPathUrl", listEntity.getAuthorFace() + (listEntity != null && !StringUtils.isBlank(listEntity.getAuthorFace()) && (listEntity.getAuthorFace().endsWith(".gif") || listEntity.getAuthorFace().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                    intent.putExtras(bundle);
                    // Starting an activity with an options bundle requires API 16 (JELLY_BEAN);
                    // older devices open the detail without the transition.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, transitionActivityOptions.toBundle());
                    } else {
                        context.startActivity(intent);
                    }
                } else {
                    // Other types go to the ask page. Each value is passed through String.valueOf,
                    // so a null title or abstract arrives as the text "null".
                    HashMap<String, String> thisMap = new HashMap<>();
                    thisMap.put("fileID", String.valueOf(listEntity.getAid()));
                    thisMap.put("title", String.valueOf(listEntity.getTitle()));
                    thisMap.put("abstract", String.valueOf(listEntity.getAbstractStr()));
                    thisMap.put("countDiscuss", String.valueOf(listEntity.getCountDiscuss()));
                    thisMap.put("discussClosed", String.valueOf(listEntity.getDiscussClosed()));
                    thisMap.put("countPraise", String.valueOf(listEntity.getCountPraise()));

                    Logger.info("getAskBarColumnListDataBefore", "-getAskBarColumnListDataBefore-" + thisMap);
                    NewsIntentLauncher.openAsk(context, thisMap);
                }

            }
        });

        return convertView;
    }

    /**
     * The holder is kept in the row's tag; its package-private fields let the ButterKnife binder
     * assign them.
     */
    static class ViewHolder {

        @Bind(R.id.tv_askbar_author_name)
        TextView tvAskbarAuthorName;
        @Bind(R.id.tv_askbar_job)
        TextView tvAskbarJob;
        @Bind(R.id.tv_askbar_time)
        TextView tvAskbarTime;
        @Bind(R.id.img_askbar_image)
        ImageView imgAskbarImage;
        @Bind(R.id.tv_askbar_status)
        TextView tvAskbarStatus;
        @Bind(R.id.login_head_left)
        CircleImageView loginHeadLeft;
        @Bind(R.id.tv_askbar_title)
        TextView tvAskbarTitle;
        @Bind(R.id.tv_askbar_tag)
        TextView tvAskbarTag;
        @Bind(R.id.tv_askbar_follow_count)
        TextView tvAskbarFollowCount;
        @Bind(R.id.tv_askbar_ask_count)
        TextView tvAskbarAskCount;
        @Bind(R.id.tv_askbar_ask_follow)
        TextView tvAskbarAskFollow;
        @Bind(R.id.rv_askbar_ask_follow)
        RippleView rvAskbarAskFollow;

        /**
         * Binding runs here, so a layout without any bound id fails as soon as a row is inflated.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
