/*
 * Builds ask-bar and answered-question records in the test server's store and returns the ids the
 * store assigns, so tests can link questions, follows and screens to them. Every bar has the same
 * author, tag and time window; only the title differs.
 */
package com.galvovex.zhangshanglh.askbarPlus.ui;


import com.galvovex.stubserver.NewsServer;

import java.util.LinkedHashMap;
import java.util.Map;

/** Ask-bar records for the server, open from 2020 to 2099 so that the tests do not depend on today's date. */
final class AskBars {
    /**
     * Only static helpers; it is never instantiated.
     */
    private AskBars() {
    }

    /**
     * store.add returns the saved record with its new "aid" as a Long; it is unboxed to long and
     * narrowed to int for intents and keys.
     */
    static int openAskBar(NewsServer server, String title) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("title", title);
        a.put("tag", "交通");
        a.put("imgUrl", "");
        a.put("beginTime", "2020-01-01 09:00:00");
        a.put("endTime", "2099-12-31 18:00:00");
        a.put("authorID", 502);
        a.put("authorName", "王站长");
        a.put("authorTitle", "公交集团调度中心站长");
        a.put("authorFace", "");
        a.put("authorDesc", "负责线路调度。");
        a.put("abstract", "线路、班次都可以来问。");
        // The bar starts with an interest count of 10.
        a.put("initInterestCount", 10);
        return (int) (long) (Long) server.store.add("askbars", "aid", a).get("aid");
    }

    /**
     * Stores a question by uid on bar aid with askStatus 1, an answer and the given praise count,
     * and returns its assigned qid in the same way.
     */
    static int answered(NewsServer server, int aid, int uid, String content, String answer, int praise) {
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("askbarID", aid);
        q.put("uid", uid);
        // Every question gets orderID 1, so a bar given more than one question has no order among
        // them.
        q.put("orderID", 1);
        q.put("askStatus", 1);
        q.put("content", content);
        q.put("createTime", "2026-12-01 10:00:00");
        q.put("answerContent", answer);
        q.put("answerTime", "2026-12-02 10:00:00");
        q.put("praiseCount", praise);
        return (int) (long) (Long) server.store.add("askquestions", "qid", q).get("qid");
    }

}
