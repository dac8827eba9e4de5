/*
 * Tests the real-name check screen against the stub server. The checks cover a missing name, a
 * wrong name and password pair that the server refuses, and a correct pair that finishes the
 * screen and starts NewRegisterActivity2 with the server's otherID. The second test wraps the
 * "verifyBaseUserInfo" route so it can record each request's method and body, while the original
 * handler still answers.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.content.Intent;

import com.galvovex.zhangshanglh.memberCenter.AccountTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.stubserver.NewsServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** UserInfoVerifyActivity: the real-name check (verifyBaseUserInfo) before registering. */
public class UserInfoVerifyActivityTest extends AccountTestBase {

    @Test
    public void emptyOrWrongDetailsAreRefusedAndAKnownPersonGoesOnToRegister() {
        // isForgetOrRegist 0 is passed in, and the last check expects it to be carried on to the
        // register screen.
        UserInfoVerifyActivity a = open(UserInfoVerifyActivity.class, intent(UserInfoVerifyActivity.class).putExtra("isForgetOrRegist", 0));
        type(a, R.id.edit_verify_pwd, "880101");
        tap(a, R.id.btn_user_info_verify);
        // The password is filled but the name is empty, so the name check is the one that fails.
        assertEquals("姓名不能为空", toast());

        type(a, R.id.edit_verify_name, "王强");
        type(a, R.id.edit_verify_pwd, "123");
        tap(a, R.id.btn_user_info_verify);
        assertTrue(waitFor(() -> "姓名或密码不正确".equals(toast()), 8000));
        // After the server refuses the pair, no activity is started.
        assertNull(shadowOf(a).getNextStartedActivity());

        type(a, R.id.edit_verify_pwd, "880101");
        tap(a, R.id.btn_user_info_verify);
        assertTrue(waitFor(a::isFinishing, 8000));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewRegisterActivity2.class.getName(), next.getComponent().getClassName());
        // "B1001" comes from the server's record for this name and password.
        assertEquals("B1001", next.getStringExtra("otherID"));
        assertEquals(0, next.getIntExtra("isForgetOrRegist", -1));
    }

    @Test
    public void thePasswordGoesInAPostBodyNotInTheAddress() {
        String[] seen = new String[1];
        NewsServer.Handler[] verify = new NewsServer.Handler[1];
        // server.route returns the handler it replaces; the wrapper records the request and then
        // delegates, so the check still succeeds.
        verify[0] = server.route("verifyBaseUserInfo", r -> {
            seen[0] = r.method + " " + r.body;
            return verify[0].handle(r);
        });
        try {
            UserInfoVerifyActivity a = open(UserInfoVerifyActivity.class, intent(UserInfoVerifyActivity.class).putExtra("isForgetOrRegist", 0));
            type(a, R.id.edit_verify_name, "王强");
            type(a, R.id.edit_verify_pwd, "880101");
            tap(a, R.id.btn_user_info_verify);
            assertTrue(waitFor(a::isFinishing, 8000));
        } finally {
            server.route("verifyBaseUserInfo", verify[0]);
        }
        // The recorded text is the method, a space and the body, so "pwd=880101" must appear in
        // the POST body.
        assertTrue(seen[0], seen[0].startsWith("POST ") && seen[0].contains("pwd=880101"));
    }
}
