/*
 * Shows one article through the inherited ContentViewActivity, with a themed title bar, a back
 * button and a share button. onCreate fills the layout, then initViews colours the bar for grey or
 * normal mode from the application-wide ThemeData. It then wires the back button and hands the
 * superclass's article JSON to onLoaded. onLoaded reads the title, sets it and installs the share
 * listener, and only then is the inherited showView called. At click time, sharing uses that title
 * together with the superclass's current getUrl().
 */
package com.galvovex.zhangshanglh.newsdetail;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.share.ShareHelper;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.StatusBarUtil;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.belratix.newssdk.activity.ContentViewActivity;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The no-argument constructor is what Android uses to create an activity; it passes an empty
 * content name to ContentViewActivity.
 */
public class NewsAgentDetailActivity extends ContentViewActivity {

    private TextView titleView;
    private TextView shareView;
    private ImageView backView;
    /**
     * Read once, when the activity object is built; the cast throws ClassCastException if the
     * application context object is not a ThemeData. Only initViews reads themeGray and
     * themeColor.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public  NewsAgentDetailActivity(){
        super("");
    }
    public NewsAgentDetailActivity(String contenName) {
        super(contenName);
    }

       @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initViews must run first, because setBackListener and onLoaded
        // dereference backView, titleView and shareView, which it assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.belratix_app_content);
        initViews();

        setBackListener();
        // 加载文章json并显示
        onLoaded(super.getJson());
        // Called after onLoaded, so the title text and share listener are already in place before
        // the inherited view display runs.
        super.showView();

    }

    /**
     * Looks up the title bar views and shows the share label. It builds two GradientDrawables: rgd
     * holds the bar colour and lgd the selector_press colour. rgd goes in as the first state of
     * the back button's state drawable and lgd fills the other three states. themeGray 1 paints
     * everything one_key_grey.
     */
    private void initViews() {
        backView=(ImageView) findViewById(R.id.title_bar_navi_back);
        RelativeLayout top_parent_layout=(RelativeLayout)findViewById(R.id.top_parent_layout);
        View view_toolbar_bottom_line=findViewById(R.id.view_toolbar_bottom_line);
        titleView=(TextView)findViewById(R.id.tv_title_bar_title_name);
        shareView=(TextView)findViewById(R.id.title_bar_subscribe_btn);
        shareView.setText("分享");
        shareView.setVisibility(View.VISIBLE);
        GradientDrawable rgd=new GradientDrawable();
        GradientDrawable lgd=new GradientDrawable();
        //判断是否是黑白模式
        if (themeData.themeGray == 1) {
            shareView.setTextColor(getResources().getColor(R.color.white));
            rgd.setColor(getResources().getColor(R.color.one_key_grey));
            lgd.setColor(getResources().getColor(R.color.selector_press));
            //返回图片变成灰色
            backView.setBackgroundDrawable(BitmapUtils.createStateDrawable(this,rgd,lgd,lgd,lgd));
            //标题背景变成灰色
            top_parent_layout.setBackgroundDrawable(getResources().getDrawable(R.color.one_key_grey));
            view_toolbar_bottom_line.setBackgroundDrawable(getResources().getDrawable(R.color.one_key_grey));
            shareView.setBackgroundDrawable(getResources().getDrawable(R.color.one_key_grey));
            // 黑白模式
            StatusBarUtil.setColor(this, getResources().getColor(R.color.one_key_grey), 0);
        }else {
            //标题字字体颜色变成白色
            shareView.setTextColor(-1);
            // With themeGray 0 themeColor must be a string Color.parseColor accepts, such as
            // "#RRGGBB"; anything else throws IllegalArgumentException out of onCreate. Other
            // values use the default theme colour.
            int themeColor = themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color);
            rgd.setColor(themeColor);
            lgd.setColor(getResources().getColor(R.color.selector_press));
            backView.setBackgroundDrawable(BitmapUtils.createStateDrawable(this,rgd,lgd,lgd,lgd));
            // Bar, bottom line, share button and status bar all take the same themeColor so they
            // match the back button's rgd state. For example, themeGray 0 with "#FF0000" makes all
            // of them red.
            top_parent_layout.setBackgroundColor(themeColor);
            view_toolbar_bottom_line.setBackgroundColor(themeColor);
            shareView.setBackgroundColor(themeColor);
            //正常模式
            StatusBarUtil.setColor(this, themeColor, 0);
        }
    }

    /**
     * The listener only finishes the activity. setOnClickListener replaces any earlier listener,
     * so calling this again from onLoaded leaves a single listener.
     */
    private void setBackListener() {
        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * A null json is logged and skipped. optString yields "" for missing keys, so
     * {"shareimg":"a.jpg"} sets an empty title, and that empty title later blocks sharing.
     * Malformed JSON is caught and printed, leaving the title blank and no share listener set from
     * here.
     */
    public void onLoaded(String json) {
        Logger.warn("onLoaded","onLoadedjson==========="+json);
        if(json!=null)
        {
            try {
                JSONObject obj=new JSONObject(json);
                String title = obj.optString("title");
                String itemid = obj.optString("itemid");
                String shareImgUrl = obj.optString("shareimg");
                Logger.warn("TAG","shareImgUrl===="+shareImgUrl);
                shareClickListener(title,shareImgUrl,itemid);
                setBackListener();
                titleView.setText(title);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * The values are captured as finals when the listener is built. On a click, sharing goes ahead
     * only if the title and getUrl() are both non-empty. The share heading joins three string
     * resources, the description is empty and no WebView is passed.
     */
    public  void shareClickListener(final String title,final String imagesUrl,final String itemId) {
        if (shareView != null) {
            shareView.setClickable(true);
            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Logger.warn("onLoaded","shareClickListener shareClickListener!!");
                    // getUrl() is read at click time rather than when the listener is set, so it
                    // reflects the superclass state at that moment.
                    if (title != null && !title.equals("") && getUrl() != null && !getUrl().equals("")) {
                        ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext()).
                                shareWebPage(getResources().getString(R.string.share_left_text)+
                                        getResources().getString(R.string.app_name)+
                                        getResources().getString(R.string.share_right_text),
                                        title,
                                        "",
                                        imagesUrl,
                                        getUrl()
                                        ,(WebView) null
                                );
                    }
                }
            });
        }
    }



}
