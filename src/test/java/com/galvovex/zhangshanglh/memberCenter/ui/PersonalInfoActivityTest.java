/*
 * Drives PersonalInfoActivity through Robolectric against the stub news server from
 * AccountTestBase. Each test signs in or seeds an account and opens the screen. It then types into
 * fields or feeds camera and album results back through the shadow activity. Finally it checks the
 * server's stored user record, the "login" entry in CacheManager and the toasts. Success shows as
 * the activity finishing, and the tests poll for that with waitFor and a time limit. The avatar
 * tests share two helpers: choosePhoto returns the intent started for a result, and
 * pickAvatarFromAlbum writes a real JPEG and hands it back as the album pick. Tests that change a
 * server route or setting put it back in a finally block, so later tests see the default server.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.galvovex.stubserver.NewsServer;
import com.galvovex.zhangshanglh.memberCenter.AccountTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.util.CodecUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PersonalInfoActivity: nickname, address, password and avatar changes (modifyUserInfo), then logged in again with the new account. */
public class PersonalInfoActivityTest extends AccountTestBase {
    /**
     * Used to read string resources for the expected toasts and the "user_info" shared
     * preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The application's cache, where the signed-in account is kept as JSON under "login"; the
     * tests parse it back with Account.objectFromData.
     */
    private final CacheManager cache = CacheManager.get(RuntimeEnvironment.getApplication());

    /**
     * Signs in before the screen is created, so the screen has an account whose fields it can
     * fill.
     */
    private PersonalInfoActivity openAs(int uid) {
        signIn(uid);
        return open(PersonalInfoActivity.class, intent(PersonalInfoActivity.class));
    }

    @Test
    public void nicknameAndAddressAreChangedAndTheAccountReloaded() {
        PersonalInfoActivity a = openAs(1);
        // The fields start filled from user 1's stored account, so any change the test makes is
        // measured against those values.
        assertEquals("张明", shownText(a.findViewById(R.id.personal_info_et_nickname)));
        assertEquals("城西区", shownText(a.findViewById(R.id.personal_info_et_adress)));
        type(a, R.id.personal_info_et_nickname, "明明");
        type(a, R.id.personal_info_et_adress, "城南区");
        tap(a, R.id.personal_info_confirm);

        // Finishing is the only sign that the change was saved and the account reloaded; the test
        // waits up to 8 seconds.
        assertTrue(waitFor(a::isFinishing, 8000));
        Map<String, Object> user = server.store.find("users", "uid", 1);
        assertEquals("明明", user.get("nickName"));
        assertEquals("城南区", user.get("address"));
        // The cached login must carry the new values too, which shows the account was loaded again
        // after the save and not only changed on the server.
        Account account = Account.objectFromData(cache.getAsString("login"));
        assertEquals("明明", account.getNickName());
        assertEquals("城南区", account.getAddress());
    }

    @Test
    public void aLongNicknameOrAWrongOldPasswordIsRefusedAndTheRightOneChangesIt() {
        PersonalInfoActivity a = openAs(2);
        // A thirteen-character nickname, which the screen refuses with the login_username_error1
        // message.
        type(a, R.id.personal_info_et_nickname, "一二三四五六七八九十一二三");
        tap(a, R.id.personal_info_confirm);
        assertEquals(app.getString(R.string.login_username_error1), toast());

        // The nickname is made valid again, so the next refusal can only come from the old
        // password.
        type(a, R.id.personal_info_et_nickname, "李娜");
        type(a, R.id.personal_info_oldpassword, "111111");
        type(a, R.id.personal_info_et_newpassword, "abc789");
        tap(a, R.id.personal_info_confirm);
        assertEquals(app.getString(R.string.login_oldpwd_error), toast());
        // On a wrong old password the screen stays open, and user 2's stored password is still the
        // MD5 of "123456".
        assertFalse(a.isFinishing());
        assertEquals(CodecUtil.md5("123456"), server.store.find("users", "uid", 2).get("password"));

        // Only the old password is corrected; the new-password field still holds "abc789" from
        // before.
        type(a, R.id.personal_info_oldpassword, "123456");
        tap(a, R.id.personal_info_confirm);
        assertTrue(waitFor(a::isFinishing, 8000));
        // The server keeps the MD5 of the new password, while the "user_info" preferences keep it
        // in CodecUtil.encode form, so the two stored values differ.
        assertEquals(CodecUtil.md5("abc789"), server.store.find("users", "uid", 2).get("password"));
        assertEquals(CodecUtil.encode("abc789"), app.getSharedPreferences("user_info", 0).getString("password", ""));
        assertEquals(2, Account.objectFromData(cache.getAsString("login")).getUid());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a file that is no picture decodes to nothing, as on a device
    public void aCancelledShotAndAFileThatIsNoPictureChangeNothingAndAnAlbumPictureBecomesTheAvatar() throws Exception {
        PersonalInfoActivity a = openAs(1);
        // The first dialog choice (view_personal_lay1) starts the camera capture intent.
        ShadowActivity.IntentForResult camera = choosePhoto(a, R.id.view_personal_lay1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A cancelled shot comes back with no data and must neither toast nor upload anything.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);

        // The file has a .jpg name but holds plain text, so only decoding it can show that it is
        // not a picture.
        File notAPicture = new File(a.getCacheDir(), "notes.jpg");
        try (FileOutputStream out = new FileOutputStream(notAPicture)) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        ShadowActivity.IntentForResult album = choosePhoto(a, R.id.view_personal_lay2);
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // Returned as the album's result; the decode fails, the screen shows
        // login_updateinfo_imgerror, and getOrDefault treats a missing faceUrl as empty.
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAPicture)));
        assertEquals(app.getString(R.string.login_updateinfo_imgerror), toast());
        assertEquals("", String.valueOf(server.store.find("users", "uid", 1).getOrDefault("faceUrl", "")));

        File jpg = pickAvatarFromAlbum(a);
        assertTrue("uploaded, stored and logged in again", waitFor(a::isFinishing, 10000));
        String face = String.valueOf(server.store.find("users", "uid", 1).get("faceUrl"));
        // The new face URL points into the bucket host under "tipoff/" and ends in ".jpg".
        assertTrue(face, face.startsWith("https://news-tipoff.oss.example/tipoff/") && face.endsWith(".jpg"));
        // The stub keeps uploads under files/oss/<bucket>/<key>, with the key taken from the URL
        // path; for example, ".../tipoff/x.jpg" maps to files/oss/news-tipoff/tipoff/x.jpg.
        File uploaded = new File(app.getFilesDir(), "oss/news-tipoff/" + face.substring("https://news-tipoff.oss.example/".length()));
        // Matching sizes show that the uploaded object has the picked file's length.
        assertEquals("the picture is in the OSS bucket", jpg.length(), uploaded.length());
        assertEquals(face, Account.objectFromData(cache.getAsString("login")).getFaceUrl());
        assertEquals(app.getString(R.string.login_update_header_success), toast());
    }

    /** An outside account with no nickname and no phone opens (its name falls back to the app's); a new avatar keeps its address. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anOutsideAccountWithoutNameOrPhoneOpensAndANewAvatarKeepsItsAddress() throws Exception {
        // The record has no uid; store.add assigns one, and the login JSON below reads it back
        // with u.get("uid").
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("mobile", "");
        u.put("password", "");
        u.put("uType", 2);
        u.put("nickName", "");
        u.put("address", "城东区");
        u.put("otherID", "2:qq-7788");
        server.store.add("users", "uid", u);
        // The login JSON is written by hand with an empty nickName and mobile and
        // isThirdPartyLogin true; "thirdCode" holds the part of otherID after the colon.
        cache.put("login", "{\"success\":true,\"uid\":" + u.get("uid") + ",\"nickName\":\"\",\"mobile\":\"\",\"address\":\"城东区\",\"uType\":2,\"isThirdPartyLogin\":true}");
        cache.put("thirdCode", "qq-7788");
        ((com.galvovex.zhangshanglh.ReaderApplication) app).isLogins = true;
        PersonalInfoActivity a = open(PersonalInfoActivity.class, intent(PersonalInfoActivity.class));
        // An empty nickname shows the app_name string instead.
        assertEquals(app.getString(R.string.app_name), shownText(a.findViewById(R.id.personal_info_et_nickname)));

        pickAvatarFromAlbum(a);
        assertTrue(waitFor(a::isFinishing, 10000));
        // The record is found by otherID, the key this account was seeded with.
        Map<String, Object> user = server.store.find("users", "otherID", "2:qq-7788");
        assertTrue(String.valueOf(user.get("faceUrl")), String.valueOf(user.get("faceUrl")).endsWith(".jpg"));
        // Changing only the avatar must leave the stored address as it was.
        assertEquals("城东区", user.get("address"));
    }

    /** Upload settings without an access key: the avatar upload fails once, and nothing goes on to upload or change it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @SuppressWarnings("unchecked")
    public void withoutAnUploadKeyTheAvatarFailsOnceAndStaysAsItWas() throws Exception {
        // The site's oss map is changed in place; put returns the old key, and the finally block
        // puts it back.
        Map<String, Object> oss = (Map<String, Object>) server.store.object("site").get("oss");
        Object key = oss.put("accessKeyId", "");
        try {
            PersonalInfoActivity a = openAs(1);
            Object face = server.store.find("users", "uid", 1).get("faceUrl");
            pickAvatarFromAlbum(a);
            // Waits for the login_update_header_fail toast after the upload is refused.
            assertTrue(waitFor(() -> app.getString(R.string.login_update_header_fail).equals(toast()), 10000));
            // Over the next 3 seconds no second toast may appear; waitFor returning false confirms
            // that.
            assertFalse("reported once, with no upload after it", waitFor(() -> ShadowToast.shownToastCount() > 1, 3000));
            // The stored faceUrl is compared with the value read before the pick, so it stays
            // unchanged even if it was null.
            assertEquals(face, server.store.find("users", "uid", 1).get("faceUrl"));
        } finally {
            oss.put("accessKeyId", key);
        }
    }

    /** An upload settings reply that cannot be read is a failure: the settings are asked again and the avatar is uploaded. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anUnreadableUploadSettingsReplyIsAskedAgainAndTheAvatarUploaded() throws Exception {
        // Counts how many times getOSSInfo is asked.
        AtomicInteger asked = new AtomicInteger();
        // server.route returns the handler it replaces; the array lets the lambda reach that
        // handler, and the finally block uses it to restore the route.
        NewsServer.Handler[] settings = new NewsServer.Handler[1];
        settings[0] = server.route("getOSSInfo", r -> asked.getAndIncrement() == 0
                ? Collections.singletonMap("info", "unreadable") : settings[0].handle(r));
        Map<String, Object> user = server.store.find("users", "uid", 1);
        Object face = user.get("faceUrl");
        try {
            PersonalInfoActivity a = openAs(1);
            pickAvatarFromAlbum(a);
            assertTrue("uploaded, stored and logged in again", waitFor(a::isFinishing, 10000));
            // Exactly two requests: the unreadable one and one good one, with no further retries.
            assertEquals("asked again after the unreadable reply", 2, asked.get());
        } finally {
            server.route("getOSSInfo", settings[0]);
            // The user map from store.find is restored in place; if faceUrl was absent before, it
            // is removed rather than set to null.
            if (face == null) user.remove("faceUrl"); else user.put("faceUrl", face);
        }
    }

    /** Picks a new blue JPEG as the avatar from the album; the file picked. */
    private static File pickAvatarFromAlbum(PersonalInfoActivity a) throws Exception {
        File jpg = new File(a.getCacheDir(), "face.jpg");
        // An 80×80 bitmap filled blue and compressed as JPEG at quality 90, so unlike notes.jpg it
        // decodes as a real picture.
        Bitmap bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The second dialog choice (view_personal_lay2) is the album.
        ShadowActivity.IntentForResult album = choosePhoto(a, R.id.view_personal_lay2);
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        return jpg;
    }

    /** Taps the avatar and one choice of its dialog (camera or album); what the app then starts for its result. */
    private static ShadowActivity.IntentForResult choosePhoto(PersonalInfoActivity a, int choice) {
        tap(a, R.id.personal_info_change_head);
        // The choice is tapped in whichever dialog was shown last, which is the one the avatar tap
        // just opened.
        tap(ShadowDialog.getLatestDialog().findViewById(choice));
        // This takes the next intent started for a result, so each call sees only the launch its
        // own tap caused.
        return shadowOf(a).getNextStartedActivityForResult();
    }
}
