/*
 * Checks the reset-password screen opened for a phone number: it refuses two entries that differ
 * and sends agreed ones to the stub server's `forgetPassword` route. Failures of that route are
 * simulated by swapping in a throwing handler and restoring the previous one afterwards.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.app.Application;

import com.galvovex.stubserver.NewsServer;
import com.galvovex.zhangshanglh.memberCenter.AccountTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.util.CodecUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** DealForgetPWActivity: a new password for a phone (ForgetPwdPresenter, forgetPassword), the two entries must agree. */
public class DealForgetPWActivityTest extends AccountTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aMismatchIsRefusedAndTheAgreedPasswordIsSet() {
        DealForgetPWActivity a = open(DealForgetPWActivity.class, intent(DealForgetPWActivity.class).putExtra("phone", "13800000001"));
        type(a, R.id.forgetpw_password, "secret88");
        type(a, R.id.forgetpw_two_password, "secret89");
        // With different entries the screen refuses locally and stays open, showing the
        // confirm-error toast.
        tap(a, R.id.forgetpwBtn);
        assertEquals(app.getString(R.string.PASSWORD_CONFIRM_ERROR_INFO), toast());
        assertFalse(a.isFinishing());

        // Only the second field is retyped; the first still holds the earlier password.
        type(a, R.id.forgetpw_two_password, "secret88");
        tap(a, R.id.forgetpwBtn);
        assertTrue(waitFor(() -> app.getString(R.string.FORGETPW_SUCCESS_INFO).equals(toast()), 8000));
        // The server stores the MD5 of the new password on the user found by uid 1, the account
        // that owns this phone.
        assertEquals(CodecUtil.md5("secret88"), server.store.find("users", "uid", 1).get("password"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aFailedRequestSaysThePasswordWasNotReset() {
        // `route` returns the handler it replaces, which is kept so it can be put back.
        NewsServer.Handler forget = server.route("forgetPassword", r -> {
            throw new java.io.IOException("no network");
        });
        try {
            DealForgetPWActivity a = open(DealForgetPWActivity.class, intent(DealForgetPWActivity.class).putExtra("phone", "13800000001"));
            type(a, R.id.forgetpw_password, "secret88");
            type(a, R.id.forgetpw_two_password, "secret88");
            tap(a, R.id.forgetpwBtn);
            // A failing request shows the reset-failed toast.
            assertTrue(waitFor(() -> app.getString(R.string.RORGETPW_FAIL_INFO).equals(toast()), 8000));
        } finally {
            // Restores the real handler, since the server is shared with later tests.
            server.route("forgetPassword", forget);
        }
    }
}
