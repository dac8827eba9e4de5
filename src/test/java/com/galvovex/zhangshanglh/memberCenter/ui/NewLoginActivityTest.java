/*
 * Drives the login screen through Robolectric the way a user would. openLogin starts
 * NewLoginActivity with the need_login_into_app extra and makes sure the privacy box is ticked,
 * and login types the phone and password and then taps the button. Each test reads the result from
 * the login entry in the shared CacheManager, from the toast or dialog text, and from whether
 * another activity started or the screen is finishing. The tests expect the server's store to give
 * uid 1 for the phone and password they type.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.app.Application;
import android.content.Intent;
import android.widget.CompoundButton;

import com.galvovex.zhangshanglh.memberCenter.AccountTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.home.ui.HomeActivity;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login on NewLoginActivity: by phone and password (LoginPresenter, loginDy), refusals, and the outside sign-in stand-in. */
public class NewLoginActivityTest extends AccountTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the cache the app writes the logged-in account JSON to; a null login entry means no
     * one is logged in.
     */
    private final CacheManager cache = CacheManager.get(RuntimeEnvironment.getApplication());

    /** The login screen as the app opens it; the reader ticks the privacy box if it is not ticked yet. */
    private NewLoginActivity openLogin(boolean intoApp) {
        NewLoginActivity a = open(NewLoginActivity.class, intent(NewLoginActivity.class).putExtra("need_login_into_app", intoApp));
        // Taps the box only when it is unticked, so a second call never unticks it again.
        if (!((CompoundButton) a.findViewById(R.id.img_checkbox)).isChecked()) tap(a, R.id.img_checkbox);
        return a;
    }

    private void login(NewLoginActivity a, String phone, String password) {
        type(a, R.id.edt_login_phone, phone);
        type(a, R.id.edt_login_password, password);
        tap(a, R.id.btn_login);
    }

    @Test
    public void phoneLoginStoresTheAccountAndOpensHome() {
        NewLoginActivity a = openLogin(true);
        login(a, "13800000001", "123456");

        // Login runs against the server asynchronously, so the test polls the cache for up to 8000
        // ms instead of asserting at once.
        assertTrue("logged in", waitFor(() -> cache.getAsString("login") != null, 8000));
        Account account = Account.objectFromData(cache.getAsString("login"));
        assertEquals(1, account.getUid());
        assertEquals("张明", account.getNickName());
        // Besides the account JSON, the phone number is kept under mobile in the user_info
        // preferences.
        assertEquals("13800000001", app.getSharedPreferences("user_info", 0).getString("mobile", ""));
        // With need_login_into_app true, success starts HomeActivity and finishes the login
        // screen; the next test passes false and expects a return to the caller with no new
        // screen.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefusedThenTheRightOneGoesBack() {
        NewLoginActivity a = openLogin(false);
        // The empty phone is refused before any request and reported in a dialog, while the empty
        // password below comes as a toast; both are synchronous, so neither needs waitFor.
        login(a, "", "123456");
        assertTrue(dialogText(), dialogText().contains(app.getString(R.string.login_input_mobile)));
        login(a, "13800000001", "");
        assertEquals(app.getString(R.string.login_input_pwd), toast());

        login(a, "13800000001", "654321");
        // A wrong password fails on the server: nothing is cached and the screen stays open for
        // another try.
        assertTrue(waitFor(() -> "手机号或密码错误".equals(toast()), 8000));
        assertNull(cache.getAsString("login"));
        assertFalse(a.isFinishing());

        login(a, "13800000001", "123456");
        assertTrue("back to the caller", waitFor(a::isFinishing, 8000));
        assertEquals(1, Account.objectFromData(cache.getAsString("login")).getUid());
        assertNull("no other screen", shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void outsideSignInAnswersThatNoClientIsThere() {
        NewLoginActivity a = openLogin(false);
        // With no client app to answer, the outside sign-in ends in the auth_error toast, with no
        // login and the screen still open.
        tap(a, R.id.ll_newlogin_qq);
        assertTrue(waitFor(() -> app.getString(R.string.auth_error).equals(toast()), 3000));
        assertNull(cache.getAsString("login"));
        assertFalse(a.isFinishing());
    }
}
