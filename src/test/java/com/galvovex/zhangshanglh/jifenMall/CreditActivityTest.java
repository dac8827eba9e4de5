/*
 * Follows the points mall's login path end to end. The mall page opens in CreditActivity's
 * WebView; its JavaScript bridge is invoked as the page's script would call it, which starts the
 * login screen with the page's address as the redirect. The test then signs in through that screen
 * and checks that the WebView loads the user's mall address built from the login's sid, the uid
 * and the redirect.
 */
package com.galvovex.zhangshanglh.jifenMall;

import android.content.Intent;
import android.widget.CompoundButton;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.common.NewsIntentLauncher;
import com.galvovex.zhangshanglh.memberCenter.AccountTestBase;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The points mall: its page asks for a login (duiba_app.login), the login screen fetches the user's mall address (MallUrlPresenter, getMall) and the page loads it. */
public class CreditActivityTest extends AccountTestBase {

    @Test
    public void aLoginAskedByTheMallPageBringsTheUsersMallAddressBack() throws Exception {
        String page = "https://mall.example/index.html?sid=1&from=app";
        CreditActivity mall = open(CreditActivity.class, intent(CreditActivity.class).putExtra("url", page));
        // Registers the mall screen as the credits listener, so the login result is passed back to
        // this WebView.
        NewsIntentLauncher.setCreditsListener(mall);
        android.webkit.WebView view = find(mall.getWindow().getDecorView(), android.webkit.WebView.class);
        assertEquals(page, shadowOf(view).getLastLoadedUrl());

        // The bridge object's class is not named here, so `login` is found and called by
        // reflection.
        Object bridge = shadowOf(view).getJavascriptInterface("duiba_app");
        bridge.getClass().getMethod("login").invoke(bridge);
        // A wait with a true condition and no time lets the call's effect be checked straight
        // after.
        waitFor(() -> true, 0);
        Intent toLogin = shadowOf(mall).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue(toLogin.getBooleanExtra("isMallCredit", false));
        // The page's current address travels as `redirect`, so the mall can return the reader to
        // it.
        assertEquals(page, toLogin.getStringExtra("redirect"));

        NewLoginActivity login = open(NewLoginActivity.class, toLogin);
        // The agreement box is tapped only when it is unchecked, because a tap toggles it.
        if (!((CompoundButton) login.findViewById(R.id.img_checkbox)).isChecked()) tap(login, R.id.img_checkbox);
        type(login, R.id.edt_login_phone, "13800000002");
        type(login, R.id.edt_login_password, "123456");
        tap(login, R.id.btn_login);
        assertTrue(waitFor(login::isFinishing, 8000));
        // The loaded URL keeps the page's base, replaces its query with the `post_sid` resource
        // and uid 2, and appends the original page as `redirect`.
        assertEquals("https://mall.example/index.html?sid=" + login.getString(R.string.post_sid) + "&uid=2&redirect=" + page, shadowOf(view).getLastLoadedUrl());
    }
}
