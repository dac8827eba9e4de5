package com.galvovex.zhangshanglh.memberCenter.ui;

import android.app.Application;

import com.galvovex.zhangshanglh.memberCenter.AccountTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.util.CodecUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** PersonalInfoActivity: nickname, address and password changes (modifyUserInfo), then logged in again with the new account. */
public class PersonalInfoActivityTest extends AccountTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private final CacheManager cache = CacheManager.get(RuntimeEnvironment.getApplication());

    private PersonalInfoActivity openAs(int uid) {
        signIn(uid);
        return open(PersonalInfoActivity.class, intent(PersonalInfoActivity.class));
    }

    @Test
    public void nicknameAndAddressAreChangedAndTheAccountReloaded() {
        PersonalInfoActivity a = openAs(1);
        assertEquals("张明", shownText(a.findViewById(R.id.personal_info_et_nickname)));
        assertEquals("城西区", shownText(a.findViewById(R.id.personal_info_et_adress)));
        type(a, R.id.personal_info_et_nickname, "明明");
        type(a, R.id.personal_info_et_adress, "城南区");
        tap(a, R.id.personal_info_confirm);

        assertTrue(waitFor(a::isFinishing, 8000));
        Map<String, Object> user = server.store.find("users", "uid", 1);
        assertEquals("明明", user.get("nickName"));
        assertEquals("城南区", user.get("address"));
        Account account = Account.objectFromData(cache.getAsString("login"));
        assertEquals("明明", account.getNickName());
        assertEquals("城南区", account.getAddress());
    }

    @Test
    public void aLongNicknameOrAWrongOldPasswordIsRefusedAndTheRightOneChangesIt() {
        PersonalInfoActivity a = openAs(2);
        type(a, R.id.personal_info_et_nickname, "一二三四五六七八九十一二三");
        tap(a, R.id.personal_info_confirm);
        assertEquals(app.getString(R.string.login_username_error1), toast());

        type(a, R.id.personal_info_et_nickname, "李娜");
        type(a, R.id.personal_info_oldpassword, "111111");
        type(a, R.id.personal_info_et_newpassword, "abc789");
        tap(a, R.id.personal_info_confirm);
        assertEquals(app.getString(R.string.login_oldpwd_error), toast());
        assertFalse(a.isFinishing());
        assertEquals(CodecUtil.md5("123456"), server.store.find("users", "uid", 2).get("password"));

        type(a, R.id.personal_info_oldpassword, "123456");
        tap(a, R.id.personal_info_confirm);
        assertTrue(waitFor(a::isFinishing, 8000));
        assertEquals(CodecUtil.md5("abc789"), server.store.find("users", "uid", 2).get("password"));
        assertEquals(CodecUtil.encode("abc789"), app.getSharedPreferences("user_info", 0).getString("password", ""));
        assertEquals(2, Account.objectFromData(cache.getAsString("login")).getUid());
    }
}
