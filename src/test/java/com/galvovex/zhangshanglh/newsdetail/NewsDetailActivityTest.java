/*
 * Opens article detail screens the way a home list row does: openFromList builds the intent
 * through NewsIntentLauncher from the server's article record. The tests check the page built from
 * the local template with article.js written beside it, the counts, the read mark, praise and
 * favourite remembered across openings, share-by-copy, read-aloud, AudioService playback, tipping
 * and comments. The helpers url() and text() read the last address loaded into the platform
 * WebView inside mWebView and the text of a TextView. Tests poll with waitFor, because the page,
 * the counts and the server posts arrive later, and they call pause() before each page link they
 * drive through the WebViewClient.
 */
package com.galvovex.zhangshanglh.newsdetail;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.zhangshanglh.ArtTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.comment.ui.CommentActivity;
import com.galvovex.zhangshanglh.common.NewsIntentLauncher;
import com.galvovex.zhangshanglh.common.ReadStatusHelper;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.newsdetail.model.CollectManager;
import com.galvovex.zhangshanglh.newsdetail.model.PraiseManager;
import com.galvovex.zhangshanglh.newsdetail.service.AudioService;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.home.ui.HomeWebPagesTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An article opened from a list: the page from the local template and the article file, its counts, praise, favourite and comments. */
public class NewsDetailActivityTest extends ArtTestBase {

    @Test
    public void articleLoadsIntoTheTemplateWithItsCounts() throws Exception {
        // Two comments rooted at article 1004, so the comment count should reach "2".
        addComment(1004, "第一条");
        addComment(1004, "第二条");
        NewsDetailService.NewsDetailActivity detail = openFromList(1004);
        // The page waits up to 15 seconds, since it loads only after the template and article file
        // are prepared.
        assertTrue("page " + url(detail), waitFor(() -> url(detail) != null && url(detail).contains("/FounderReader/localClientTemplate/news_detail.html?"), 15000));
        File js = new File(detail.getFilesDir(), "FounderReader/localClientTemplate/article.js");
        assertTrue("article.js beside the page", js.exists());
        String article = new String(Files.readAllBytes(js.toPath()), StandardCharsets.UTF_8);
        // article.js assigns the article as gArticleJson, and it must contain the article's text.
        assertTrue(article, article.startsWith("var gArticleJson = ") && article.contains("冬季供暖全面开启"));
        // The query begins with the sid resource string, followed by cid=1.
        assertTrue(url(detail).contains("news_detail.html?" + detail.getString(R.string.sid) + "&cid=1&"));
        assertTrue("counts", waitFor(() -> "2".equals(text(detail, R.id.tv_detail_comment_num)), 10000));
        assertEquals("3", text(detail, R.id.tv_detail_praise_num));
    }

    @Test
    public void thePageGetsTheReaderAsTheSameText() throws Exception {
        NewsDetailService.NewsDetailActivity detail = openFromList(1004);
        // The page must be loaded before logging in, so the reader it asks for afterwards is the
        // signed-in one.
        assertTrue("page " + url(detail), waitFor(() -> url(detail) != null && url(detail).contains("/FounderReader/localClientTemplate/news_detail.html?"), 15000));
        logIn(2);
        HomeWebPagesTest.nickName("O'Neil \"100%\"");
        WebView page = (WebView) detail.mWebView.getChildAt(0);
        assertEquals("O'Neil \"100%\"", new JSONObject(HomeWebPagesTest.askedReader(page, "xkyapp://checkUserLogin?url=")).getString("nickName"));
    }

    @Test
    public void anArticleWhoseFileIsMissingOpensFromTheCopy() throws Exception {
        // The file address points at port 80 on the local host instead of the stub server, so the
        // file cannot be fetched there.
        server.store.find("articles", "fileID", 1006).put("contentUrl", "http://127.0.0.1/api/articleFiles/1006.js");
        NewsDetailService.NewsDetailActivity detail = openFromList(1006);
        assertTrue("page " + url(detail), waitFor(() -> url(detail) != null && url(detail).contains("news_detail.html?"), 15000));
        File js = new File(detail.getFilesDir(), "FounderReader/localClientTemplate/article.js");
        String article = new String(Files.readAllBytes(js.toPath()), StandardCharsets.UTF_8);
        // The page still gets this article's content.
        assertTrue(article, article.contains("图书馆延长开放时间"));
    }

    /** Opening an article marks it read in the read-mark provider; the screen's own intent stays as launched. */
    @Test
    public void anArticleMarkedReadKeepsItsLaunchingIntent() {
        NewsDetailService.NewsDetailActivity detail = openFromList(1004);
        assertTrue(ReadStatusHelper.isNewsRead(detail, 1004));
        // Marking the article read must not rewrite the intent's data or action.
        assertEquals(null, detail.getIntent().getData());
        assertEquals(null, detail.getIntent().getAction());
    }

    @Test
    public void praiseFavouriteAndShare() {
        NewsDetailService.NewsDetailActivity detail = openFromList(1003);
        // Precondition: article 1003 starts unpraised.
        assertFalse(PraiseManager.getInstance().isPraised("1003"));
        String before = text(detail, R.id.tv_detail_praise_num);
        tap(detail.findViewById(R.id.img_detail_praise));
        assertEquals(detail.getString(R.string.prise_sucess), ShadowToast.getTextOfLatestToast());
        // The shown count rises by one at the tap, before the server's counter is checked.
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), text(detail, R.id.tv_detail_praise_num));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img_detail_praise_cancle).getVisibility());
        assertTrue("praise posted", waitFor(() -> Long.valueOf(1).equals(server.store.counters("1003").get("countPraise")), 10000));
        assertTrue(PraiseManager.getInstance().isPraised("1003"));
        tap(detail.findViewById(R.id.img_btn_detail_collect));
        assertEquals(detail.getString(R.string.collect_success), ShadowToast.getTextOfLatestToast());
        assertTrue(CollectManager.getInstance().isCollected("1003"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img_btn_detail_collect_cancle).getVisibility());

        // opened again: both remembered
        NewsDetailService.NewsDetailActivity again = openFromList(1003);
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_detail_praise_cancle).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_btn_detail_collect_cancle).getVisibility());
        // Tapping the cancel icon removes the favourite and shows the plain icon again.
        tap(again.findViewById(R.id.img_btn_detail_collect_cancle));
        assertFalse(CollectManager.getInstance().isCollected("1003"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_btn_detail_collect).getVisibility());
        // Tapping the praised icon only shows had_prise; a praise cannot be taken back.
        tap(again.findViewById(R.id.img_detail_praise_cancle));
        assertEquals(again.getString(R.string.had_prise), ShadowToast.getTextOfLatestToast());
        // This waitFor never succeeds, so it just waits 300 ms to give a stray praise post time to
        // reach the server before the counter is read.
        waitFor(() -> false, 300);
        assertEquals("praised once only", 1L, server.store.counters("1003").get("countPraise"));

        // share: the sheet (ShareSDK stand-in) offers "copy link", which copies the title and the article's link
        tap(again.findViewById(R.id.img_btn_detail_share));
        android.app.AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        // Clicks the sheet's last item, which is "copy link".
        shadowOf(sheet).clickOnItem(shadowOf(sheet).getItems().length - 1);
        ClipboardManager clip = (ClipboardManager) again.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clip.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text is the article title, a newline, then a link containing
        // "/news_detail?newsid=1003_".
        assertTrue(copied, copied.startsWith(server.store.find("articles", "fileID", 1003).get("title") + "\n") && copied.contains("/news_detail?newsid=1003_"));
    }

    @Test
    public void anAdvertOpenedFromThePageLeavesThePraiseToTheArticle() {
        NewsDetailService.NewsDetailActivity detail = openFromList(1005);
        assertTrue(waitFor(() -> url(detail) != null && url(detail).contains("news_detail.html?"), 15000));
        WebView page = (WebView) detail.mWebView.getChildAt(0);
        pause();
        // An adv_detail link inside the page opens LinkNewsDetailActivity for the advert.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.address() + "/adv_detail?aid=77&title=冬季促销&imgUrl=");
        assertEquals(LinkAndAdvDetailService.LinkNewsDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The praise tapped afterwards must still count for article 1005, not for the advert.
        tap(detail.findViewById(R.id.img_detail_praise));
        assertTrue("praise posted", waitFor(() -> Long.valueOf(1).equals(server.store.counters("1005").get("countPraise")), 10000));
        assertTrue(PraiseManager.getInstance().isPraised("1005"));
    }

    @Test
    public void pageReadsAloudPlaysItsAudioAndTakesATipLeftUnpaid() {
        RequestManager.getInstance().cacheManager.remove("app_token");
        String audio = server.address() + "/audio/1004.mp3";
        // The audio address and praiseAmount "2" are set on the server's article before it is
        // opened; the amount reappears as "2.00" in the tip dialog.
        server.store.find("articles", "fileID", 1004).put("音频文件", audio);
        server.store.find("articles", "fileID", 1004).put("praiseAmount", "2");
        // Registers a 90000 ms length for this address with ShadowMediaPlayer; 90000 ms is 01:30,
        // the length the page is later given.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(90000, 0));
        NewsDetailService.NewsDetailActivity detail = openFromList(1004);
        assertTrue(waitFor(() -> url(detail) != null && url(detail).contains("news_detail.html?"), 15000));
        WebView page = (WebView) detail.mWebView.getChildAt(0);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // Called by hand, because the shadow WebView runs no page and never reports that it
        // finished.
        client.onPageFinished(page, url(detail));

        // read aloud: the speech stand-in has no engine (told at start); the page hands its text to the tts_text bridge and asks for it
        assertTrue(waitFor(() -> (detail.getString(R.string.live_init_error) + 21001).equals(ShadowToast.getTextOfLatestToast()), 5000));
        ShadowToast.reset();
        ((NewsDetailService.NewsDetailActivity.TtsJsBridge) shadowOf(page).getJavascriptInterface("tts_text")).getTTSText("冬季供暖全面开启。&&各区同步供暖！");
        pause();
        client.shouldOverrideUrlLoading(page, "clientplayvoice://");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_voice).getVisibility());
        assertTrue(waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("21001"), 5000));

        // audio: AudioService plays the article's audio and the page is given its length
        pause();
        client.shouldOverrideUrlLoading(page, "clientplayaudio://");
        Intent play;
        // Other services may have been started first; the loop skips them until it reaches
        // AudioService or runs out (null).
        do {
            play = shadowOf(detail).getNextStartedService();
        } while (play != null && !AudioService.class.getName().equals(play.getComponent().getClassName()));
        assertNotNull("AudioService started", play);
        // The service is created and started by hand with the captured intent, since Robolectric
        // does not run started services.
        ServiceController<AudioService> service = Robolectric.buildService(AudioService.class, play).create().startCommand(0, 1);
        // The page is told the audio length through an audioContrl address containing "01:30".
        assertTrue(url(detail), waitFor(() -> url(detail).contains("audioContrl") && url(detail).contains("01:30"), 5000));
        assertEquals(audio, AudioService.currentUrl);
        service.destroy();
        // Sticky events stay in the default EventBus after the service ends, so they are cleared
        // to keep them from reaching later tests.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();

        // tip: the server's channels offered, an order placed, the payment stand-in answers unpaid and the page is told nothing
        pause();
        client.shouldOverrideUrlLoading(page, "goappreciate://?aid=1004&money=2");
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 10000));
        ListView channels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.payment_channel_list);
        // Clicks the channel at position 1 in the popup's list.
        channels.performItemClick(channels.getAdapter().getView(1, null, channels), 1, 1);
        assertTrue("ordered", waitFor(() -> server.store.list("orders").size() == 1, 10000));
        Map<String, Object> order = server.store.list("orders").get(0);
        // The stored order holds the article id, the channel chosen and status 0.
        assertEquals("1004 alipay 0", order.get("aid") + " " + order.get("payType") + " " + order.get("status"));
        waitFor(() -> false, 300);
        // After a 300 ms wait, the page has still not been given an appreciateResult address.
        assertFalse(url(detail).contains("appreciateResult"));

        // a tip of the reader's own amount: the tip dialog opens with the article's amount filled in
        logIn(1);
        pause();
        client.shouldOverrideUrlLoading(page, "apppayment://");
        android.app.Dialog tip = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("tip dialog shown", tip != null && tip.isShowing());
        // The article's praiseAmount "2" is shown with two decimals.
        assertEquals("2.00", ((android.widget.EditText) tip.findViewById(R.id.pay_view_amount_tv)).getText().toString());
    }

    @Test
    public void theAudioPlayerIsFreedWhenTheServiceStopsWhilePlaying() {
        String audio = server.address() + "/audio/1004.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(90000, 0));
        // AudioService reads the address from this static field, so it must be set before the
        // service is created.
        AudioService.currentUrl = audio; // as the article page sets it before it starts the service
        ServiceController<AudioService> service = Robolectric.buildService(AudioService.class).create();
        // The static player exists once the service is created, which lets its shadow be set up
        // before playing starts.
        android.media.MediaPlayer player = AudioService.player;
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT); // a call the player's state forbids fails
        // Starting the command begins playback of the registered address.
        service.startCommand(0, 1);
        assertTrue(waitFor(player::isPlaying, 5000));
        service.destroy();
        // END is the state a MediaPlayer enters after release(), so destroying the service while
        // playing released the player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void commentsOpenForAUserAndAskAGuestToLogIn() {
        NewsDetailService.NewsDetailActivity guest = openFromList(1002);
        // A guest who taps the comment viewer is sent to the login screen instead.
        tap(guest.findViewById(R.id.img_btn_commont_viewer));
        assertEquals(NewLoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // Signing in after the screen opened still works, so the signed-in state is read at the
        // time of the tap.
        logIn(1);
        tap(guest.findViewById(R.id.img_btn_comment_publish));
        Intent comments = shadowOf(guest).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        // The comment screen gets the article id, input mode on, and sourceType 0.
        assertEquals(1002, comments.getIntExtra("newsid", 0));
        assertTrue(comments.getBooleanExtra("isInput", false));
        assertEquals(0, comments.getIntExtra("sourceType", -1));
    }

    /** The detail screen as a home list row opens it (NewsIntentLauncher.openNewsDetail with the server's article). */
    static NewsDetailService.NewsDetailActivity openFromList(int fileID) {
        // The server's article record is the source of the row's fields.
        Map<String, Object> article = server.store.find("articles", "fileID", fileID);
        HashMap<String, String> row = new HashMap<>();
        // List rows hold only strings, so each value is converted with Store.text.
        for (Map.Entry<String, Object> e : article.entrySet()) {
            row.put(e.getKey(), com.galvovex.stubserver.Store.text(e.getValue()));
        }
        // startedBy runs the launcher from a list screen and returns the intent it started; the
        // row's columnID is parsed back to an int for the call.
        Intent intent = startedBy(list -> NewsIntentLauncher.openNewsDetail(list, row, Integer.parseInt(row.get("columnID"))));
        return Robolectric.buildActivity(NewsDetailService.NewsDetailActivity.class, intent).setup().visible().get();
    }

    static String url(NewsDetailService.NewsDetailActivity detail) {
        // Returns null until the page has loaded something, which is why the waits check for null
        // first.
        return shadowOf((android.webkit.WebView) detail.mWebView.getChildAt(0)).getLastLoadedUrl();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Adds a comment rooted at the given article id; store.add assigns its commentID, and it
     * starts with no praises.
     */
    static void addComment(int rootID, String content) {
        Map<String, Object> c = new java.util.LinkedHashMap<>();
        c.put("rootID", rootID);
        c.put("content", content);
        c.put("userName", "李娜");
        c.put("createTime", "2026-12-11 09:00:00");
        c.put("countPraise", 0);
        server.store.add("comments", "commentID", c);
    }
}
