/*
 * Checks the two places My Askbar can show. A reader with questions or follows sees the data list
 * with two tabs, questions and followed bars. A reader with neither sees the recommended bars
 * instead, and the data list stays hidden. One test lets the replies arrive while the screen is
 * stopped with its state saved, and expects the recommendations once it returns. User 1's
 * questions come from the server's existing data; the other readers are created fresh.
 */
package com.galvovex.zhangshanglh.askbarPlus.ui;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.memberCenter.AccountTestBase;
import com.galvovex.zhangshanglh.subscribe.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** MyAskBarPlusActivity: my questions and the bars I follow (getMyAskPlusQuestionList, getMyAskBarPlusFollows); with neither, the ask bars to try. */
public class MyAskBarPlusActivityTest extends AccountTestBase {

    @Test
    public void myQuestionsAndFollowsAreInTheirTabs() {
        Map<String, Object> f = new LinkedHashMap<>();
        // Uses the same "uid-aid" key form the follow screens write, so user 1 follows bar 2.
        f.put("key", "1-2");
        f.put("uid", "1");
        f.put("aid", 2);
        server.store.add("askfollows", "id", f);
        signIn(1);
        MyAskBarPlusActivity a = open(MyAskBarPlusActivity.class, intent(MyAskBarPlusActivity.class));
        // The data list appears once the replies show that the user has questions or follows.
        assertTrue(waitFor(() -> a.findViewById(R.id.my_askbar_data_list).getVisibility() == View.VISIBLE, 8000));
        assertTrue(waitFor(() -> laidOut(a, a.findViewById(R.id.lv_my_askbar_questions)).contains("我家暖气上热下凉，怎么办？"), 5000));
        assertTrue(shownText(a.findViewById(R.id.lv_my_askbar_questions)).contains("新线首班车几点？"));

        // Tapping the follow tab must switch the pager to its second page, index 1.
        tap(a, R.id.tv_my_askbar_plus_follow);
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp_my_askbar_plus)).getCurrentItem());
        assertTrue(waitFor(() -> laidOut(a, a.findViewById(R.id.lv_my_askbar_follows)).contains("冬季供暖问题，热力公司答网友问"), 5000));
        // Only followed bars are listed; the subway bar exists on the server but is not followed.
        assertTrue(!shownText(a.findViewById(R.id.lv_my_askbar_follows)).contains("地铁新线开通"));
    }

    /** The replies come after the screen went to the background (its state saved): no crash, and the ask bars show on return. */
    @Test
    public void repliesAfterTheScreenWentToTheBackgroundAreShownOnReturn() {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("mobile", "13900000124");
        u.put("countryCode", "0086");
        u.put("nickName", "新读者");
        u.put("address", "");
        // A fresh user, with no questions or follows, whose new uid is taken from the stored
        // record.
        signIn((int) (long) (Long) server.store.add("users", "uid", u).get("uid"));
        ActivityController<MyAskBarPlusActivity> c = Screens.keep(Robolectric.buildActivity(MyAskBarPlusActivity.class, intent(MyAskBarPlusActivity.class)).setup());
        // Pause, save state and stop, in that order, before the replies arrive, as when the screen
        // goes to the background.
        c.pause().saveInstanceState(new Bundle()).stop();
        MyAskBarPlusActivity a = c.get();
        // The recommendations must become visible while the screen is still stopped, without a
        // crash.
        assertTrue(waitFor(() -> a.findViewById(R.id.my_askbar_plus_recommend_list).getVisibility() == View.VISIBLE, 8000));
        // Restarting and resuming must keep the recommendation list and fill it with bars.
        c.restart().resume();
        assertTrue(waitFor(() -> shownText(a.findViewById(R.id.my_askbar_plus_recommend_list)).contains("冬季供暖问题"), 8000));
    }

    @Test
    public void withNeitherTheAskBarsAreOffered() {
        Map<String, Object> u = new LinkedHashMap<>();
        // A different mobile number from the previous test, for another new reader.
        u.put("mobile", "13900000123");
        u.put("countryCode", "0086");
        u.put("nickName", "新读者");
        u.put("address", "");
        int uid = (int) (long) (Long) server.store.add("users", "uid", u).get("uid");
        signIn(uid);
        MyAskBarPlusActivity a = open(MyAskBarPlusActivity.class, intent(MyAskBarPlusActivity.class));
        assertTrue(waitFor(() -> a.findViewById(R.id.my_askbar_plus_recommend_list).getVisibility() == View.VISIBLE, 8000));
        assertTrue(waitFor(() -> shownText(a.findViewById(R.id.my_askbar_plus_recommend_list)).contains("冬季供暖问题"), 8000));
        // With no questions and no follows, the data list stays hidden while the recommendations
        // show.
        assertEquals(View.GONE, a.findViewById(R.id.my_askbar_data_list).getVisibility());
    }
}
