// Stub news server (stand-in for the app's news platform): the ask bar: the Q&A rooms of askbars.json with their
// followers, and the questions put to them (askquestions.json and what users ask; an answered question has askStatus 1).
package com.galvovex.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AskBarEndpoints {
    private static final int PAGE = 10;

    private AskBarEndpoints() {
    }

    static void register(NewsServer s) {
        Store d = s.store;
        s.route("getAskBarPlusList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : Store.after(d.list("askbars"), "aid", r.intParam("lastID", 0), PAGE)) list.add(askBar(d, a, r.param("uid", "")));
            return ArticleEndpoints.listOf(list);
        });
        s.route("getAskBarPlusDetail", r -> {
            Map<String, Object> a = d.find("askbars", "aid", r.param("aid", "-"));
            if (a == null) return NewsServer.fail("问吧不存在");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("model", askBar(d, a, r.param("uid", "")));
            return m;
        });
        // the answered questions of an ask bar, pageNum from 0
        s.route("getAskPlusQuestionList", r -> questions(d, Store.where(Store.where(d.list("askquestions"), "askbarID", r.param("askID", "-")), "askStatus", "1"), r));
        s.route("getMyAskPlusQuestionList", r -> questions(d, Store.where(d.list("askquestions"), "uid", ServiceEndpoints.user(r, "uid")), r));
        s.route("getMyAskBarPlusFollows", r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> f : Store.where(d.list("askfollows"), "uid", ServiceEndpoints.user(r, "uid"))) {
                Map<String, Object> a = d.find("askbars", "aid", f.get("aid"));
                if (a != null) mine.add(askBar(d, a, r.param("uid")));
            }
            return ArticleEndpoints.listOf(Store.page(mine, r.intParam("pageNum", 0) + 1, PAGE));
        });
        s.route("getAskBarPlusQuestionDetail", r -> {
            Map<String, Object> q = d.find("askquestions", "qid", r.param("qid", "-"));
            if (q == null) return NewsServer.fail("问题不存在");
            Map<String, Object> m = question(d, q);
            Map<String, Object> a = d.find("askbars", "aid", q.get("askbarID"));
            m.put("answerID", a == null ? 0 : a.get("authorID"));
            m.put("imgUrl", a == null ? "" : a.get("imgUrl"));
            return m;
        });
        // follow (type 1) or unfollow (type 0) an ask bar
        s.route("submitAskBarPlusFollow", r -> {
            String uid = ServiceEndpoints.user(r, "uid");
            Map<String, Object> a = d.find("askbars", "aid", r.param("aid", "-"));
            if (a == null || "-".equals(uid)) return NewsServer.fail(a == null ? "问吧不存在" : "请先登录");
            d.remove("askfollows", "key", uid + "-" + a.get("aid"));
            if ("1".equals(r.param("type", "1"))) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("key", uid + "-" + a.get("aid"));
                f.put("uid", uid);
                f.put("aid", a.get("aid"));
                d.add("askfollows", "id", f);
            }
            Map<String, Object> m = NewsServer.ok();
            m.put("aid", a.get("aid"));
            m.put("interestCount", askBar(d, a, uid).get("interestCount"));
            return m;
        });
        // a question waits for the guest's answer (askStatus 0); none is taken once the ask bar has ended
        s.route("addAskBarPlusQuestion", r -> {
            String uid = ServiceEndpoints.user(r, "uid");
            Map<String, Object> a = d.find("askbars", "aid", r.param("aid", "-"));
            String content = r.param("content", "").trim();
            if (a == null || "-".equals(uid) || content.isEmpty()) return NewsServer.fail(a == null ? "问吧不存在" : "-".equals(uid) ? "请先登录" : "提问内容不能为空");
            if (status(a) == 3) return NewsServer.fail("问吧已结束");
            Map<String, Object> q = new LinkedHashMap<>();
            q.put("askbarID", a.get("aid"));
            q.put("uid", Store.num(uid));
            q.put("orderID", d.list("askquestions").size() + 1);
            q.put("askStatus", 0);
            q.put("content", content);
            q.put("createTime", ArticleEndpoints.now());
            q.put("answerContent", "");
            q.put("answerTime", "");
            q.put("praiseCount", 0);
            d.add("askquestions", "qid", q);
            Map<String, Object> m = NewsServer.ok("提问成功，回答后显示");
            m.put("qid", q.get("qid"));
            m.put("askStatus", 0);
            return m;
        });
        s.route("submitAskPlusQuestionEvent", r -> {
            Map<String, Object> q = d.find("askquestions", "qid", r.param("qid", "-"));
            if (q == null) return NewsServer.fail("问题不存在");
            q.put("praiseCount", Store.num(q.get("praiseCount")) + 1);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", true);
            m.put("qid", q.get("qid"));
            m.put("praiseCount", q.get("praiseCount"));
            return m;
        });
    }

    /** 1 not begun, 2 open, 3 ended. */
    private static int status(Map<String, Object> a) {
        String now = ArticleEndpoints.now();
        return now.compareTo(Store.text(a.get("beginTime"))) < 0 ? 1 : now.compareTo(Store.text(a.get("endTime"))) > 0 ? 3 : 2;
    }

    private static Map<String, Object> askBar(Store d, Map<String, Object> a, String uid) {
        Map<String, Object> m = new LinkedHashMap<>(a);
        String aid = Store.text(a.get("aid"));
        List<Map<String, Object>> follows = Store.where(d.list("askfollows"), "aid", aid);
        m.put("abstractStr", a.get("abstract"));
        m.put("askbarType", 0);
        m.put("publishStatus", status(a));
        m.put("interestCount", Store.num(a.get("initInterestCount")) + follows.size());
        m.put("askCount", Store.where(d.list("askquestions"), "askbarID", aid).size());
        m.put("isFollow", Store.where(follows, "uid", uid.isEmpty() || "0".equals(uid) ? "-" : uid).isEmpty() ? 0 : 1);
        return m;
    }

    private static Map<String, Object> question(Store d, Map<String, Object> q) {
        Map<String, Object> m = new LinkedHashMap<>(q);
        Map<String, Object> u = d.find("users", "uid", q.get("uid"));
        Map<String, Object> a = d.find("askbars", "aid", q.get("askbarID"));
        m.put("askUserName", u == null ? "网友" + Store.text(q.get("uid")) : u.get("nickName"));
        m.put("askFaceUrl", u == null ? "" : u.getOrDefault("faceUrl", ""));
        m.put("answerName", a == null ? "" : a.get("authorName"));
        m.put("answerFaceUrl", a == null ? "" : a.get("authorFace"));
        m.put("askbarTitle", a == null ? "" : a.get("title"));
        m.put("askbarTopImg", a == null ? "" : a.get("imgUrl"));
        return m;
    }

    private static Map<String, Object> questions(Store d, List<Map<String, Object>> all, NewsServer.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> q : Store.page(all, r.intParam("pageNum", 0) + 1, PAGE)) list.add(question(d, q));
        return ArticleEndpoints.listOf(list);
    }
}
