/*
 * Shows the home page's user-center screen: a list whose header holds either a login prompt or the
 * profile and score, and whose rows are menu items built from resource arrays. initViews inflates
 * the header, looks up its views, registers with EventBus, builds the menu and shows the score
 * before attaching the adapter. Row clicks dispatch on the item's display name to open other
 * screens. Sticky EventBus score, account and logout events update the account and redraw the
 * header. refreshScore and the score handler share the scoreLoaded flag and the stored account,
 * and onDestroy unregisters what initViews registered.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.activity.BaoLiaoActivity;
import com.galvovex.zhangshanglh.base.BaseAccountFragment;
import com.galvovex.zhangshanglh.base.PermissionActivity;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.common.UserScoreManager;
import com.galvovex.zhangshanglh.common.reminder.NotificationHelper;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.digital.epaper.ui.EpapaerActivity;
import com.galvovex.zhangshanglh.home.ui.adapter.UserCenterAdapter;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.beans.AccountBaseInfo;
import com.galvovex.zhangshanglh.memberCenter.ui.MyMemberCenterActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.PersonalInfoActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.SettingActivity;
import com.galvovex.zhangshanglh.search.ui.SearchNewsActivity;
import com.galvovex.zhangshanglh.share.BaseUrlProvider;
import com.galvovex.zhangshanglh.widget.WaveView;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页用户中心
 */

public class HomeUserCenterFragment extends BaseAccountFragment {
    private LinearLayout loginLayout;
    private LinearLayout userInfoLayout;
    private TextView tvMemberLevel;//会员
    private TextView tvPhone;//手机号
    private TextView tvNickname;//昵称
    private ImageView ivAvatar;//头像
    private ImageView ivScoreIcon;//积分图标
    private TextView tvScore;//积分
    private WaveView waveView;
    /**
     * Holds the interaction data from the most recent score event that carried it; it stays null
     * until such an event arrives and is passed on when the activities row is opened.
     */
    private AccountBaseInfo.InteractionEntity interactionInfo;

    @Bind(R.id.homecenter_listview)
    ListView myListView;
    UserCenterAdapter adapter = null;

    /**
     * Every menu item built from the resource arrays, sorted by sort value; visibleLeftItems keeps
     * only the items flagged to show, in the same order, and it is the list the adapter receives
     * and the click handler indexes into.
     */
    private ArrayList<MenuItem2> allLeftItems = new ArrayList<MenuItem2>();
    private ArrayList<MenuItem2> visibleLeftItems = new ArrayList<MenuItem2>();
    /**
     * Becomes true the first time refreshScore sees an account, so the user info request is made
     * once; nothing in this class sets it back to false.
     */
    public boolean scoreLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_center;
    }

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected void initViews() {
        // The header is inflated without a parent and added as a non-selectable header, so it
        // takes list position 0 and the menu rows start at position 1.
        View view = LayoutInflater.from(context).inflate(R.layout.view_user_header, null);
        myListView.addHeaderView(view, null, false);
        waveView = (WaveView) view.findViewById(R.id.user_header_wv);
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        waveView.setOnWaveAnimationListener(new WaveView.OnWaveAnimationListener() {
            @Override
            public void onWaveHeight(float y) {
                // The bottom margin follows the wave height plus 12 px, with the fraction dropped:
                // a height of 20.7 gives a margin of 32.
                lp.setMargins(0, 0, 0, (int)y + 12);
            }
        });

        loginLayout = (LinearLayout) view.findViewById(R.id.login_layout);


        userInfoLayout = (LinearLayout) view.findViewById(R.id.user_info_layout);

        tvMemberLevel = (TextView) view.findViewById(R.id.memberLevel);
        // Each header view gets its own HeaderClickListener, which chooses its action from the id
        // of the clicked view.
        tvMemberLevel.setOnClickListener(new HeaderClickListener());

        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        tvPhone.setOnClickListener(new HeaderClickListener());

        tvNickname = (TextView) view.findViewById(R.id.left_personalName);
        tvNickname.setOnClickListener(new HeaderClickListener());

        ivAvatar = (ImageView) view.findViewById(R.id.left_smallPhoto);
        ivAvatar.setOnClickListener(new HeaderClickListener());

        ivScoreIcon = (ImageView) view.findViewById(R.id.left_jfIv);
        ivScoreIcon.setOnClickListener(new HeaderClickListener());

        tvScore = (TextView) view.findViewById(R.id.hy_left_jfNumber);
        tvScore.setOnClickListener(new HeaderClickListener());

        // Registration comes after every header view is looked up, because sticky events that are
        // already posted are delivered during registration and their handlers write to these
        // views.
        EventBus.getDefault().register(this);

        // loadLeftItems fills visibleLeftItems, which the adapter below receives and the click
        // handler indexes into.
        loadLeftItems();//导航项
        refreshScore();

        adapter = new UserCenterAdapter(getActivity(), context, visibleLeftItems);

        myListView.setAdapter(adapter);


        myListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Subtracts 1 because the header occupies position 0, so list position 1 maps to
                // visibleLeftItems index 0.
                MenuItem2 homeBean = visibleLeftItems.get(position - 1);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                String homeTabName = homeBean.getLeftName();

                // Rows are told apart only by comparing their display name with string resources,
                // so a name that matches no branch does nothing. Most branches drop a click that
                // ViewUtil.isFastClick flags, and report the click through HomeActivity: the first
                // rows use the category left_function and the later rows use tab_function.
                if (homeTabName.equals(getString(R.string.navigation_left_jifen))) {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    ((HomeActivity) getActivity()).getMalllUrlInfo();
                    ((HomeActivity) getActivity()).AnalysisColumnClickCount("left_function","home_tab_select_click", getString(R.string.navigation_left_jifen));

                } else if (homeTabName.equals(getString(R.string.navigation_left_youzan))) {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    intent.setClass(context, YouZanBasicActivity.class);
                    startActivity(intent);
                    ((HomeActivity) getActivity()).AnalysisColumnClickCount("left_function","home_tab_select_click", getString(R.string.navigation_left_youzan));

                } else if (homeTabName.equals(getString(R.string.navigation_left_active))) {//左侧滑栏——我的活动
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    intent.setClass(context, MySourceReplyListActivity.class);
                    // The extra is added only after a score event has supplied interaction data.
                    if (interactionInfo != null){
                        intent.putExtra("interaction", interactionInfo);
                    }
                    startActivity(intent);

                    ((HomeActivity) getActivity()).AnalysisColumnClickCount("left_function","home_tab_select_click", getString(R.string.navigation_left_active));
                } else if (homeTabName.equals(getString(R.string.navigation_left_comment))) {
                    // This row needs both the login flag and a stored account. Otherwise it opens
                    // the login screen and shows a toast. Unlike most rows, it has no fast-click
                    // guard.
                    if(application.isLogins && getAccountInfo() != null) {
                        intent.setClass(context, MyMemberCenterActivity.class);
                        bundle.putInt(MyMemberCenterActivity.MEMBER_CENTER_TYPE, MyMemberCenterActivity.MEMBER_CENTER_TYPE_COMMENT);
                        intent.putExtras(bundle);
                        startActivity(intent);

                        ((HomeActivity) getActivity()).AnalysisColumnClickCount("left_function","home_tab_select_click", getString(R.string.navigation_left_comment));
                    }else{
                        //没有登录要先登录
                        intent.setClass(context, NewLoginActivity.class);
                        startActivity(intent);
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                    }
                } else if (homeTabName.equals(getString(R.string.navigation_left_collect))) {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    intent.setClass(context, MyMemberCenterActivity.class);
                    bundle.putInt(MyMemberCenterActivity.MEMBER_CENTER_TYPE, MyMemberCenterActivity.MEMBER_CNETER_TYPE_COLLECT);
                    intent.putExtras(bundle);
                    startActivity(intent);

                    ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function","home_tab_select_click", getString(R.string.navigation_left_collect));
                } else if (homeTabName.equals(getString(R.string.navigation_left_search))) {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    intent.putExtra("columnId", "0");
                    intent.setClass(context, SearchNewsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);

                    ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function","home_tab_select_click", getString(R.string.navigation_left_search));

                } else if (homeTabName.equals(getString(R.string.navigation_left_pager))) {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    intent.setClass(context, EpapaerActivity.class);
                    bundle.putString("leftOrTab", "1");
                    bundle.putBoolean("isHomeLeft",true);
                    bundle.putBoolean("isBackVisible",true);
                    intent.putExtras(bundle);
                    startActivity(intent);

                    ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function","home_tab_select_click", getString(R.string.navigation_left_pager));

                } else if (homeTabName.equals(getString(R.string.navigation_left_baoliao))) {
                    // The screen opens only while NotificationHelper reports isNotified as false;
                    // when it is true, only a waiting toast is shown.
                    if (!NotificationHelper.getInstance().isNotified()) {
                        if (ViewUtil.isFastClick()) {
                            return;
                        }
                        intent.setClass(context, BaoLiaoActivity.class);
                        intent.putExtra("isHomeLeft",true);
                        intent.putExtras(bundle);
                        startActivity(intent);

                        ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function","home_tab_select_click", getString(R.string.navigation_left_baoliao));
                    } else {
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
                    }

                } else if (homeTabName.equals(getString(R.string.navigation_left_setting))) {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    intent.setClass(context, SettingActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);

                    ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function","home_tab_select_click", getString(R.string.navigation_left_setting));
                } else if (homeTabName.equals(getString(R.string.navigation_left_qrc_scan))) {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            intent.setClass(context, ScanActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);

                            ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function","home_tab_select_click", getString(R.string.navigation_left_qrc_scan));
                        }

                        @Override
                        public void onPermissionDenied() {
                            ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.camera_can));
                        }
                    }, getString(R.string.camera_can), new String[]{Manifest.permission.CAMERA});
                } else if (homeTabName.equals(getString(R.string.navigation_left_yaoqing))) {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    Bundle bundle1 = new Bundle();
                    // Without an account the page still opens, with uid 0 and an empty code. This
                    // row needs no login and reports no analytics.
                    int userid = 0;
                    String inviteCode = "";
                    if(getAccountInfo() != null){
                        userid = getAccountInfo().getUid();
                        inviteCode = getAccountInfo().inviteCode;
                    }
                    String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                    // The query carries sid, uid and code on the base URL. For example, uid 42
                    // with code AB gives base + /invitecode?sid=<post_sid>&uid=42&code=AB.
                    String url = BaseUrlProvider.getInstance().getBaseUrl()+"/invitecode?sid=" + sid + "&uid=" + userid + "&code=" + inviteCode;
                    bundle1.putString("url", url);
                    bundle1.putString("columnName",getResources().getString(R.string.share_invite_code));
                    bundle1.putString("isInviteCode","1");
                    intent.putExtras(bundle1);
                    intent.setClass(context, HomeInviteCodeWebViewActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Left empty: the content comes from initViews and the EventBus handlers.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Handles clicks on the six header views. The four profile views open personal info when
     * logged in and the login screen otherwise. The two score views open the score web page, which
     * needs both the login flag and a stored account.
     */
    public class HeaderClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.memberLevel:
                case R.id.left_smallPhoto:
                case R.id.left_personalName:
                case R.id.tv_phone:
                // The profile views check only the login flag, not whether an account is stored.
                if (application.isLogins) {
                    intent.setClass(context, PersonalInfoActivity.class);
                } else {
                    intent.setClass(context, NewLoginActivity.class);
                }
                startActivity(intent);
                break;

                case R.id.left_jfIv:
                case R.id.hy_left_jfNumber:
                if (ViewUtil.isFastClick()) {
                    return;
                }
                if (application.isLogins && getAccountInfo() != null) {
                    intent = new Intent();
                    Bundle bundle = new Bundle();
                    int userid = getAccountInfo().getUid();
                    String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                    // Builds /myScore on the base URL with uid and sid as query parameters. The
                    // isMall flag and a title made from the score unit are also passed to the web
                    // view screen.
                    String url = BaseUrlProvider.getInstance().getBaseUrl()+"/myScore?uid=" + userid + "&sid=" + sid;
                    bundle.putString("url", url);
                    bundle.putString("isInviteCode","1");
                    bundle.putBoolean("isMall", true);
                    bundle.putString("columnName","我的" + getActivity().getResources().getString(R.string.scoreMallUnit));
                    intent.putExtras(bundle);
                    intent.setClass(context, HomeInviteCodeWebViewActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(context, NewLoginActivity.class);
                    Bundle bundle1 = new Bundle();
                    // The login screen receives the isdetail flag. The return exits before the
                    // break, with the same effect.
                    bundle1.putBoolean("isdetail",true);
                    intent.putExtras(bundle1);
                    startActivity(intent);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                    return;
                }
                break;

            }
        }
    }

    public void loadLeftItems() {
        // Orders by ascending sort value. Equal values compare as 0, and because Collections.sort
        // is stable, they keep the order of the resource array.
        Comparator heightComparator = new Comparator<MenuItem2>() {
            @Override
            public int compare(MenuItem2 homeLeftBean1, MenuItem2 homeLeftBean2) {

                if (homeLeftBean1.getSort() != homeLeftBean2.getSort())
                    return homeLeftBean1.getSort() - homeLeftBean2.getSort();
                return 0;
            }

        };

        MenuItem2 homeLeftBean;

        Resources res = getResources();

        TypedArray home_tab_icons = getResources().obtainTypedArray(R.array.home_tab_icons);

        String[] home_tab_name_arrstr = res.getStringArray(R.array.home_left_name);
        // Each home_left_name entry is split on commas into a display name, a key searched for
        // inside icon resource names, a show flag and an integer sort value. An entry needs at
        // least four fields and an integer fourth field; otherwise indexing the split result or
        // Integer.valueOf throws.
        for (int i = 0; i < home_tab_name_arrstr.length; i++) {
            for (int j = 0; j < home_tab_icons.length(); j++) {

                String[] homeleftItem = home_tab_name_arrstr[i].split(",");

                String iconContainsName = home_tab_icons.getResources().getResourceName(home_tab_icons.getResourceId(j, 0));
                String homeLeftNameEn = homeleftItem[1];//导航图片名称
                //判断导航图片名称是否包含左侧导航名称
                if (iconContainsName.contains(homeLeftNameEn)) {
                    // The first icon whose full resource name contains the key wins, and the inner
                    // loop stops. A name with no matching icon gets no item. Show is true only for
                    // flag "1" or "2": for example, "Scan,scan,0,5" is built but hidden, with sort
                    // value 5.
                    homeLeftBean = new MenuItem2(homeleftItem[0], home_tab_icons.getResourceId(j, 0), home_tab_icons.getResources().getResourceName(home_tab_icons.getResourceId(j, 0)), homeleftItem[2].equals("1") || homeleftItem[2].equals("2"), Integer.valueOf(homeleftItem[3]), false);
                    allLeftItems.add(homeLeftBean);
                    break;
                }
            }
        }

        // Neither list is cleared beforehand, so this method relies on running once per instance;
        // a second call would append every item again.
        Collections.sort(allLeftItems, heightComparator);
        // The TypedArray is recycled only after its last getResourceId call.
        home_tab_icons.recycle();

        // Filtering after the sort keeps the visible rows in sort order.
        for (int i = 0; i < allLeftItems.size(); i++) {
            if (allLeftItems.get(i).isShow()) {
                visibleLeftItems.add(allLeftItems.get(i));
            }
        }

    }

    /**
     * 获取积分
     */
    public void refreshScore() {
        // The header and score text are refreshed on every call. The user info request happens
        // only while scoreLoaded is false, and this call sets it to true.
        Account account = getAccountInfo();
        updateHeader(account);
        if (account != null) {
            int scores = account.getScores();
            // Totals of 10000 or more are divided by 10000 with integer division and followed by
            // two resource strings, so 25300 shows as 2 plus both strings. Smaller totals, such as
            // 9999, show the raw number followed by the unit.
            if (scores >= 10000) {
                scores = scores / 10000;
                this.tvScore.setText(scores + activity.getResources().getString(R.string.login_left_login_score_value) + activity.getResources().getString(R.string.scoreMallUnit));
            } else {
                this.tvScore.setText(scores + activity.getResources().getString(R.string.scoreMallUnit));
            }
            if (!scoreLoaded) {
                scoreLoaded = true;
                // The uid is converted to a string for the request.
                UserScoreManager.getInstance().requestUserInfo(account.getUid() + "");
            }
        }
    }

    public void updateHeader(Account account) {
        // The profile section shows only when an account exists and the application login flag is
        // set; every other case shows the login prompt. The avatar loads through Glide, with the
        // default head image as a placeholder.
        if (account != null && application.isLogins) {
            loginLayout.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.VISIBLE);
            tvNickname.setText(account.getNickName());

            ((com.bumptech.glide.RequestBuilder) Glide.with(context).load(account.getFaceUrl())
                    .placeholder(R.drawable.me_icon_head))
                    .into(ivAvatar);

        } else {
            loginLayout.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(CommonMessages.ScoreEvent jiFenMessageEvent) {
        // This handler needs a current account. Without one the event is dropped.
        Account account = getAccountInfo();
        if (account == null) {
            EventBus.getDefault().removeStickyEvent(jiFenMessageEvent);
            return;
        }
        // addScore is added only when it is positive. A non-negative sumScore then replaces the
        // total, so sumScore wins when both are set. For example, a total of 100 with addScore 5
        // and sumScore -1 gives 105, and with sumScore 300 it gives 300.
        if (jiFenMessageEvent.addScore > 0) {
            account.setScores(account.getScores() + jiFenMessageEvent.addScore);
        }
        if (jiFenMessageEvent.sumScore >= 0) {
            account.setScores(jiFenMessageEvent.sumScore);
        }
        // interactionInfo is replaced only by a non-null value, so an event without interaction
        // data keeps the earlier value.
        if(jiFenMessageEvent.interaction != null){
            interactionInfo = jiFenMessageEvent.interaction;
        }

        // The account is serialized with Gson and saved before the redraw, so the saved copy
        // already holds the new total.
        saveAccount(new Gson().toJson(account));
        // This refreshes the header and the score text.
        refreshScore();
        // Removing the sticky event stops it from being delivered again at the next registration.
        EventBus.getDefault().removeStickyEvent(jiFenMessageEvent);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(CommonMessages.AccountEvent accountEvent) {
        // The event's account is shown as it is; nothing is saved, and the sticky event stays
        // posted.
        updateHeader(accountEvent.account);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(CommonMessages.OutEvent outEvent) {
        // Uses the fragment's account field rather than any data from the event. The header shows
        // the login prompt unless that field is non-null and the login flag is set.
        updateHeader(account);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

}
