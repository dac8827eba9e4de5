/*
 * Gives the account, mall, pay and ask-bar tests a known starting state and shared helpers. Before
 * each test the server's theme is copied and nobody is signed in; after it, every screen kept by
 * Screens is closed and the user is signed out again. signIn writes the same login cache,
 * preferences and flag that a real sign-in leaves, and signOut clears the cache entry and the
 * flag. open builds each screen through Robolectric and registers it with Screens. The tap helpers
 * share the static lastTap so that successive taps are at least 510 ms apart, and the dialog
 * helpers work on the dialog that ShadowDialog reports as shown last.
 */
package com.galvovex.zhangshanglh.memberCenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.util.CodecUtil;
import com.galvovex.zhangshanglh.widget.materialdialogs.DialogAction;
import com.galvovex.zhangshanglh.subscribe.Screens;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the account, mall, pay and ask-bar tests share: the theme the splash takes from the server's config, a reader signed in
 * as the login screen leaves it, screens opened and closed, taps, dialogs.
 */
public abstract class AccountTestBase extends AppTestBase {

    /** The theme as SplashDownloadService sets it from the config, and nobody signed in. */
    @Before
    public void startState() {
        copyServerTheme();
        signOut();
    }

    /** Closes what is still open and signs out, so that nothing of these tests stays for the next. */
    @After
    public void closeScreens() {
        Screens.closeAll();
        signOut();
    }

    /** Signs in a user of the sample data (password 123456) as NewLoginActivity does: the server's account in "login", prefs user_info. */
    public static Account signIn(int uid) {
        // The uid must be a user in the store, since u is used without a check.
        Map<String, Object> u = server.store.find("users", "uid", uid);
        ReaderApplication app = ReaderApplication.getInstace();
        // The values are spliced in without escaping, so the sample users' fields must not contain
        // quotes or backslashes.
        String json = "{\"success\":true,\"uid\":" + uid + ",\"userID\":\"" + uid + "\",\"nickName\":\"" + u.get("nickName") + "\",\"mobile\":\""
                + u.get("mobile") + "\",\"countryCode\":\"" + u.get("countryCode") + "\",\"address\":\"" + u.get("address") + "\",\"faceUrl\":\"\",\"uType\":0}";
        CacheManager.get(app).put("login", json);
        // commit writes the preferences synchronously, so the next screen already sees the phone
        // number and the encoded password.
        app.getSharedPreferences("user_info", 0).edit().putString("mobile", String.valueOf(u.get("mobile")))
                .putString("password", CodecUtil.encode("123456")).commit();
        app.isLogins = true;
        // The Account returned is parsed from the same JSON that was cached, so it matches what
        // the app reads.
        return Account.objectFromData(json);
    }

    public static void signOut() {
        ReaderApplication app = ReaderApplication.getInstace();
        // Only the login cache entry and the flag are cleared; the user_info preferences written
        // by signIn stay.
        CacheManager.get(app).remove("login");
        app.isLogins = false;
    }

    /** Opens a screen as the app starts it; closeAll destroys what is still open (so it leaves the event bus). */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, and keep registers its
        // controller so that closeAll can destroy it.
        return Screens.keep(Robolectric.buildActivity(type, intent).setup()).get();
    }

    /** When the last tap was made. */
    protected static long lastTap;

    /** Waits until gapMs have passed since the last tap (ViewUtil.isFastClick drops quicker ones), and counts a tap from now. */
    protected static void spaced(long gapMs) {
        // For example, with lastTap at 1000, a gap of 510 and the time now 1200, the sleep lasts
        // 310 ms; when lastTap is zero the wait is negative and there is no sleep.
        long wait = lastTap + gapMs - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                // The interrupt flag is set again so that callers can still see the interruption.
                Thread.currentThread().interrupt();
            }
        }
        // The time is taken after the sleep, so the next gap is counted from this tap.
        lastTap = System.currentTimeMillis();
    }

    /** A tap, at least 500 ms after the one before (ViewUtil.isFastClick drops quicker ones), then the main looper runs. */
    public static void tap(View v) {
        spaced(510);
        v.performClick();
        // Running the idle main looper runs the tasks the click posted, so their effects can be
        // seen when tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Presses a button of the app's MaterialDialog shown last. */
    public static void press(DialogAction which) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog's buttons are found by a tag equal to their DialogAction.
        tap(d.getWindow().getDecorView().findViewWithTag(which));
    }

    /** What a view of the activity shows once its window is laid out on a tall 480-pixel-wide screen (so a list shows all its rows). */
    public static String laidOut(Activity a, View v) {
        View root = a.getWindow().getDecorView();
        // The 4000-pixel height gives room for every row, so a list makes a child view for each
        // one before its text is read.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        return shownText(v);
    }

    /** Picks a row of the list in the dialog shown last. */
    public static void pick(int position) {
        android.widget.ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class);
        // getView with a null convertView builds a fresh row to pass as the clicked view, and the
        // position is also passed as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of a type in a tree. */
    public static <T extends View> T find(View v, Class<T> type) {
        // Searches depth first, checking the view itself before its children, and returns null
        // when there is no match.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text the dialog shown last shows. */
    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog has been shown; otherwise each TextView's text is
        // followed by a space, in tree order.
        return d == null ? "" : textOf(d.getWindow().getDecorView());
    }

    private static String textOf(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append(' ');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(textOf(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    public static Intent intent(Class<?> type) {
        // The intent is built against the application, so it can be made before any activity
        // exists.
        return new Intent(ReaderApplication.getInstace(), type);
    }
}
