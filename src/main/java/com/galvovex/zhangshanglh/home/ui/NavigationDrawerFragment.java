/*
 * Hosts the home screen's side drawer: a header with avatar, nickname, score and a
 * recommend-friend button, above a menu list built from resource arrays. onCreate reads the
 * learned flag, registers with EventBus and builds the menu lists. onCreateView binds the views,
 * tints them by theme and installs the adapter and item-click routing. The host must then call
 * setUp with the HomeActivity, Toolbar and DrawerLayout, because activity and context are set only
 * there and every click handler uses them. Opening the drawer calls refreshAccount, while
 * showAccount, showLoggedOut and updateInteractionBadges let the host push new header and badge
 * state. visibleItems backs the adapter, so list positions index it directly.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.activity.BaoLiaoActivity;
import com.galvovex.zhangshanglh.base.PermissionActivity;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.common.UserScoreManager;
import com.galvovex.zhangshanglh.common.reminder.NotificationHelper;
import com.galvovex.zhangshanglh.share.BaseUrlProvider;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.digital.epaper.ui.EpapaerActivity;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.ui.AboutActivity;
import com.galvovex.zhangshanglh.memberCenter.beans.AccountBaseInfo;
import com.galvovex.zhangshanglh.memberCenter.ui.MyMemberCenterActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.memberCenter.ui.PersonalInfoActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.SettingActivity;
import com.galvovex.zhangshanglh.search.ui.SearchNewsActivity;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 这是抽屉模式的导航面板。它的部分行为是由{@link androidx.drawerlayout.widget.DrawerLayout}实现。
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * 记住用户是否已经完全学习抽屉。
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
    /**
     * Bundle key used to keep selectedPosition across recreation, through onCreate and
     * onSaveInstanceState.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";
    @Bind(R.id.login_head_left)
    CircleImageView loginHeadLeft;//头像
    @Bind(R.id.login_head_left_bg)
    CircleImageView loginHeadLeftBg;
    @Bind(R.id.title_nickname_left)
    TextView titleNicknameLeft;//昵称
    @Bind(R.id.tv_user_score)
    TextView tvUserScore;//积分文案
    @Bind(R.id.list_left_drawer)
    ListView listLeftDrawer;//菜单列表
    @Bind(R.id.tv_shareto_friend)
    LinearLayout tv_shareto_friend;//推荐好友
    @Bind(R.id.left_tv_shareto_friend)
    TextView tvShareToFriend;
    @Bind(R.id.left_my_comment_icon)
    ImageView ivShareToFriend;
    /**
     * Set to true once refreshAccount has filled the header from an account. While it is true,
     * refreshAccount leaves a non-null account alone. Nothing in this class sets it back to false,
     * including showLoggedOut.
     */
    public boolean accountLoaded = false;
    /**
     * Assigned only in setUp. The click handlers, onActivityCreated and the account methods all
     * dereference it, so setUp must run before the drawer is used.
     */
    private HomeActivity activity;
    private Context context;
    /**
     * The latest counts passed to updateInteractionBadges. When present, they are handed to
     * MySourceReplyListActivity on an "active" item click, and a ClearEvent with isClear set nulls
     * them.
     */
    private AccountBaseInfo.InteractionEntity interactionEntity;
    private View drawerView;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Loaded from default preferences in onCreate. It is saved as true the first time the drawer
     * opens.
     */
    private boolean learnedDrawer;

    /**
     * Only restored from saved state and written back in onSaveInstanceState.
     */
    private int selectedPosition = 0;

    private LeftMenuAdapter leftAdapter;
    /**
     * allItems holds every parsed menu entry in sort order. visibleItems holds the entries whose
     * show flag was "1", in the same order, and is the adapter's data.
     */
    private ArrayList<MenuItem2> allItems = new ArrayList<MenuItem2>();
    private ArrayList<MenuItem2> visibleItems = new ArrayList<MenuItem2>();
    /**
     * Theme settings read from the application object. They decide the tint in onCreateView and in
     * every row's getView.
     */
    ThemeData themeData;
    int tintColor;

    /**
     * The application object is cast to ThemeData at construction, so it must already be set when
     * the fragment is created.
     */
    public NavigationDrawerFragment() {
        themeData = (ThemeData) ReaderApplication.applicationContext;
        tintColor = 0;
    }

    /**
     * Each branch checks ViewUtil.isFastClick before acting, so a rapid repeat tap on the same
     * control does nothing.
     */
    @OnClick({R.id.login_head_left,
            R.id.title_nickname_left,
            R.id.tv_user_score,
            R.id.tv_shareto_friend})
    public void onClick(View view) {
        Intent i = new Intent();
        switch (view.getId()) {
            case R.id.login_head_left://头像
            // The avatar and nickname share this branch through case fall-through.
            case R.id.title_nickname_left:
                if (!ViewUtil.isFastClick()) {
                    if (activity.readApp.isLogins) {
                        // A logged-in account with uType above 0, an empty mobile and
                        // isMustBingPhone equal to "1" is sent to NewRegisterActivity2 in
                        // bind-phone mode with a toast. Other logged-in users go to
                        // PersonalInfoActivity, and logged-out users go to NewLoginActivity.
                        if (activity.getAccountInfo() != null
                                && activity.getAccountInfo().getuType() > 0
                                && StringUtils.isEmpty(activity.getAccountInfo().getMobile())
                                && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBingPhone", true);
                            bundle.putBoolean("isChangePhone", false);
                            i.putExtras(bundle);
                            i.setClass(context, NewRegisterActivity2.class);
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                        } else {
                            i.setClass(context, PersonalInfoActivity.class);
                        }
                    } else {
                        i.setClass(context, NewLoginActivity.class);
                    }
                    activity.startActivity(i);
                }
                break;
            case R.id.tv_user_score://积分
                /* 积分商城接口 */
                if (!ViewUtil.isFastClick()) {
                    // Both the login flag and a non-null account are required. Otherwise login
                    // opens with isdetail=true and the method returns early.
                    if (activity.readApp.isLogins && activity.getAccountInfo() != null) {
                        i = new Intent();
                        Bundle bundle = new Bundle();
                        int uid = activity.getAccountInfo().getUid();
                        //跳转调用对接的h5页面商城
                        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                        // For example, uid 42 with sid value S gives the base URL +
                        // "/myScore?uid=42&sid=S".
                        String mallUrlInfo = BaseUrlProvider.getInstance().getBaseUrl() + "/myScore" + "?uid=" + uid + "&sid=" + sid;
                        bundle.putString("url", mallUrlInfo);
                        bundle.putString("isInviteCode", "1");
                        bundle.putBoolean("isMall", true);
                        bundle.putString("columnName", "我的" + activity.getResources().getString(R.string.scoreMallUnit));
                        i.putExtras(bundle);
                        i.setClass(context, HomeInviteCodeWebViewActivity.class);
                        // This branch starts the page through the fragment's own startActivity,
                        // while the login branch uses the activity's.
                        startActivity(i);
                    } else {
                        i.setClass(context, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        i.putExtras(bundle);
                        activity.startActivity(i);
                        return;
                    }
                }
                break;
            case R.id.tv_shareto_friend://推荐好友
                if (!ViewUtil.isFastClick()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // These defaults are used when there is no account, so the invite page still
                    // opens with uid 0, an empty code and inviteNum 0.
                    int uid = 0;
                    String inviteCode = "";
                    int inviteNum = 0;
                    if (activity.getAccountInfo() != null) {
                        uid = activity.getAccountInfo().getUid();
                        inviteCode = activity.getAccountInfo().inviteCode;
                        inviteNum = activity.getAccountInfo().getInviteNum();
                    }
                    //设备号不为空时传设备号，否则传“”空值
                    String xky_deviceid = "";
                    String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                    // Removing the "api/" segment means "invitecode" is appended to the path that
                    // remains after it.
                    String inviteString = "https://h5.newsapp.example/api/".replace("api/", "");
                    // For example, sid S, uid 42, code AB and inviteNum 3 give the trimmed base +
                    // "invitecode?sid=S&uid=42&code=AB&inviteNum=3".
                    String mallUrlInfo = inviteString + "invitecode" + "?sid=" + sid + "&uid=" + uid + "&code=" + inviteCode + "&inviteNum=" + inviteNum;
                    // Any exception while reading the push client id or signing is swallowed. In
                    // that case the URL is used without the device id and signature.
                    try {//防止空指针导致的app无法使用，不影响其他功能
                        // The client id is fetched twice, first to test it and then to store it.
                        // An empty id leaves xky_deviceid as "".
                        if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext())))
                            xky_deviceid = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
                        // The signature is computed over the device id, so an empty id is still
                        // signed and appended.
                        String xky_sign = SignUtil.sign("YOUR_SIGN_SALT", xky_deviceid);
                        Logger.info("NavigationDrawerFragment", "NavigationDrawerFragment-xky_deviceid-" + xky_deviceid);
                        //过滤存在端上才出现的参数
                        if (!mallUrlInfo.contains("xky_deviceid") && !mallUrlInfo.contains("xky_sign")) {
                            mallUrlInfo += "&xky_deviceid=" + xky_deviceid + "&xky_sign=" + xky_sign;//补充设备号和签名
                        }
                    } catch (Exception e) {
                    }
                    bundle.putString("url", mallUrlInfo);
                    bundle.putString("columnName", getResources().getString(R.string.share_invite_code));
                    bundle.putString("isInviteCode", "1");
                    intent.putExtras(bundle);
                    intent.setClass(context, HomeInviteCodeWebViewActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    // 加载左侧菜单集合
    private void loadMenuItems() {
        // Orders items by ascending sort number, and equal numbers compare as 0. Collections.sort
        // is stable, so ties keep their resource order.
        Comparator<MenuItem2> comparator = new Comparator<MenuItem2>() {
            @Override
            public int compare(MenuItem2 lhs, MenuItem2 rhs) {
                if (lhs.getSort() != rhs.getSort()) {
                    return lhs.getSort() - rhs.getSort();
                }
                return 0;
            }
        };

        Resources res = getResources();
        TypedArray home_left_icons = getResources().obtainTypedArray(R.array.home_left_icons);
        String[] home_left_name_arr = res.getStringArray(R.array.home_left_name);// 名称,英文名,是否显示,排序号
        // Each name entry scans the icon array for the first icon whose full resource name
        // contains the entry's second field. For example, an entry "Search,search,1,3" matching an
        // icon named ...:drawable/left_search yields a visible item with sort 3. An entry with no
        // matching icon is dropped, and a short key can match an unintended icon that happens to
        // contain it.
        for (int i = 0; i < home_left_name_arr.length; i++) {
            // 按英文名查找对应的图标资源
            for (int j = 0; j < home_left_icons.length(); j++) {
                String nameStrAttr = home_left_name_arr[i];
                String[] homeleftItem = nameStrAttr.split(",");
                String resourceName = home_left_icons.getResources().getResourceName(home_left_icons.getResourceId(j, 0));
                String name = homeleftItem[1];
                if (resourceName.contains(name)) {
                    MenuItem2 homeLeftBean = new MenuItem2(homeleftItem[0],//名称
                            home_left_icons.getResourceId(j, 0),//icon图标
                            home_left_icons.getResources().getResourceName(home_left_icons.getResourceId(j, 0)),//图标资源名
                            homeleftItem[2].equals("1"),
                            Integer.valueOf(homeleftItem[3]),//排序
                            false);
                    allItems.add(homeLeftBean);
                    break;
                } else {
                    Logger.info("NavigationDrawerFragment", "NavigationDrawerFragment123:" + home_left_icons.getResources().getResourceName(home_left_icons.getResourceId(j, 0)));
                }
            }

            Logger.info("NavigationDrawerFragment", "NavigationDrawerFragment,name:" + i + ",");
        }

        // The list is sorted before filtering, so visibleItems inherits the sort order.
        Collections.sort(allItems, comparator);
        // All icon ids have been read by now, and the TypedArray must be recycled after use.
        home_left_icons.recycle();
        // Filtering appends to visibleItems without clearing it, and this method runs from
        // onCreate.
        for (int i = 0; i < allItems.size(); i++) {
            if (allItems.get(i).isShow()) {
                visibleItems.add(allItems.get(i));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before any view exists, so the onDrawerOpened callback can tell whether this is the
        // first open.
        learnedDrawer = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(PREF_USER_LEARNED_DRAWER, false);
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
        }

        // 注册EventBus
        EventBus.getDefault().register(this);

        // The menu is built in onCreate, so visibleItems is filled before onCreateView creates the
        // adapter.
        loadMenuItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.drawer_home, container, false);
        // Fills the @Bind fields. They stay valid until onDestroyView unbinds them.
        ButterKnife.bind(this, v);
        // A themeGray of 1 selects grey, and 0 parses themeColor, where Color.parseColor throws
        // IllegalArgumentException on a malformed string. Any other value uses the theme_color
        // resource.
        if (themeData.themeGray == 1) {
            tintColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            tintColor = Color.parseColor(themeData.themeColor);
        } else {
            tintColor = getResources().getColor(R.color.theme_color);
        }
        //积分
        GradientDrawable lgd = new GradientDrawable();
        // GradientDrawable radii and stroke widths are in pixels. The score pill gets a 30 px
        // radius and the invite button a 10 px radius, both with a 1 px outline in the tint color.
        lgd.setCornerRadius(30);
        lgd.setStroke(1, tintColor);
        tvUserScore.setBackgroundDrawable(lgd);
        tvUserScore.setTextColor(tintColor);
        //推荐好友
        GradientDrawable rgd = new GradientDrawable();
        rgd.setCornerRadius(10);
        rgd.setStroke(1, tintColor);
        tv_shareto_friend.setBackgroundDrawable(rgd);
        tvShareToFriend.setTextColor(tintColor);
        ivShareToFriend.setImageDrawable(
                BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_share_blue),
                        ColorStateList.valueOf(tintColor)));
        // In grey mode the share icon is reloaded untinted through Glide, replacing the tinted
        // drawable set above, and both avatar views are grayscaled.
        if (themeData.themeGray == 1) {
            Glide.with(this).load(R.drawable.icon_share_blue).into(ivShareToFriend);
            ImageUtils.toGrayscale(loginHeadLeft);
            ImageUtils.toGrayscale(loginHeadLeftBg);
        }

        leftAdapter = new LeftMenuAdapter();
        listLeftDrawer.setAdapter(leftAdapter);
        // A tap is routed by comparing the item's display name with string resources, so names in
        // home_left_name must equal those strings exactly. A name with no match does nothing.
        listLeftDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {//菜单点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes visibleItems directly because the adapter is backed by that
                // list.
                MenuItem2 homeLeftBean = visibleItems.get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                String homeLeftName = homeLeftBean.getLeftName();
                if (homeLeftName.equals(getString(R.string.navigation_left_jifen))) {
                    if (!ViewUtil.isFastClick()) {
                        // The score item hands off to the activity's getMalllUrlInfo rather than
                        // building an intent here.
                        activity.getMalllUrlInfo();
                        // 点击统计
                        activity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_jifen));
                    }
                } else if (homeLeftName.equals(getString(R.string.navigation_left_youzan))) {
                    if (!ViewUtil.isFastClick()) {
                        intent.setClass(context, YouZanBasicActivity.class);
                        activity.startActivity(intent);
                        // 点击统计
                        activity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_youzan));
                    }
                } else if (homeLeftName.equals(getString(R.string.navigation_left_active))) {
                    if (!ViewUtil.isFastClick()) {
                        intent.setClass(context, MySourceReplyListActivity.class);
                        if (interactionEntity != null)
                            intent.putExtra("interaction", interactionEntity);
                        activity.startActivity(intent);
                        // 点击统计
                        activity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_active));
                    }
                } else if (homeLeftName.equals(getString(R.string.navigation_left_comment))) {
                    // 评论
                    if (activity.readApp.isLogins && activity.getAccountInfo() != null) {
                        intent.setClass(context, MyMemberCenterActivity.class);
                        bundle.putInt(MyMemberCenterActivity.MEMBER_CENTER_TYPE, MyMemberCenterActivity.MEMBER_CENTER_TYPE_COMMENT);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);

                        // 点击统计
                        activity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_comment));
                    } else {
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                        intent.setClass(context, NewLoginActivity.class);
                        activity.startActivity(intent);
                    }
                } else if (homeLeftName.equals(getString(R.string.navigation_left_collect))) {//收藏
                    if (!ViewUtil.isFastClick()) {
                        intent.setClass(context, MyMemberCenterActivity.class);
                        // The collect item opens the same MyMemberCenterActivity as comments, with
                        // only the MEMBER_CENTER_TYPE value telling them apart.
                        bundle.putInt(MyMemberCenterActivity.MEMBER_CENTER_TYPE, MyMemberCenterActivity.MEMBER_CNETER_TYPE_COLLECT);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);

                        // 点击统计
                        activity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_collect));
                    }
                } else if (homeLeftName.equals(getString(R.string.navigation_left_search))) {//搜索
                    if (!ViewUtil.isFastClick()) {
                        intent.putExtra("columnId", "0");
                        intent.setClass(context, SearchNewsActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);

                        // 点击统计
                        activity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_search));
                    }
                } else if (homeLeftName.equals(getString(R.string.navigation_left_pager))) {//报纸
                    if (!ViewUtil.isFastClick()) {
                        intent.setClass(context, EpapaerActivity.class);
                        bundle.putString("leftOrTab", "0");
                        bundle.putBoolean("isHomeLeft", true);
                        bundle.putBoolean("isBackVisible", true);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);

                        // 点击统计
                        activity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_pager));
                    }
                } else if (homeLeftName.equals(getString(R.string.navigation_left_baoliao))) {//爆料
                    // While NotificationHelper reports isNotified as true, the tip-off screen is
                    // not opened and only a waiting toast is shown.
                    if (!NotificationHelper.getInstance().isNotified()) {
                        if (!ViewUtil.isFastClick()) {
                            intent.setClass(context, BaoLiaoActivity.class);
                            intent.putExtra("isHomeLeft", true);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                            // 点击统计
                            activity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_baoliao));
                        }
                    } else {
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
                    }
                } else if (homeLeftName.equals(getString(R.string.navigation_left_setting))) {//设置
                    if (!ViewUtil.isFastClick()) {
                        intent.setClass(context, SettingActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);

                        // 点击统计
                        activity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_setting));
                    }
                } else if (homeLeftName.equals(getString(R.string.navigation_left_qrc_scan))) {//二维码
                    if (!ViewUtil.isFastClick()) {
                        ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                intent.setClass(context, ScanActivity.class);
                                // 如果ar开启
                                if (getResources().getBoolean(R.bool.use_ar)) {
                                    // 增加ar扫描相关传参
                                    bundle.putString("ar_key", "");
                                    bundle.putInt("ar_type", 7);//扫描type为7
                                    bundle.putString("ar_path", "");
                                }
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                                // 点击统计
                                activity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_qrc_scan));
                            }

                            @Override
                            public void onPermissionDenied() {
                                ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.camera_can));
                            }
                        }, getString(R.string.camera_can), new String[]{"android.permission.CAMERA"});
                    }
                } else if (homeLeftName.equals(getResources().getString(R.string.navigation_left_about))) {//关于
                    if (!ViewUtil.isFastClick()) {
                        intent.setClass(context, AboutActivity.class);
                        // The about item starts through the fragment and is counted under
                        // setting_use with the member_about_us label, unlike the other items.
                        startActivity(intent);
                        // 点击统计
                        activity.AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.member_about_us));
                    }
                }
            }
        });
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Placeholder score text shown until refreshAccount or showAccount writes a real score.
        // The activity must already be set by setUp at this point.
        tvUserScore.setText(getResources().getString(R.string.login_make) + activity.getResources().getString(R.string.scoreMallUnit));
    }

    public boolean isDrawerOpen() {
        // Returns false before setUp, because drawerLayout is still null then, so closeDrawer does
        // nothing in that case.
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
    }

    public void openDrawer() {
        if (!isDrawerOpen()) {
            drawerLayout.openDrawer(drawerView);
        }
    }


    public void closeDrawer() {
        if (isDrawerOpen()) {
            drawerLayout.closeDrawer(drawerView);
        }
    }

    /**
     * null or all five reply counts at zero clears the dot on every visible item. Any nonzero
     * count turns on the dot for the "active" item only and leaves other dots as they were. For
     * example, commentReply 2 with the rest at 0 lights only the active entry. leftAdapter from
     * onCreateView is required.
     */
    public void updateInteractionBadges(AccountBaseInfo.InteractionEntity interactionEntity) {
        this.interactionEntity = interactionEntity;
        if (interactionEntity != null) {
            if (interactionEntity.getCommentReply() == 0
                    && interactionEntity.getCouponReply() == 0
                    && interactionEntity.getActivityReply() == 0
                    && interactionEntity.getTipoffReply() == 0
                    && interactionEntity.getAskPlusReply() == 0) {
                for (MenuItem2 homeLeftBean : visibleItems) {
                    homeLeftBean.setShowNewData(false);
                }
            } else {
                for (MenuItem2 homeLeftBean : visibleItems) {
                    if (homeLeftBean.getLeftName().equals(getString(R.string.navigation_left_active))) {
                        homeLeftBean.setShowNewData(true);
                    }
                }
            }
        } else {
            for (MenuItem2 homeLeftBean : visibleItems) {
                homeLeftBean.setShowNewData(false);
            }
        }
        leftAdapter.notifyDataSetChanged();
    }

    /**
     * setup方法，用于在给定的 fragment 中连接抽屉，
     * 与给定的 {@link androidx.drawerlayout.widget.DrawerLayout
     * DrawerLayout} 实例
     */
    public void setUp(HomeActivity activity, Toolbar toolbar, int fragmentId,
                      DrawerLayout drawerLayout, String userCenterPosition) {//首页侧边栏，控制侧边栏隐藏
        // activity and context are first set here. drawerView is the fragment's container, which
        // is looked up in the activity by fragmentId.
        this.activity = activity;
        this.context = getContext();
        drawerView = activity.findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        // userCenterPosition为"1"时锁定侧边栏
        if (userCenterPosition != null && userCenterPosition.equals("1")) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        // 设置拉出阴影。
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        // 设置抽屉切换s.
        drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Drawer callbacks can arrive after the fragment is detached. This guard skips the
                // preference, menu and account work in that case.
                if (!isAdded()) {
                    return;
                }

                // Only the first open writes the preference. apply saves it asynchronously.
                if (!learnedDrawer) {
                    learnedDrawer = true;
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
                    sp.edit().putBoolean(PREF_USER_LEARNED_DRAWER, true).apply();
                }

                activity.invalidateOptionsMenu(); // 调用 onPrepareOptionsMenu()
                // Every open calls refreshAccount, but it fills the header only once per
                // accountLoaded.
                refreshAccount();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (!isAdded()) {
                    return;
                }
            }
        };

        // The toggle's own icon is hidden. The toolbar navigation listener below opens the drawer
        // instead.
        drawerToggle.setDrawerIndicatorEnabled(false);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationDrawerFragment.this.drawerLayout.openDrawer(drawerView);
            }
        });

        // 延迟让ActionBarDrawerToggle的内部状态与抽屉的的打开或关闭的状态同步。
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });

        // Registering the toggle as listener is what makes onDrawerOpened above run.
        drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast only checks the host's type. A host without NavigationDrawerCallbacks makes
            // attach fail with the message below.
            NavigationDrawerCallbacks callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, selectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // drawerToggle is created in setUp, so a configuration change before setUp reaches a null
        // toggle.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * 活动后回调调用左菜单
     */
    public static interface NavigationDrawerCallbacks {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. Header and badge updates must not run between this call and the
        // next onCreateView.
        ButterKnife.unbind(this);

    }

    /**
     * Holds one menu row's views. The holder is stored as the row's tag for reuse.
     */
    static class ViewHolder {
        @Bind(R.id.left_item_v)
        View leftItemV;
        @Bind(R.id.left_item)
        TextView leftItem;
        @Bind(R.id.left_my_comment_icon)
        ImageView leftMyCommentIcon;
        @Bind(R.id.left_show_data)
        View leftShowData;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private class LeftMenuAdapter extends BaseAdapter {//侧边菜单
        public LeftMenuAdapter() {
        }

        @Override
        public int getCount() {
            return visibleItems.size();
        }

        @Override
        public Object getItem(int position) {
            return visibleItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when no recycled view is passed in. Recycled rows get
            // their holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.drawer_left_list_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            //适配一键换肤
            if (themeData.themeGray == 1) {
                tintColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                tintColor = Color.parseColor(themeData.themeColor);
            } else {
                tintColor = getResources().getColor(R.color.theme_color);
            }
            // setBackgroundTintList exists from API 21, so older devices keep the layout's own
            // background for this view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.leftItemV.setBackgroundTintList(BitmapUtils.createColorStateList(tintColor, tintColor, tintColor, tintColor));
            }
            viewHolder.leftItem.setText(visibleItems.get(position).getLeftName());
            // Row icons are always tinted with leftUITextColor, not the theme tint.
            viewHolder.leftMyCommentIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(visibleItems.get(position).getLeftIcon()), ColorStateList.valueOf(getResources().getColor(R.color.leftUITextColor))));
            // INVISIBLE keeps the dot's space, so row layout does not shift as badges change.
            viewHolder.leftShowData.setVisibility(visibleItems.get(position).isShowNewData() ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }

    /**
     * A null account shows the login prompt and default avatar. An empty nickname shows the app
     * name plus the last 6 characters of the mobile number. For example, "13812345678" gives app
     * name + "345678". A shorter or missing mobile number is used whole or as empty.
     */
    public void showAccount(Account account) {
        if (account != null) {
            if (StringUtils.isEmpty(account.getNickName())) {
                String mobile = account.getMobile() == null ? "" : account.getMobile();
                titleNicknameLeft.setText(getString(R.string.app_name) + mobile.substring(Math.max(0, mobile.length() - 6)));
            } else {
                titleNicknameLeft.setText(account.getNickName());
            }
            // The score is shown as the number followed by the scoreMallUnit text, for example 120
            // becomes "120" + unit.
            tvUserScore.setText(account.getScores() + getResources().getString(R.string.scoreMallUnit));// 更新积分

            // Loading is asynchronous. The face image is set only when onResourceReady fires,
            // after the grayscale call below has already run.
            Glide.with(activity).load(account.getFaceUrl()).placeholder(R.drawable.me_icon_head)//头像
                    .priority(Priority.IMMEDIATE).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                    loginHeadLeft.setImageDrawable(resource);
                }
            });
            if (themeData.themeGray == 1) {
                ImageUtils.toGrayscale(loginHeadLeft);
            }

        } else {
            titleNicknameLeft.setText(activity.getResources().getString(R.string.login_left_login_name));
            loginHeadLeft.setImageResource(R.drawable.me_icon_head);//头像
        }
    }

    /**
     * Resets the nickname, avatar and score text to their logged-out values. accountLoaded is not
     * changed.
     */
    public void showLoggedOut() {
        titleNicknameLeft.setText(activity.getResources().getString(R.string.login_left_login_name));
        loginHeadLeft.setImageResource(R.drawable.me_icon_head);//头像
        tvUserScore.setText(activity.getResources().getString(R.string.login_left_info) + activity.getResources().getString(R.string.scoreMallUnit));
    }

    /**
     * A non-null, not yet loaded account fills the header once and requests fresh user info. A
     * non-null account that is already loaded changes nothing. A null account while logged out
     * shows the logged-out header, and a null account while isLogins is still true changes
     * nothing.
     */
    public void refreshAccount() {
        Account account = activity.getAccountInfo();
        if (account != null && !accountLoaded) {
            accountLoaded = true;

            int tence = account.getScores();
            // For example, a score of 120 shows "120" followed by the scoreMallUnit text.
            tvUserScore.setText(tence + activity.getResources().getString(R.string.scoreMallUnit));

            if (StringUtils.isEmpty(account.getNickName())) {
                String mobile = account.getMobile() == null ? "" : account.getMobile();
                titleNicknameLeft.setText(getString(R.string.app_name) + mobile.substring(Math.max(0, mobile.length() - 6)));
            } else {
                titleNicknameLeft.setText(account.getNickName());
            }
            // Here Glide targets the view directly, so the placeholder shows until the face loads.
            Glide.with(activity).load(account.getFaceUrl()).placeholder(R.drawable.me_icon_head).into(loginHeadLeft);
            if (themeData.themeGray == 1) {
                ImageUtils.toGrayscale(loginHeadLeft);
                ImageUtils.toGrayscale(loginHeadLeftBg);
            }

            // The uid is passed as a string through concatenation, so 42 becomes "42".
            UserScoreManager.getInstance().requestUserInfo(account.getUid() + "");
        } else if (account == null && !activity.readApp.isLogins) {
            showLoggedOut();
        }

    }


    /**
     * Sticky delivery on the main thread means a ClearEvent posted before registration still
     * arrives once this fragment registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(CommonMessages.ClearEvent messageEvent) {
        //清除侧边栏红点重置
        if (messageEvent.isClear) {
            for (MenuItem2 homeLeftBean : visibleItems) {
                homeLeftBean.setShowNewData(false);
            }
            // With the entity cleared, the next "active" item click sends no interaction extra.
            interactionEntity = null;
            // The adapter can still be null if the sticky event arrives during onCreate
            // registration.
            if (leftAdapter != null) {
                leftAdapter.notifyDataSetChanged();
            }
        }
        // Removed even when isClear is false, so a later registration does not receive the same
        // event again.
        EventBus.getDefault().removeStickyEvent(messageEvent);
    }
}
