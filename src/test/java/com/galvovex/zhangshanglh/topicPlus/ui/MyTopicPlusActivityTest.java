/*
 * Checks the reader's own topic screen against the stub server. The discussions tab must list only
 * reader 1's discussions, and the follow tab must list the topics they follow. A refresh after the
 * server stops counting two discussions as theirs must show the empty state. Each test signs in
 * before it opens the activity, and the `@After` hook closes every screen so the next test starts
 * with none open.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.content.Intent;
import android.view.View;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.subscribe.Screens;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertTrue;

/** My topics (MyTopicPlusActivity: getMyDiscussList, getMyFollowList): my discussions on one tab, the topics I follow on the other. */
public class MyTopicPlusActivityTest extends AppTestBase {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void readerSeesTheirDiscussionsAndTheTopicsTheyFollow() {
        // Seeds a follow of topic 2 by reader 1; the key joins uid and topicID, so "1-2" here
        // matches the "2-2" that a follow by reader 2 produces.
        Map<String, Object> follow = new LinkedHashMap<>();
        follow.put("key", "1-2");
        follow.put("uid", "1");
        follow.put("topicID", 2);
        server.store.add("topicfollows", "id", follow);
        Screens.signIn(server, 1);
        MyTopicPlusActivity activity = Screens.open(server, MyTopicPlusActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyTopicPlusActivity.class)
                .putExtra("columnName", "话题").putExtra("myTopicTitle", "我的话题"));
        assertTrue("my discussions", waitFor(() -> Screens.shows(activity, "我的参与") && Screens.shows(activity, "希望增加几处公共座椅和饮水点。")
                && Screens.shows(activity, "我家室温二十度，挺好。"), 15000));
        // This is checked only after the wait above has passed, so the list has loaded and the
        // missing text really means the discussion was left out.
        assertTrue("not another reader's", !Screens.shows(activity, "街口缺一个自行车停放点。"));

        // Clicking the tab header moves the pager to index 1, which the wait below checks before
        // it looks for the followed topic.
        activity.findViewById(R.id.tv_my_topic_plus_follow).performClick();
        assertTrue("the topics I follow", waitFor(() -> activity.vpMyTopicPlus.getCurrentItem() == 1 && Screens.shows(activity, "晒晒你家门口的绿道"), 10000));
    }

    @Test
    public void aRefreshAfterMyDiscussionsWereRemovedShowsThatThereAreNone() {
        Screens.signIn(server, 1);
        MyTopicPlusActivity activity = Screens.open(server, MyTopicPlusActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyTopicPlusActivity.class)
                .putExtra("columnName", "话题").putExtra("myTopicTitle", "我的话题"));
        assertTrue("my discussions", waitFor(() -> Screens.shows(activity, "我家室温二十度，挺好。"), 15000));
        // The short list reaches its bottom once laid out, and that load-more marks the next result as
        // no refresh; on a slow machine it comes late, so the refresh starts only after it went out.
        MyTopicDiscussFragment discuss = (MyTopicDiscussFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyTopicDiscussFragment).findFirst().get();
        // `pendingLoad` must go false first; otherwise the list's own late load-more could mark
        // the refresh's result as no refresh, and the empty view would never show.
        assertTrue("the list's own load-more", waitFor(() -> !discuss.pendingLoad, 15000));

        // Discussions 1 and 4 are the ones reader 1 sees; handing both to uid 9 leaves the server
        // with none for the reader.
        Map<String, Object> first = server.store.find("discussions", "discussID", 1), second = server.store.find("discussions", "discussID", 4);
        first.put("uid", 9);
        second.put("uid", 9);
        try {
            ((ListViewOfNews) activity.findViewById(R.id.lv_my_topic_discuss)).triggerRefresh();
            assertTrue("none left", waitFor(() -> activity.findViewById(R.id.ll_my_topic_discuss_no_data).isShown()
                    && !Screens.shows(activity, "我家室温二十度，挺好。"), 15000));
        } finally {
            // `server` is static, so the owner is put back in `finally` even when an assertion
            // fails, and later tests still see these discussions as reader 1's.
            first.put("uid", 1);
            second.put("uid", 1);
        }
    }

}
