package com.belratix.newssdk.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belratix.android.MAgent;
import com.belratix.newssdk.NewsSdk;
import com.belratix.newssdk.a_2;
import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.newsdetail.NewsAgentDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news-SDK channel of the home pager (a column of style 人民日报推荐): set up through the SDK's facade as
 * NewsViewPagerFragment does, it shows RecomViewFragment with the recommended page, or OtherViewFragment's error page offline.
 */
public class NewsSdkChannelTest extends AppTestBase {

    @Test
    public void theRecommendedPageLoadsOnlineAndTheErrorPageOffline() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment channel = setUp(host);
        assertTrue(channel instanceof RecomViewFragment);
        assertEquals(NewsSdk.getRecomPageUrl(), loaded(host, channel));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Fragment offline = setUp(host);
        assertTrue(offline instanceof OtherViewFragment);
        assertEquals("file:///android_asset/error.html", loaded(host, offline));
    }

    /** NewsViewPagerFragment's lines for a 人民日报推荐 column. */
    private static Fragment setUp(FragmentActivity activity) {
        String name = "NewsViewPagerFragment";
        a_2.a(activity);
        MAgent.setDebugMode(false);
        a_2.a(false);
        a_2.a(new NewsAgentDetailActivity(), name + "_viewpage_detail");
        a_2.a(name, activity.getResources().getString(R.string.mana_dspot_tag), name + "_viewpage_detail");
        return a_2.a(name);
    }

    private static String loaded(FragmentActivity host, Fragment f) {
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, f).commitNow();
        waitFor(() -> false, 300);
        WebView web = f.getView().findViewById(com.belratix.newssdk.R.id.fragment_web);
        return shadowOf(web).getLastLoadedUrl();
    }
}
