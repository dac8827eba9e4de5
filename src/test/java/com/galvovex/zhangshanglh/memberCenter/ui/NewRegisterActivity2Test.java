/*
 * Exercises NewRegisterActivity2 in three modes chosen by intent extras: registration
 * (`isForgetOrRegist` 0), forgotten password (2) and binding a phone to an outside account
 * (`isBingPhone`). `askCode()` types the phone, requests an SMS code, confirms the dialog and
 * reads the code the stub server stored. The tests then submit it and check the users table, the
 * cached login and the screen's state. Other cases are a voice code, a phone that already belongs
 * to another account, and the back key going to the verify screen.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import com.galvovex.zhangshanglh.memberCenter.AccountTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.util.CodecUtil;
import com.galvovex.zhangshanglh.widget.materialdialogs.DialogAction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** NewRegisterActivity2: register with the server's SMS code, reset a forgotten password, bind a phone to an outside account. */
public class NewRegisterActivity2Test extends AccountTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The login is read back from this cache to confirm a sign-in happened.
     */
    private final CacheManager cache = CacheManager.get(RuntimeEnvironment.getApplication());

    /** Types the phone, asks for a code and confirms; gives the code the server sent (kept in its smscodes). */
    private String askCode(NewRegisterActivity2 a, String phone) {
        type(a, R.id.edit_phone_num, phone);
        tap(a, R.id.layout_get_code);
        // Requesting a code first shows a confirm dialog; pressing its positive button sends the
        // request.
        press(DialogAction.POSITIVE);
        // Waits until the server has stored a code for the phone and the success toast is shown.
        assertTrue("code sent", waitFor(() -> server.store.find("smscodes", "mobile", phone) != null
                && app.getString(R.string.register_vercode_success).equals(toast()), 8000));
        return String.valueOf(server.store.find("smscodes", "mobile", phone).get("code"));
    }

    @Test
    public void aWrongCodeIsRefusedAndTheServersCodeRegistersAndLogsIn() {
        // Mode 0 is registration; an empty `otherID` means no outside account is involved.
        NewRegisterActivity2 a = open(NewRegisterActivity2.class, intent(NewRegisterActivity2.class).putExtra("isForgetOrRegist", 0).putExtra("otherID", ""));
        String code = askCode(a, "13900000009");
        type(a, R.id.edt_regist_pwd_one, "abc123");
        // Picks a code sure to differ from the server's: "1111" when the server sent "0000",
        // otherwise "0000".
        type(a, R.id.edt_regist_code, code.equals("0000") ? "1111" : "0000");
        tap(a, R.id.btn_regist);
        assertEquals(app.getString(R.string.register_vercode_error), toast());
        // A refused code creates no user.
        assertNull(server.store.find("users", "mobile", "13900000009"));

        type(a, R.id.edt_regist_code, code);
        tap(a, R.id.btn_regist);
        // A cached login shows the new user was signed in after registering.
        assertTrue("registered and logged in", waitFor(() -> cache.getAsString("login") != null, 8000));
        Map<String, Object> user = server.store.find("users", "mobile", "13900000009");
        assertEquals(CodecUtil.md5("abc123"), user.get("password"));
        // The cached account's uid matches the one the server gave the new user.
        assertEquals(String.valueOf(user.get("uid")), String.valueOf(Account.objectFromData(cache.getAsString("login")).getUid()));
        assertTrue(waitFor(a::isFinishing, 3000));

        // the new user changes the password with the right old one: accepted
        PersonalInfoActivity p = open(PersonalInfoActivity.class, intent(PersonalInfoActivity.class));
        type(p, R.id.personal_info_oldpassword, "abc123");
        type(p, R.id.personal_info_et_newpassword, "xyz789");
        tap(p, R.id.personal_info_confirm);
        // On failure, the latest toast is the assertion message.
        assertTrue(toast(), waitFor(p::isFinishing, 8000));
        assertEquals(CodecUtil.md5("xyz789"), server.store.find("users", "mobile", "13900000009").get("password"));
    }

    @Test
    public void aWrongVoiceCodeIsRefusedWithoutSendingAnSmsCode() {
        NewRegisterActivity2 a = open(NewRegisterActivity2.class, intent(NewRegisterActivity2.class).putExtra("isForgetOrRegist", 0).putExtra("otherID", ""));
        type(a, R.id.edit_phone_num, "13900000019");
        tap(a, R.id.tv_voice_regist);
        press(DialogAction.POSITIVE);
        // The voice code is stored under the phone with the 0086 country prefix, which tells it
        // apart from an SMS code.
        assertTrue("voice code sent", waitFor(() -> server.store.find("smscodes", "mobile", "008613900000019") != null, 8000));
        type(a, R.id.edt_regist_pwd_one, "abc123");
        type(a, R.id.edt_regist_code, "12345");
        tap(a, R.id.btn_regist);
        assertEquals(app.getString(R.string.register_vercode_error), toast());
        // Waits the full 3 seconds and expects no SMS code ever stored for the plain number.
        assertFalse("an SMS code went out too", waitFor(() -> server.store.find("smscodes", "mobile", "13900000019") != null, 3000));
    }

    @Test
    public void forgetPasswordSetsTheNewOne() {
        // In mode 2 the given phone fills the phone field, which is checked before the code is
        // requested.
        NewRegisterActivity2 a = open(NewRegisterActivity2.class, intent(NewRegisterActivity2.class).putExtra("isForgetOrRegist", 2)
                .putExtra("forgetPhone", "13800000002"));
        assertEquals("13800000002", shownText(a.findViewById(R.id.edit_phone_num)));
        String code = askCode(a, "13800000002");
        type(a, R.id.edt_regist_pwd_one, "newpass1");
        type(a, R.id.edt_regist_code, code);
        tap(a, R.id.btn_regist);
        assertTrue(waitFor(() -> app.getString(R.string.FORGETPW_SUCCESS_INFO).equals(toast()), 8000));
        // The stored password of uid 2, the owner of this phone, becomes the MD5 of the new one.
        assertEquals(CodecUtil.md5("newpass1"), server.store.find("users", "uid", 2).get("password"));
        assertTrue(a.isFinishing());
    }

    /** A reader signed in with an outside account (QQ) that has no phone yet, as the login screen leaves them. */
    private void outsideAccount() {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("mobile", "");
        u.put("countryCode", "0086");
        u.put("password", "");
        u.put("uType", 2);
        u.put("nickName", "QQ网友");
        u.put("otherID", "2:qq-7788");
        // After the add, `u` holds the generated `uid` used in the cached login below.
        server.store.add("users", "uid", u);
        // The cached login, the `thirdCode` entry and the `isLogins` flag together mark a
        // signed-in outside-account reader with an empty phone.
        cache.put("login", "{\"success\":true,\"uid\":" + u.get("uid") + ",\"nickName\":\"QQ网友\",\"mobile\":\"\",\"uType\":2,\"isThirdPartyLogin\":true}");
        cache.put("thirdCode", "qq-7788");
        ((com.galvovex.zhangshanglh.ReaderApplication) app).isLogins = true;
    }

    @Test
    public void anOutsideAccountBindsAPhone() {
        outsideAccount();
        NewRegisterActivity2 a = open(NewRegisterActivity2.class, intent(NewRegisterActivity2.class).putExtra("isBingPhone", true).putExtra("isChangePhone", false));
        type(a, R.id.edt_regist_code, askCode(a, "13900000077"));
        tap(a, R.id.btn_regist);
        assertTrue(waitFor(() -> app.getString(R.string.other_binging_phone_succes).equals(toast()), 8000));
        // The outside account, found by its `otherID`, now holds the bound phone.
        assertEquals("13900000077", server.store.find("users", "otherID", "2:qq-7788").get("mobile"));
        assertTrue(a.isFinishing());
        assertNotNull(cache.getAsString("login"));
    }

    @Test
    public void aPhoneOfAnotherAccountIsRefusedAndTheBindCanBeTriedAgain() {
        outsideAccount();
        NewRegisterActivity2 a = open(NewRegisterActivity2.class, intent(NewRegisterActivity2.class).putExtra("isBingPhone", true).putExtra("isChangePhone", false));
        // This phone already belongs to another account, so the bind must be refused.
        type(a, R.id.edt_regist_code, askCode(a, "13800000001"));
        tap(a, R.id.btn_regist);
        assertTrue(waitFor(() -> app.getString(R.string.other_binging_phone_fail).equals(toast()), 8000));
        // After the refusal the progress dialog is gone and the button can be tapped again, so the
        // reader can retry.
        assertFalse("progress still shown", ShadowDialog.getLatestDialog().isShowing());
        assertTrue(a.findViewById(R.id.btn_regist).isClickable());
        assertFalse(a.isFinishing());
    }

    @Test
    public void theBackKeyGoesBackToTheVerifyScreenOnce() {
        NewRegisterActivity2 a = open(NewRegisterActivity2.class, intent(NewRegisterActivity2.class).putExtra("isForgetOrRegist", 0).putExtra("otherID", "")
                .putExtra("isFromVerify", true));
        // Sends both the down and the up event, since a back press is handled from the pair.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(() -> true, 0);
        int verify = 0;
        // Drains every started activity and counts those aimed at the verify screen; exactly one
        // must be there.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (UserInfoVerifyActivity.class.getName().equals(i.getComponent().getClassName())) verify++;
        }
        assertEquals(1, verify);
        assertTrue(a.isFinishing());
    }
}
