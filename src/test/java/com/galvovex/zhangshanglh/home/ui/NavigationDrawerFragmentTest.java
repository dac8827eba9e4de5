/*
 * Tests the home screen's left drawer and its "me" tab against the stub server. Before each case
 * the server's config is written into ThemeData as the app's config, and it is cleared again
 * afterwards. Cases open HomeActivity either as a guest or after signInAs. signInAs caches the
 * loginDy answer under "login" and sets isLogins. Rows and views are tapped through pickRow and
 * click, which space taps using the shared lastTap time. Each started screen is read with next(),
 * which takes intents off the activity's started-activity queue in order, so every tap must be
 * followed by exactly one next() before the next tap is checked.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.stubserver.Json;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.activity.BaoLiaoActivity;
import com.galvovex.zhangshanglh.common.UserScoreManager;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.epaper.ui.EpapaerActivity;
import com.galvovex.zhangshanglh.home.HomeScreens;
import com.galvovex.zhangshanglh.jifenMall.CreditActivity;
import com.galvovex.zhangshanglh.memberCenter.AccountTestBase;
import com.galvovex.zhangshanglh.memberCenter.ui.MyMemberCenterActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.PersonalInfoActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.SettingActivity;
import com.galvovex.zhangshanglh.search.ui.SearchNewsActivity;
import com.galvovex.zhangshanglh.welcome.beans.ConfigResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The left drawer (NavigationDrawerFragment) and the "me" tab (HomeUserCenterFragment) of HomeActivity: their entries open their screens. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class NavigationDrawerFragmentTest extends AccountTestBase {
    /**
     * The mall address the stub serves; the mall screen gets it with sid appended, and with uid as
     * well when a reader is signed in.
     */
    private static final String MALL = "https://mall.example/index.html";

    /** The config that the splash keeps for the home (SplashDownloadService): it shows the "me" tab. */
    @Before
    public void servedConfig() {
        ((ThemeData) ReaderApplication.getInstace()).configResponse = ConfigResponse.objectFromData(Json.write(server.store.object("config")));
    }

    @After
    public void close() {
        // Closing the screens first means no open activity still reads the config when it is
        // cleared on the next line.
        HomeScreens.closeAll();
        ((ThemeData) ReaderApplication.getInstace()).configResponse = null;
    }

    @Test
    public void aGuestsDrawerEntriesOpenTheirScreensAndTheAccountOnesGoToLogin() {
        HomeActivity home = HomeScreens.open(server, HomeActivity.class, null);
        ListView menu = drawer(home);
        // The twelve rows in this exact order; pickRow relies on these labels to find a row's
        // position.
        assertEquals(Arrays.asList("积分商城", "有赞商城", "我的活动", "我的评论", "我的收藏", "搜索", "数字报", "我要爆料", "邀请好友", "扫一扫", "设置", "关于我们"), rows(menu));
        // A guest's drawer title shows the login label rather than a name.
        assertEquals(home.getString(R.string.login_left_login_name), ((TextView) home.findViewById(R.id.title_nickname_left)).getText().toString());

        click(home.findViewById(R.id.login_head_left));
        assertEquals(NewLoginActivity.class.getName(), next(home).getComponent().getClassName());
        // The score line of a guest also leads to login, but with isdetail set to true, unlike the
        // tap on the head image.
        click(home.findViewById(R.id.tv_user_score));
        Intent login = next(home);
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isdetail", false));

        // Comments need an account, so a guest is sent to login and shown the please_login toast.
        pickRow(menu, "我的评论");
        assertEquals(NewLoginActivity.class.getName(), next(home).getComponent().getClassName());
        assertEquals(home.getString(R.string.please_login), toast());

        // Favourites open without an account, with mctype 4; a signed-in reader's comments use
        // mctype 1.
        pickRow(menu, "我的收藏");
        Intent collect = next(home);
        assertEquals(MyMemberCenterActivity.class.getName(), collect.getComponent().getClassName());
        assertEquals(4, collect.getIntExtra("mctype", 0));
        pickRow(menu, "搜索");
        Intent search = next(home);
        assertEquals(SearchNewsActivity.class.getName(), search.getComponent().getClassName());
        // Search from the drawer is scoped to columnId "0".
        assertEquals("0", search.getStringExtra("columnId"));
        pickRow(menu, "数字报");
        assertEquals(EpapaerActivity.class.getName(), next(home).getComponent().getClassName());
        pickRow(menu, "我要爆料");
        assertEquals(BaoLiaoActivity.class.getName(), next(home).getComponent().getClassName());
        pickRow(menu, "我的活动");
        assertEquals(MySourceReplyListActivity.class.getName(), next(home).getComponent().getClassName());
        pickRow(menu, "有赞商城");
        assertEquals(YouZanBasicActivity.class.getName(), next(home).getComponent().getClassName());
        pickRow(menu, "扫一扫");
        assertEquals(ScanActivity.class.getName(), next(home).getComponent().getClassName());
        pickRow(menu, "设置");
        assertEquals(SettingActivity.class.getName(), next(home).getComponent().getClassName());
        pickRow(menu, "关于我们");
        assertEquals(com.galvovex.zhangshanglh.memberCenter.ui.AboutActivity.class.getName(), next(home).getComponent().getClassName());

        pickRow(menu, "积分商城");
        Intent[] mall = new Intent[1];
        // The mall address is fetched from getMall before the screen starts, so the test polls the
        // started-activity queue; the array lets the lambda hand back the intent it found.
        assertTrue("mall address from getMall", waitFor(() -> (mall[0] = shadowOf(home).getNextStartedActivity()) != null, 10000));
        assertEquals(CreditActivity.class.getName(), mall[0].getComponent().getClassName());
        // A guest's mall address carries only sid, with no uid.
        assertEquals(MALL + "?sid=xky", mall[0].getStringExtra("url"));
    }

    @Test
    public void aSignedInReadersDrawerShowsTheAccountAndOpensProfileScoreInviteAndTheirMall() {
        Map<String, Object> user = signInAs("13800000002");
        HomeActivity home = HomeScreens.open(server, HomeActivity.class, null);
        ListView menu = drawer(home);
        TextView name = home.findViewById(R.id.title_nickname_left);
        // The account's name is filled in asynchronously, so the test pumps until 李娜 appears
        // instead of reading it at once.
        assertTrue("account in the drawer", HomeScreens.pump(home, () -> "李娜".contentEquals(name.getText()), 5000));
        // The score is shown as the number followed by the scoreMallUnit string, here 35.
        assertEquals("35" + home.getString(R.string.scoreMallUnit), ((TextView) home.findViewById(R.id.tv_user_score)).getText().toString());

        click(home.findViewById(R.id.login_head_left));
        assertEquals(PersonalInfoActivity.class.getName(), next(home).getComponent().getClassName());
        click(home.findViewById(R.id.tv_user_score));
        Intent score = next(home);
        assertEquals(HomeInviteCodeWebViewActivity.class.getName(), score.getComponent().getClassName());
        // A signed-in reader's score tap opens the web page for their own score, addressed by uid
        // 2.
        assertTrue(score.getStringExtra("url"), score.getStringExtra("url").endsWith("/myScore?uid=2&sid=xky"));
        click(home.findViewById(R.id.tv_shareto_friend));
        Intent invite = next(home);
        assertEquals(HomeInviteCodeWebViewActivity.class.getName(), invite.getComponent().getClassName());
        // The invite address is built from the login answer's inviteCode with inviteNum=0;
        // startsWith allows further parameters after these.
        assertTrue(invite.getStringExtra("url"), invite.getStringExtra("url").startsWith("https://h5.newsapp.example/invitecode?sid=xky&uid=2&code="
                + user.get("inviteCode") + "&inviteNum=0"));

        pickRow(menu, "我的评论");
        Intent comments = next(home);
        assertEquals(MyMemberCenterActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(1, comments.getIntExtra("mctype", 0));
        pickRow(menu, "积分商城");
        Intent[] mall = new Intent[1];
        assertTrue(waitFor(() -> (mall[0] = shadowOf(home).getNextStartedActivity()) != null, 10000));
        // Signed in, the mall address gains uid=2 after sid.
        assertEquals(MALL + "?sid=xky&uid=2", mall[0].getStringExtra("url"));
    }

    @Test
    public void theMeTabListsTheSameEntriesAndShowsWhoIsSignedIn() {
        HomeActivity home = HomeScreens.open(server, HomeActivity.class, null);
        HomeUserCenterFragment me = meTab(home);
        // A guest's me tab shows the login block and hides the user block.
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.login_layout).getVisibility());
        assertEquals(View.GONE, me.getView().findViewById(R.id.user_info_layout).getVisibility());
        ListView list = me.myListView;
        // Twelve rows after the headers, the same count as the drawer's menu.
        assertEquals(12, list.getAdapter().getCount() - list.getHeaderViewsCount());
        click(me.getView().findViewById(R.id.left_smallPhoto));
        assertEquals(NewLoginActivity.class.getName(), next(home).getComponent().getClassName());
        pickRow(list, "我的评论");
        assertEquals(NewLoginActivity.class.getName(), next(home).getComponent().getClassName());
        pickRow(list, "数字报");
        Intent paper = next(home);
        assertEquals(EpapaerActivity.class.getName(), paper.getComponent().getClassName());
        // Opened from the me tab, the e-paper screen gets leftOrTab "1".
        assertEquals("1", paper.getStringExtra("leftOrTab"));
        // A new HomeActivity is opened after signing in, so the me tab is built again for the new
        // account rather than reused.
        HomeScreens.closeAll();

        signInAs("13800000001");
        HomeActivity again = HomeScreens.open(server, HomeActivity.class, null);
        HomeUserCenterFragment mine = meTab(again);
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.user_info_layout).getVisibility());
        assertEquals("张明", ((TextView) mine.getView().findViewById(R.id.left_personalName)).getText().toString());
        // Reader 1 starts at 120, the value the score case below restores.
        assertEquals("120" + again.getString(R.string.scoreMallUnit), ((TextView) mine.getView().findViewById(R.id.hy_left_jfNumber)).getText().toString());
        pickRow(mine.myListView, "邀请好友");
        Intent invite = next(again);
        assertEquals(HomeInviteCodeWebViewActivity.class.getName(), invite.getComponent().getClassName());
        assertTrue(invite.getStringExtra("url"), invite.getStringExtra("url").endsWith("/invitecode?sid=xky&uid=1&code=ZM1001"));
        click(mine.getView().findViewById(R.id.left_smallPhoto));
        assertEquals(PersonalInfoActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void theMeTabShowsTheScoreTheReaderEarns() {
        signInAs("13800000001");
        HomeActivity home = HomeScreens.open(server, HomeActivity.class, null);
        TextView score = meTab(home).getView().findViewById(R.id.hy_left_jfNumber);
        String unit = home.getString(R.string.scoreMallUnit);
        assertTrue(HomeScreens.pump(home, () -> ("120" + unit).contentEquals(score.getText()), 5000));
        try {
            // The server must add 3 for this behaviour, taking 120 to 123.
            UserScoreManager.getInstance().commitScoreBehavior("4", "1");   // the reader shares an article
            assertTrue(score.getText().toString(), HomeScreens.pump(home, () -> ("123" + unit).contentEquals(score.getText()), 10000));
        } finally {
            // Done in finally because the stored user record is what the later cases read; without
            // it a failed run would leave them with a changed score.
            server.store.find("users", "uid", 1).put("scores", 120);   // as the other cases expect it
        }
    }

    @Test
    public void aReaderWithoutNameOrPhoneIsShownByTheAppsNameInTheDrawer() {
        // an outside sign-in (WeChat, QQ) that set no nickname and bound no phone
        CacheManager.get(ReaderApplication.getInstace()).put("login", "{\"success\":true,\"uid\":9,\"userID\":\"9\",\"nickName\":\"\",\"mobile\":\"\",\"uType\":1}");
        ReaderApplication.getInstace().isLogins = true;
        HomeActivity home = HomeScreens.open(server, HomeActivity.class, null);
        drawer(home);
        // With neither a nickname nor a mobile, the drawer title falls back to the app_name
        // string.
        assertEquals(home.getString(R.string.app_name), ((TextView) home.findViewById(R.id.title_nickname_left)).getText().toString());
    }

    /** Signs in through the server's loginDy as the login screen does, keeping its answer as the account ("login"). */
    private static Map<String, Object> signInAs(String mobile) {
        // Every reader signs in with the same fixed password value.
        try (InputStream in = new URL(server.address() + "/api/loginDy?mobile=" + mobile + "&password=e14fcd72fc01736928c70c08a0328de5").openStream()) {
            String account = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            ReaderApplication app = ReaderApplication.getInstace();
            // The raw answer is cached as-is under "login" and isLogins is set, the two things the
            // app checks to treat a reader as signed in.
            CacheManager.get(app).put("login", account);
            app.isLogins = true;
            // The same answer is parsed and returned so cases can read fields such as inviteCode.
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) Json.parse(account);
            return m;
        } catch (Exception e) {
            // Any I/O or parse failure becomes an AssertionError, so callers need no throws clause
            // and the case fails at this point.
            throw new AssertionError(e);
        }
    }

    /** Opens the drawer from the toolbar's button, as the reader does, and gives its menu. */
    private static ListView drawer(HomeActivity home) {
        // The toolbar button with this id is what opens the drawer.
        home.findViewById(R.id.img_wx_home_msg).performClick();
        // the drawer slides in as frames are drawn (ViewDragHelper scrolls in computeScroll)
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888);
        assertTrue("drawer open", HomeScreens.pump(home, () -> {
            home.getWindow().getDecorView().draw(new android.graphics.Canvas(frame));
            return home.mNavigationDrawerFragment.isDrawerOpen();
        }, 5000));
        // Only returned after the drawer is open, so its menu rows exist.
        return home.findViewById(R.id.list_left_drawer);
    }

    private static HomeUserCenterFragment meTab(HomeActivity home) {
        View bar = home.findViewById(R.id.ll_home_bottom_navigation_bottom);
        // The me tab is taken as the bar's second child, and its label is checked so a change in
        // the bar's order fails here rather than later.
        TextView tab = (TextView) ((android.view.ViewGroup) bar).getChildAt(1);
        assertEquals("我的", tab.getText().toString());
        click(tab);
        // Laying out after the click lets the fragment's view attach so isVisible is true.
        HomeScreens.layout(home);
        HomeUserCenterFragment me = null;
        // If several visible HomeUserCenterFragment instances were found, the last one wins.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeUserCenterFragment && f.isVisible()) me = (HomeUserCenterFragment) f;
        }
        assertNotNull("me tab shown", me);
        return me;
    }

    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        // Skips header rows and reads each item's left label, so every adapter item after the
        // headers must be a MenuItem2.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) out.add(((MenuItem2) list.getAdapter().getItem(i)).getLeftName());
        return out;
    }

    private static void pickRow(ListView list, String name) {
        // An unknown name gives indexOf -1 and so a position one below the headers, which the next
        // line rejects; with one header, for example, 我的评论 at index 3 becomes position 4.
        int at = list.getHeaderViewsCount() + rows(list).indexOf(name);
        assertTrue(name, at >= list.getHeaderViewsCount());
        spaced(600); // taps at least 500 ms apart, as a reader's are
        // A fresh row view is built for the click, and its position is also passed as its id.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        // Records this tap's time so the next spaced call measures from it.
        lastTap = System.currentTimeMillis();
        waitFor(() -> true, 0);
    }

    private static void click(View v) {
        spaced(600); // taps at least 500 ms apart, as a reader's are
        v.performClick();
        lastTap = System.currentTimeMillis();
        waitFor(() -> true, 0);
    }

    private static Intent next(HomeActivity home) {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk through the
        // started screens in order and give null when none is left.
        Intent i = shadowOf(home).getNextStartedActivity();
        assertNotNull("a screen opened", i);
        return i;
    }
}
