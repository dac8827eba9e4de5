/*
 * Sets the configured page address, taps the about entry on the settings screen and checks that
 * the started intent names AboutActivity. It then opens that screen and checks its toolbar title,
 * and that its web view loads aboutus.html under the configured address.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.content.Intent;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.memberCenter.AccountTestBase;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** AboutActivity, opened from the settings: the site's about page under the configured page address. */
public class AboutActivityTest extends AccountTestBase {

    @Test
    public void theAboutPageOfTheConfiguredSiteIsLoaded() {
        // The address is set before any screen opens, because the about page's URL is expected to
        // be built from it.
        ReaderApplication.getInstace().configUrl = "https://config.portal.example/pages";
        SettingActivity settings = open(SettingActivity.class, intent(SettingActivity.class));
        tap(settings, R.id.btn_setting_mine);
        Intent toAbout = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), toAbout.getComponent().getClassName());

        AboutActivity a = open(AboutActivity.class, toAbout);
        assertEquals(a.getString(R.string.member_about_us), shownText(a.findViewById(R.id.toolbar)));
        // This web view comes from the SDK, not the platform, so its address is read with getUrl
        // instead of through a Robolectric shadow.
        WebView page = find(a.findViewById(R.id.fl_about_us), WebView.class);
        assertEquals("https://config.portal.example/pages/aboutus.html", page.getUrl());
    }
}
