/*
 * Drives the news-SDK channel in bare Robolectric hosts. setUp repeats the facade calls for one
 * column and returns the channel fragment. loaded puts that fragment into android.R.id.content and
 * reads the URL its fragment_web view last loaded, and recreated reads the same URL after the host
 * activity is rebuilt. Going offline through the shadow ConnectivityManager makes the next setUp
 * return the error-page fragment. The tests also cover an article handed to
 * NewsAgentDetailActivity, a popup link landing in the page itself, and the removal of one channel
 * fragment while another stays alive.
 */
package com.belratix.newssdk.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belratix.android.MAgent;
import com.belratix.newssdk.NewsSdk;
import com.belratix.newssdk.NewsSdkManager;
import com.belratix.newssdk.web.WebLoader;
import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.newsdetail.NewsAgentDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news-SDK channel of the home pager (a column of style 人民日报推荐): set up through the SDK's facade as
 * NewsViewPagerFragment does, it shows RecomViewFragment with the recommended page, or OtherViewFragment's error page offline;
 * an article opened from the page loads in the web view of NewsAgentDetailActivity.
 */
public class NewsSdkChannelTest extends AppTestBase {

    /**
     * Covers online loading, article handoff and offline loading in one host, so the second setUp
     * replaces the first fragment in the same container.
     */
    @Test
    public void theRecommendedPageLoadsOnlineAndTheErrorPageOffline() {
        // A plain FragmentActivity is enough, since only the SDK's fragment and its views are
        // being checked.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment channel = setUp(host);
        assertTrue(channel instanceof RecomViewFragment);
        // The expected URL is read from the SDK itself, so the assertion holds whatever address
        // the SDK is set up with.
        assertEquals(NewsSdk.getRecomPageUrl(), loaded(host, channel));

        // an article tapped on the page (its script calls the SDK's bridge) opens in NewsAgentDetailActivity's web view
        WebView page = channel.getView().findViewById(com.belratix.newssdk.R.id.fragment_web);
        // The article lives on the test server, so the detail screen gets an address the stub can
        // serve.
        String article = server.address() + "/agent/88.html";
        ((WebLoader) shadowOf(page).getJavascriptInterface("newsSdk")).openContent("{\"title\":\"合作方稿件：新城规划\",\"itemid\":\"88\",\"url\":\"" + article + "\"}");
        // openContent starts the detail screen through the host; the shadow records the Intent
        // instead of launching it.
        Intent opened = shadowOf(host).getNextStartedActivity();
        copyServerTheme(); // as the app's start leaves it
        assertEquals(NewsAgentDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail activity is built from the recorded Intent, so it receives exactly the extras
        // openContent put in.
        NewsAgentDetailActivity agent = Robolectric.buildActivity(NewsAgentDetailActivity.class, opened).setup().visible().get();
        // The WebView is found by type anywhere in the window rather than by an id.
        WebView web = webView(agent.getWindow().getDecorView());
        assertTrue("the article's web view", web != null);
        assertEquals(article, shadowOf(web).getLastLoadedUrl());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to whatever setUp checks next.
        shadowOf(cm).setActiveNetworkInfo(null);
        // A second setUp on the same host, now offline, must give the error-page fragment, and
        // loaded swaps it in for the first one.
        Fragment offline = setUp(host);
        assertTrue(offline instanceof OtherViewFragment);
        assertEquals("file:///android_asset/error.html", loaded(host, offline));
    }

    @Test
    public void theChannelsPageComesBackWhenTheScreenIsRecreated() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The first load is online and must show the recommended page before the rotation.
        assertEquals(NewsSdk.getRecomPageUrl(), loaded(host.get(), setUp(host.get())));
        // a rotation: the system makes the fragment again from its saved state
        assertEquals(NewsSdk.getRecomPageUrl(), recreated(host));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Offline, a fresh fragment is set up, and its error page must also come back after
        // recreation.
        assertEquals("file:///android_asset/error.html", loaded(host.get(), setUp(host.get())));
        assertEquals("file:///android_asset/error.html", recreated(host));
    }

    @Test
    public void aLinkToANewWindowOpensInThePage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment channel = setUp(host);
        loaded(host, channel);
        WebView page = channel.getView().findViewById(com.belratix.newssdk.R.id.fragment_web);
        // The transport is what the chrome client fills with the popup's WebView; the test reads
        // the popup back from it.
        WebView.WebViewTransport transport = page.new WebViewTransport();
        // onCreateWindow must return true to accept the window; the Message takes the filled
        // transport to the main looper.
        assertTrue(shadowOf(page).getWebChromeClient().onCreateWindow(page, false, true, Message.obtain(new Handler(Looper.getMainLooper()), 0, transport)));
        WebView popup = transport.getWebView();
        assertNotSame("the page may not host its own popup", page, popup);
        String link = server.address() + "/agent/88.html";
        // The popup's client handles the link, and the URL must end up loaded in the original
        // page, not in the popup.
        shadowOf(popup).getWebViewClient().shouldOverrideUrlLoading(popup, link);
        assertEquals(link, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void closingOneChannelLeavesTheOtherChannelsPage() {
        FragmentActivity first = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentActivity second = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Both fragments are made under the same channel name, which is why removing one is
        // checked against the other.
        Fragment one = setUp(first), two = setUp(second);
        loaded(first, one);
        assertEquals(NewsSdk.getRecomPageUrl(), loaded(second, two));
        WebView page = two.getView().findViewById(com.belratix.newssdk.R.id.fragment_web);
        // commitNow removes the fragment at once, so its teardown has run before the next line
        // checks.
        first.getSupportFragmentManager().beginTransaction().remove(one).commitNow();
        assertFalse("the other channel's page is not destroyed", shadowOf(page).wasDestroyCalled());
        // The second fragment must still hold the very same WebView instance, not a rebuilt one.
        assertSame(page, two.getView().findViewById(com.belratix.newssdk.R.id.fragment_web));
    }

    /** NewsViewPagerFragment's lines for a 人民日报推荐 column. */
    private static Fragment setUp(FragmentActivity activity) {
        String name = "NewsViewPagerFragment";
        // init runs on every call with the current activity, so each host sets the SDK up anew.
        NewsSdkManager.init(activity);
        MAgent.setDebugMode(false);
        NewsSdkManager.setDebug(false);
        // The detail screen is registered under a key that setUpChannel then names, so articles
        // from this channel open in NewsAgentDetailActivity.
        NewsSdkManager.registerContentView(new NewsAgentDetailActivity(), name + "_viewpage_detail");
        NewsSdkManager.setUpChannel(name, activity.getResources().getString(R.string.mana_dspot_tag), name + "_viewpage_detail");
        // The fragment returned is not attached yet; loaded or the fragment manager attaches it.
        return NewsSdkManager.getChannelFragment(name);
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null if there is none;
     * for a view that is not a ViewGroup the loop never runs.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /**
     * After recreate the fragment is looked up by container id, because the one in place is the
     * instance the fragment manager restored, not the one setUp returned.
     */
    private static String recreated(ActivityController<FragmentActivity> host) {
        host.recreate();
        // A 300 ms pause whose condition never holds, giving the restored page's queued work time
        // to run.
        waitFor(() -> false, 300);
        Fragment f = host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        WebView web = f.getView().findViewById(com.belratix.newssdk.R.id.fragment_web);
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Attaches f with replace and commitNow so its view exists at once, pauses 300 ms for the page
     * load, then returns the URL last loaded into fragment_web, or null if nothing was loaded.
     */
    private static String loaded(FragmentActivity host, Fragment f) {
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, f).commitNow();
        waitFor(() -> false, 300);
        WebView web = f.getView().findViewById(com.belratix.newssdk.R.id.fragment_web);
        return shadowOf(web).getLastLoadedUrl();
    }
}
