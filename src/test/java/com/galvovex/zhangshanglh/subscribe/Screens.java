/*
 * Helpers shared by the subscription and topic screen tests. signIn caches a login reply, sets the
 * login flag and posts a sticky AccountEvent. open themes the app, builds the activity and records
 * its controller. closeAll must run after each test: it pauses, stops and destroys every recorded
 * screen and drops sticky events, so nothing carries into the next test. find, shows and rows
 * search the view tree, including rows that adapters build without laying them out. The remaining
 * methods seed discussions and subscriptions in the server's store and read subscriptions back.
 */
package com.galvovex.zhangshanglh.subscribe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.stubserver.NewsServer;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.AppTestBase;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static org.robolectric.Shadows.shadowOf;

/** What the subscription and topic tests share: a signed-in reader, screens opened and closed, what a screen shows. */
public final class Screens {
    /**
     * Static, so it spans tests; only closeAll empties it.
     */
    private static final List<ActivityController<?>> open = new ArrayList<>();

    private Screens() {
    }

    /** Signs a reader of the sample data in the way the login screen does after the server said yes. */
    public static Account signIn(NewsServer server, int uid) {
        // A uid missing from the sample users gives a null map, and the get calls below then throw
        // a NullPointerException.
        Map<String, Object> u = server.store.find("users", "uid", uid);
        String json = "{\"success\":true,\"uid\":" + uid + ",\"nickName\":\"" + u.get("nickName") + "\",\"mobile\":\"" + u.get("mobile")
                + "\",\"uType\":0}";
        ReaderApplication app = ReaderApplication.getInstace();
        // Caching the login, setting isLogins and posting the sticky event all happen before any
        // screen is built. A screen that registers later still receives the account, because the
        // event is sticky.
        CacheManager.get(app).put("login", json);
        app.isLogins = true;
        Account account = Account.objectFromData(json);
        EventBus.getDefault().postSticky(new CommonMessages.AccountEvent(account));
        return account;
    }

    /** The device is on Wi-Fi (the screens that send pictures ask the connectivity service first). */
    public static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The argument list gives a connected Wi-Fi network with subtype 0 that is available.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    /** The site's theme as the app's start leaves it (SplashDownloadService copies it from the server's config). */
    @SuppressWarnings("unchecked")
    public static void startedApp(NewsServer server) {
        // copyServerTheme runs first, then the top-bar background and placeholder image are copied
        // from the config's theme map.
        AppTestBase.copyServerTheme();
        ThemeData app = (ThemeData) ReaderApplication.getInstace();
        Map<String, Object> theme = (Map<String, Object>) server.store.object("config").get("theme");
        app.themTopBg = (String) theme.get("themTopBg");
        app.placeholderImg = (String) theme.get("placeholderImg");
    }

    /** Opens a screen (in the app the server's config has themed) as the app starts it; closeAll destroys it (so it leaves the event bus). */
    public static <T extends Activity> T open(NewsServer server, Class<T> type, Intent intent) {
        startedApp(server);
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        // The controller is recorded before setup, so a screen whose setup throws is still closed
        // by closeAll.
        open.add(c);
        c.setup();
        // Without a measured size, views have no dimensions and the searches by text find little.
        layout(c.get());
        return c.get();
    }

    /** A screen built elsewhere, to be closed by closeAll. */
    public static <T extends Activity> ActivityController<T> keep(ActivityController<T> c) {
        open.add(c);
        return c;
    }

    public static void closeAll() {
        for (ActivityController<?> c : open) {
            try {
                // Pause and stop, then destroy, are tried separately, so a screen that cannot stop
                // is still destroyed.
                c.pause().stop();
            } catch (RuntimeException ignored) {
                // not started, or already finished by the app
            }
            try {
                c.destroy();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
        open.clear();
        // Clears the sticky AccountEvent, so the next test starts signed out.
        EventBus.getDefault().removeAllStickyEvents();
    }

    public static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        // A fixed 480 by 1600 pixel window, measured EXACTLY, so the layout does not depend on the
        // host.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }

    /** The first shown TextView under root whose text is exactly text, or null. */
    public static TextView textView(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree from the search.
        if (root.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the characters of the shown CharSequence, spanned or not.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = textView(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * The rows of the screen's lists, each as the list's adapter makes it: the plain placeholder layouts leave some lists
     * without height (or with a first row as tall as the screen), so such a list lays out few rows or none.
     */
    public static List<View> rows(View root) {
        List<View> out = new ArrayList<>();
        collectRows(root, out);
        return out;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void collectRows(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof AdapterView && ((AdapterView) v).getAdapter() != null) {
            Adapter a = ((AdapterView) v).getAdapter();
            for (int i = 0; i < a.getCount(); i++) {
                // Each row is built fresh with a null convertView. A row that already has a parent
                // is skipped here, since the child walk below reaches it.
                View row = a.getView(i, null, (ViewGroup) v);
                if (row.getParent() == null) {
                    out.add(row);
                    collectRows(row, out);
                }
            }
        } else if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            RecyclerView.Adapter a = ((RecyclerView) v).getAdapter();
            for (int i = 0; i < a.getItemCount(); i++) {
                RecyclerView.ViewHolder h;
                try {
                    h = a.createViewHolder((RecyclerView) v, a.getItemViewType(i));
                } catch (IllegalStateException attachedHeader) {
                    continue; // a header view the list holds itself
                }
                // The holder is bound to position i, so the row shows item i's data before it is
                // searched.
                a.bindViewHolder(h, i);
                if (h.itemView.getParent() == null) {
                    out.add(h.itemView);
                    collectRows(h.itemView, out);
                }
            }
        }
        // Children are walked as well, so rows that are laid out and lists nested inside other
        // views are also visited.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectRows(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The shown TextView with exactly this text: in the window, else in a row of the screen's lists. */
    public static TextView find(Activity a, String text) {
        // Laying out first means views added since the last layout have a size before the search.
        layout(a);
        View screen = a.getWindow().getDecorView();
        // The window is searched first, and adapter rows are searched only when the window has no
        // match.
        TextView t = textView(screen, text);
        if (t != null) return t;
        for (View row : rows(screen)) {
            t = textView(row, text);
            if (t != null) return t;
        }
        return null;
    }

    public static boolean shows(Activity a, String text) {
        return find(a, text) != null;
    }

    /** The nearest ancestor of v (or v) that holds a view with the id. */
    public static View near(View v, int id) {
        // Each step runs findViewById on the ancestor's whole subtree, so a sibling's view with
        // the id can be returned. The climb ends at the first parent that is not a View.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            View found = p.findViewById(id);
            if (found != null) return found;
        }
        return null;
    }

    /** The list row that holds v: a child of a ListView or RecyclerView, or the root of a row made by rows(). */
    public static View rowOf(View v) {
        View p = v;
        // Climbs until the parent is a list or is not a View at all; a detached row made by rows()
        // has no parent, so its root is returned.
        while (p.getParent() instanceof View && !(p.getParent() instanceof AdapterView) && !(p.getParent() instanceof RecyclerView)) {
            p = (View) p.getParent();
        }
        return p;
    }

    /** A tap after the app's 500 ms double-tap guard (ViewUtil.isFastClick) has passed. */
    public static void tap(View v) {
        // 550 ms clears the 500 ms guard with 50 ms to spare. The main looper is idled every 25
        // ms, so work posted meanwhile still runs.
        long until = System.currentTimeMillis() + 550;
        while (System.currentTimeMillis() < until) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the wait goes on until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        v.performClick();
    }

    /** A discussion of a reader in a topic as the server keeps it (status 0 in review, 1 published, 2 rejected), with its pictures. */
    public static Map<String, Object> discussion(NewsServer server, int uid, int topicID, String content, int status, String reason, String... pics) {
        Map<String, Object> d = new java.util.LinkedHashMap<>();
        d.put("topicID", topicID);
        d.put("uid", uid);
        d.put("title", "");
        d.put("content", content);
        d.put("createTime", "2026-12-13 09:00:00");
        d.put("praiseCount", 0);
        d.put("commentCount", 0);
        d.put("discussStatus", status);
        d.put("reason", reason);
        List<Map<String, Object>> urls = new ArrayList<>();
        // Each picture becomes a map with one url, and the list is stored as attUrls.pics; no
        // pictures gives an empty list.
        for (String pic : pics) urls.add(java.util.Collections.singletonMap("url", pic));
        d.put("attUrls", java.util.Collections.singletonMap("pics", urls));
        // The row is stored in the server's discussions table, and the method returns the stored
        // map.
        return server.store.add("discussions", "discussID", d);
    }

    /** Picks "copy link" in the share panel that a share opened (the ShareSDK stand-in's list) and gives what it copied. */
    public static String copyLinkFromSharePanel() {
        android.app.AlertDialog panel = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // Fails when no alert dialog was shown or the latest one has closed.
        if (panel == null || !panel.isShowing()) throw new AssertionError("no share panel");
        CharSequence[] items = org.robolectric.Shadows.shadowOf(panel).getItems();
        String copy = ReaderApplication.getInstace().getString(com.galvovex.zhangshanglh.R.string.logo_share_copylink);
        // The panel entry is matched by the app's own copy-link label, so a change to that string
        // resource moves with it.
        int i = java.util.Arrays.asList(items).indexOf(copy);
        if (i < 0) throw new AssertionError("no " + copy + " in " + java.util.Arrays.toString(items));
        org.robolectric.Shadows.shadowOf(panel).clickOnItem(i);
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) ReaderApplication.getInstace()
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The text the click put on the clipboard is returned as the copied link.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** A subscription the server keeps for the reader (as subColFollow stores one). */
    public static void subscribe(NewsServer server, int uid, int cid) {
        Map<String, Object> s = new java.util.LinkedHashMap<>();
        // who is stored as a string and cid as a number, the shapes subscribed reads back.
        s.put("who", String.valueOf(uid));
        s.put("cid", cid);
        s.put("createTime", "2026-12-13 08:00:00");
        server.store.add("subscriptions", "id", s);
    }

    /** The column ids that the server keeps as the reader's subscriptions. */
    public static TreeSet<Long> subscribed(NewsServer server, int uid) {
        TreeSet<Long> cids = new TreeSet<>();
        for (Map<String, Object> s : server.store.list("subscriptions")) {
            // Readers are compared as strings, since who is stored as one. The TreeSet drops
            // duplicate cids and keeps them in ascending order.
            if (String.valueOf(uid).equals(String.valueOf(s.get("who")))) cids.add(((Number) s.get("cid")).longValue());
        }
        return cids;
    }
}
