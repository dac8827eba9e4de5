/*
 * Drives the shared news widgets in Robolectric activities and checks what a reader would see or
 * trigger. It covers the headline carousel's pages and taps, and the pull-to-refresh and load-more
 * list with its header states and image-load pausing. It also covers the follow buttons on
 * recommended columns, both signed out and signed in against the test server's store, along with
 * the ratio frame, the marquee, the outlined TV tabs, and the share and function rows. Small
 * helpers send drags, find the page on show, tap a row item, and sample where an animation has
 * moved a view. Screens sets up app and sign-in state in some tests and is closed after every
 * test.
 */
package com.galvovex.zhangshanglh.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.bean.RecSubColumn;
import com.galvovex.zhangshanglh.bean.ShareFunctionBean;
import com.galvovex.zhangshanglh.bean.ShareRouteBean;
import com.galvovex.zhangshanglh.comment.ui.CommentActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.newsdetail.model.CollectManager;
import com.galvovex.zhangshanglh.share.ShareHelper;
import com.galvovex.zhangshanglh.subscribe.Screens;
import com.galvovex.zhangshanglh.view.RatioFrameLayout;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shared widgets that the news lists rest on: the header carousel, the pull-to-refresh / load-more list, the row of
 * recommended columns to follow, and the share panel's rows (platforms through the ShareSDK stand-in; collect, comment).
 */
public class WidgetsTest extends AppTestBase {

    @After
    public void close() {
        // Runs after every test, including those that never call Screens.startedApp.
        Screens.closeAll();
    }

    @Test
    public void carouselShowsEveryHeadlineAndOpensTheShownOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ArrayList<HashMap<String, String>> clicked = new ArrayList<>();
        // The last argument receives the data map of each headline tapped, so the clicked list
        // records every tap in order.
        NewHeaderView header = new NewHeaderView(activity, 3, 1, 1.5, false, new Column(), clicked::add);
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        // Three headlines with fileID 1 to 3 and titles 头条1 to 头条3. Only the title is checked
        // later.
        for (int i = 1; i <= 3; i++) {
            HashMap<String, String> m = new HashMap<>();
            m.put("fileID", "" + i);
            m.put("title", "头条" + i);
            m.put("articleType", "99");
            m.put("countClick", "10");
            m.put("publishTime", "2026-12-14 08:00:00");
            list.add(m);
        }
        header.setData(list);
        FrameLayout root = new FrameLayout(activity);
        root.addView(header);
        activity.setContentView(root);
        ViewPager pager = header.viewPager.getViewPager();
        // The pager may not start at 0. The expected headline is list index (start + i) % 3, so if
        // start were 3, page i = 1 would be position 4, and 4 % 3 = 1 gives 头条2.
        int start = pager.getCurrentItem();
        for (int i = 0; i < 3; i++) {
            // No smooth scroll, so the page switches at once and only a short wait is needed
            // before the page is found.
            pager.setCurrentItem(start + i, false);
            waitFor(() -> false, 50);
            View page = pageAt(pager, pager.getCurrentItem());
            String title = ((TextView) page.findViewById(R.id.title)).getText().toString();
            assertEquals("headline of page " + i, list.get(((start + i) % 3)).get("title"), title);
            page.performClick();
            // The newest entry in clicked must be the headline whose title is on screen, so a tap
            // on a neighbouring page would fail here.
            assertEquals("a tap opens the headline on show", title, clicked.get(clicked.size() - 1).get("title"));
        }
        // One callback per tap: three taps, three entries.
        assertEquals(3, clicked.size());
        // a refresh leaves one headline: it shows on its own, and a tap opens it
        header.setData(new ArrayList<>(list.subList(0, 1)));
        // With one headline the tap goes to headerViewLay, not to a pager page. Its result is the
        // fourth entry, index 3.
        header.headerViewLay.performClick();
        assertEquals("头条1", clicked.get(3).get("title"));
    }

    /**
     * Position is used only in the failure message. The page is chosen by its left edge alone.
     */
    private static View pageAt(ViewPager pager, int position) {
        // the page views are laid out side by side: the one on show starts at the pager's scroll offset
        for (int i = 0; i < pager.getChildCount(); i++) {
            View c = pager.getChildAt(i);
            // ViewPager keeps the neighbouring pages as children, offset by page widths, so only
            // the shown page's left edge equals the pager's scrollX.
            if (c.getLeft() == pager.getScrollX()) return c;
        }
        throw new AssertionError("no page shown at " + position);
    }

    @Test
    public void pullPastTheHeaderRefreshesAndScrollingToTheEndLoadsMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListViewOfNews list = new ListViewOfNews(activity);
        String[] rows = new String[60];
        for (int i = 0; i < rows.length; i++) rows[i] = "row " + i;
        BaseAdapter adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        final int[] refreshed = {0};
        final int[] more = {0};
        list.setOnRefreshListener(() -> refreshed[0]++);
        list.setOnGetBottomListener(() -> more[0]++);
        activity.setContentView(list);
        // An exact 480 × 800 measure and layout gives the rows and the header real positions
        // before any touch is sent.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // the header sits hidden above the first row, its top padding minus its own height
        int headerHeight = -list.getHeaderView().getPaddingTop();
        assertTrue(headerHeight > 0);
        // a short pull (less than three header heights) falls back without refreshing
        drag(list, 100, 100 + 3 * headerHeight / 2);
        assertEquals(0, refreshed[0]);
        // a long pull, released, refreshes once and shows the refreshing state
        drag(list, 100, 100 + 3 * headerHeight + 120);
        assertEquals(1, refreshed[0]);
        TextView tips = list.getHeaderView().findViewById(R.id.head_tipsTextView);
        assertEquals(activity.getString(R.string.pull_to_refresh_refreshing_label), tips.getText().toString());
        list.finishRefresh();
        // Gives the header 900 ms to settle back before the pull label is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), tips.getText().toString());

        // reaching the last row asks for more once
        list.setSelection(rows.length);
        list.layout(0, 0, 480, 800);
        waitFor(() -> more[0] > 0, 1000);
        // A second trip to the end, followed by a wait, must not ask for more: the count stays at
        // 1.
        list.setSelection(rows.length);
        list.layout(0, 0, 480, 800);
        waitFor(() -> false, 100);
        assertEquals(1, more[0]);
    }

    @Test
    public void aFlingPausesImageLoadsAndStoppingResumesThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListViewOfNews list = new ListViewOfNews(activity);
        String[] rows = new String[60];
        for (int i = 0; i < rows.length; i++) rows[i] = "row " + i;
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // A fling at 4000 px/s. Glide's requests for this activity must be paused while the list
        // moves and resumed once 5 seconds of idling bring it to rest.
        list.fling(4000);
        assertTrue("paused while the list flings", Glide.with(activity).isPaused());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse("loading again once it comes to rest", Glide.with(activity).isPaused());
    }

    /**
     * Moves go in 30 px steps, and each event time is offset by its y value in ms. For 100 to 190
     * the moves are at 130, 160 and 190, then the release at 190, 1 ms after the last move.
     */
    private static void drag(View v, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int y = fromY + 30; y < toY; y += 30) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + toY, MotionEvent.ACTION_MOVE, 100, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + toY + 1, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void followAndUnfollowChangeTheTappedColumnOnly() {
        Screens.startedApp(server);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the recommended columns of one category, as a news list row carries them ("recSubs")
        List<Map<String, Object>> cols = new ArrayList<>();
        // Keeps the columns whose parentID is 200. The ".0" is stripped so that an ID stored as a
        // number, shown as "200.0", still matches.
        for (Map<String, Object> c : server.store.list("subcolumns")) if ("200".equals(String.valueOf(c.get("parentID")).replace(".0", ""))) cols.add(c);
        // Goes through JSON so the beans come from the same parsing the app uses for "recSubs".
        List<RecSubColumn.RecSubsBean> recSubs = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(new Gson().toJson(cols));
        SubHorizotalList row = new SubHorizotalList(activity, activity, "推荐政务号", "200", recSubs, 2, "", 2);
        activity.setContentView(row);
        ViewGroup cards = row.findViewById(R.id.news_sub_context_lay);
        // The server's sample data has three columns under parent 200, so the row builds three
        // cards.
        assertEquals(3, cards.getChildCount());
        TextView first = cards.getChildAt(0).findViewById(R.id.sub_col_item_dy_iv);
        assertEquals(activity.getString(R.string.sub_dy), first.getText().toString());

        // a reader who hasn't signed in is sent to sign in, and nothing is followed
        first.performClick();
        // A signed-out tap starts the sign-in activity, and the 200 ms wait gives any stray
        // request time to reach the store before the store is checked as empty.
        assertEquals(NewLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> false, 200);
        assertTrue(server.store.list("subscriptions").isEmpty());

        Screens.signIn(server, 1);
        long cid = recSubs.get(0).getColumnID();
        first.performClick();
        // The follow is checked on the server for user 1, and then by the label switching to
        // sub_ydy.
        assertTrue("followed", waitFor(() -> Screens.subscribed(server, 1).contains(cid), 10000));
        assertTrue(waitFor(() -> activity.getString(R.string.sub_ydy).equals(first.getText().toString()), 3000));
        // The click changes the bean in recSubs itself, and only for the tapped column.
        assertTrue("the tapped column is followed", recSubs.get(0).isSubscribed());
        assertFalse("the last one isn't", recSubs.get(2).isSubscribed());

        // tapped again, it is unfollowed
        first.performClick();
        assertTrue("unfollowed", waitFor(() -> !Screens.subscribed(server, 1).contains(cid), 10000));
        assertTrue(waitFor(() -> activity.getString(R.string.sub_dy).equals(first.getText().toString()), 3000));
        assertFalse(recSubs.get(0).isSubscribed());
    }

    @Test
    public void aColumnWithNoLogoOpensAndAFollowTheServerRefusesIsNotRetried() {
        Screens.startedApp(server);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // a column the server no longer has, sent without a logo
        List<RecSubColumn.RecSubsBean> recSubs = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData("[{\"columnID\":299,\"columnName\":\"旧栏目\"}]");
        SubHorizotalList row = new SubHorizotalList(activity, activity, "推荐政务号", "200", recSubs, 2, "", 2);
        activity.setContentView(row);
        row.findViewById(R.id.sub_col_item_lay).performClick();
        // Tapping the card passes the column ID as the string extra "cid".
        assertEquals("299", shadowOf(activity).getNextStartedActivity().getStringExtra("cid"));

        Screens.signIn(server, 1);
        TextView follow = row.findViewById(R.id.sub_col_item_dy_iv);
        follow.performClick();
        // The refusal shows sub_dy_fail. The bean stays unfollowed and the label stays at sub_dy.
        assertTrue(waitFor(() -> activity.getString(R.string.sub_dy_fail).equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(recSubs.get(0).isSubscribed());
        assertEquals(activity.getString(R.string.sub_dy), follow.getText().toString());
    }

    @Test
    public void aRatioChangedAfterLayoutResizesTheImageFrame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflated against a throwaway parent for its layout params, but not attached, so it can
        // become the content view.
        View row = LayoutInflater.from(activity).inflate(R.layout.news_list_ad_item, new FrameLayout(activity), false);
        activity.setContentView(row);
        // Lets a layout pass run so the frame has a real width.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RatioFrameLayout frame = row.findViewById(R.id.layoutAdRatio);
        int width = frame.getWidth();
        assertTrue(width > 0);
        // a big-picture row rebound at 2:1, as the news adapters set it
        frame.setRatioCusCode(2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The height is width / 2 in integer division: a width of 480 gives 240, and 481 also
        // gives 240.
        assertEquals(width / 2, frame.getHeight());
    }

    @Test
    public void theMarqueeSwitchesWithTheAnimationsItWasStartedWith() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MarqueeView marquee = new MarqueeView(activity);
        activity.setContentView(marquee);
        marquee.startNoticesWithAnim(Arrays.asList("快讯一", "快讯二", "快讯三"), R.anim.anim_left_in, R.anim.anim_right_out);
        // the first notice shows at once, the second one interval + animation time later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(1, marquee.getPosition());
        // loadAnimation returns a new instance each time, so the animations are compared by where
        // they move a view halfway through, not by identity.
        assertArrayEquals(midway(AnimationUtils.loadAnimation(activity, R.anim.anim_left_in)), midway(marquee.getInAnimation()), 0.01f);
        assertArrayEquals(midway(AnimationUtils.loadAnimation(activity, R.anim.anim_right_out)), midway(marquee.getOutAnimation()), 0.01f);
    }

    @Test
    public void aTapAfterAShorterListGivesTheNoticeShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MarqueeView marquee = new MarqueeView(activity);
        activity.setContentView(marquee);
        marquee.startNotices(Arrays.asList("快讯一", "快讯二", "快讯三"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        // the quick-news row bound again with two notices, as RvNewsAdapter binds it
        List<Integer> tapped = new ArrayList<>();
        // Repeats a rebind: stop, take clicks itself, restart with two notices. The marquee was at
        // position 1 of the old list.
        marquee.stopFlipping();
        marquee.setOnClickListener(marquee);
        marquee.startNotices(Arrays.asList("快讯四", "快讯五"));
        marquee.setOnItemClickListener(tapped::add);
        shadowOf(Looper.getMainLooper()).idle();
        // After the rebind the first new notice shows, and a tap reports index 0, not the old
        // position.
        assertEquals("快讯四", ((TextView) marquee.getCurrentView()).getText().toString());
        marquee.performClick();
        assertEquals(Arrays.asList(0), tapped);
    }

    /** Where a translate animation has moved a 100 x 100 view halfway through. */
    private static float[] midway(Animation a) {
        // Sets view and parent to 100 × 100, starts at time 0, and samples at half the duration.
        // Only the matrix's translate entries are returned.
        a.initialize(100, 100, 100, 100);
        a.setStartTime(0);
        Transformation t = new Transformation();
        a.getTransformation(a.getDuration() / 2, t);
        float[] v = new float[9];
        t.getMatrix().getValues(v);
        return new float[]{v[Matrix.MTRANS_X], v[Matrix.MTRANS_Y]};
    }

    @Test
    public void theTvCastTabOutlinesFollowThePageShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // A minimal adapter: three empty TextView pages, added and removed as the pager asks.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(activity);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        TvCastThreeColumnTabLayout tabs = new TvCastThreeColumnTabLayout(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(tabs);
        root.addView(pager);
        activity.setContentView(root);
        // Red is the outline of the selected tab, and the pager drives which tab that is.
        tabs.setData(new ArrayList<>(Arrays.asList("CCTV-1", "CCTV-2", "CCTV-3")), Color.RED, pager);
        // A smooth move to the last page, followed by a short wait, before the outlines are read.
        pager.setCurrentItem(2);
        waitFor(() -> false, 50);
        assertEquals(Color.RED, outline(tabs, 2));
        // Tabs that are not selected keep the #EDEDED outline.
        assertEquals(Color.parseColor("#EDEDED"), outline(tabs, 0));
    }

    private static int outline(TvCastThreeColumnTabLayout tabs, int i) {
        View tv = tabs.getTabAt(i).getCustomView().findViewById(R.id.three_item_tv);
        // The tab text's background must be a GradientDrawable. Its stroke colour comes from
        // Robolectric's shadow.
        return shadowOf((GradientDrawable) tv.getBackground()).getStrokeColor();
    }

    /** The share panel's platform row, as the video list's "more" button fills it for an article. */
    private static ShareRouteHorizotalList shareRow(Activity activity, int... titles) {
        ShareHelper share = ShareHelper.getInstance(activity.getApplicationContext());
        // The article link for item 1101, which the row also receives as its share link.
        String link = share.buildShareUrl(1101, activity);
        List<ShareRouteBean> routes = new ArrayList<>();
        for (int title : titles) {
            // Only the copy-link route carries the article link. The others carry the video URL.
            routes.add(new ShareRouteBean(R.drawable.share_wechat, activity.getString(title), "", title == R.string.logo_share_copylink ? link : "http://127.0.0.1/video/1101.mp4"));
        }
        ShareRouteHorizotalList row = new ShareRouteHorizotalList(activity, activity, routes, "节前食品安全专项检查启动", link, "1101");
        activity.setContentView(row);
        return row;
    }

    private static void tapItem(View row, int i) {
        ViewGroup items = row.findViewById(R.id.video_share_context_lay);
        // Each child of the row's container is one route. The click goes to its inner
        // share_col_item_lay.
        items.getChildAt(i).findViewById(R.id.share_col_item_lay).performClick();
    }

    @Test
    public void sharingToQQGoesToThePlatformAndCopyLinkCopiesTheLink() {
        Screens.startedApp(server);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareRouteHorizotalList row = shareRow(activity, R.string.ssdk_qq, R.string.logo_share_copylink);
        tapItem(row, 0);
        // the QQ platform is handed the article's link and the share completes
        assertTrue(waitFor(() -> activity.getString(R.string.share_success).equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The newest entry in the SDK's record of shares must be the QQ platform.
        assertEquals(QQ.NAME, Platform.getShared().get(Platform.getShared().size() - 1).getPlatform());
        tapItem(row, 1);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text ends with a newline and then the article link, and a separate call
        // rebuilds that link to compare.
        assertTrue(copied, copied.endsWith("\n" + ShareHelper.getInstance(activity).buildShareUrl(1101, activity)));
        assertEquals(activity.getString(R.string.share_title_already_copy), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingToWeChatAndMomentsGoesToThePlatform() {
        Screens.startedApp(server);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareRouteHorizotalList row = shareRow(activity, R.string.ssdk_wechat, R.string.ssdk_wechatmoments);
        for (int i = 0; i < 2; i++) {
            // Resetting the toasts each time stops the second route's wait from passing on the
            // first route's success toast.
            ShadowToast.reset();
            tapItem(row, i);
            assertTrue("route " + i, waitFor(() -> activity.getString(R.string.share_success).equals(ShadowToast.getTextOfLatestToast()), 5000));
        }
    }

    @Test
    public void theFunctionRowCollectsAndOpensTheComments() {
        Screens.startedApp(server);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> article = new HashMap<>();
        article.put("fileID", "1101");
        article.put("title", "节前食品安全专项检查启动");
        article.put("pic1", "");
        // Both beans carry the same article map. The dialog is attached only through the first
        // bean, yet the collect tap must also close the panel.
        List<ShareFunctionBean> functions = Arrays.asList(new ShareFunctionBean(R.drawable.dialog_comment, "评论", 0, article),
                new ShareFunctionBean(R.drawable.dialog_collect_new_nor, "收藏", 0, article));
        ShareFunctionHorizotalList row = new ShareFunctionHorizotalList(activity, activity, functions);
        Dialog panel = new Dialog(activity);
        panel.setContentView(row);
        functions.get(0).setDialog(panel);
        panel.show();

        tapItem(row, 1);
        // Collecting goes by the article's fileID, "1101".
        assertTrue("collected", CollectManager.getInstance().isCollected("1101"));
        assertEquals(activity.getString(R.string.collect_success), ShadowToast.getTextOfLatestToast());
        assertFalse("the panel closes", panel.isShowing());
        tapItem(row, 1);
        // A second collect tap removes the article again.
        assertFalse("a second tap removes it", CollectManager.getInstance().isCollected("1101"));

        // The panel is shown again so the comment tap can be seen closing it.
        panel.show();
        tapItem(row, 0);
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        // The string fileID "1101" reaches the comment screen as the int extra newsid.
        assertEquals(1101, comments.getIntExtra("newsid", 0));
        assertFalse(panel.isShowing());
    }
}
