// Stub news server (stand-in for the app's news platform): topics (topicApi/...): the topics of topics.json, their
// followers, and the discussions posted to them (audited where the topic says so: auditStatus 1), pages of 10 from pageNum 0.
package com.galvovex.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TopicEndpoints {
    private static final int PAGE = 10;

    private TopicEndpoints() {
    }

    static void register(NewsServer s) {
        Store d = s.store;
        s.route("getTopicList", r -> topics(d, Store.after(d.list("topics"), "topicID", r.intParam("lastID", 0), PAGE), r.param("uid", "")));
        s.route("getMyFollowList", r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> f : Store.where(d.list("topicfollows"), "uid", ServiceEndpoints.user(r, "uid"))) {
                Map<String, Object> t = d.find("topics", "topicID", f.get("topicID"));
                if (t != null) mine.add(t);
            }
            return topics(d, Store.page(mine, r.intParam("pageNum", 0) + 1, PAGE), r.param("uid", ""));
        });
        // follow (type 1) or unfollow (type 0) a topic
        s.route("topicFollow", r -> {
            String uid = ServiceEndpoints.user(r, "uid");
            Map<String, Object> t = d.find("topics", "topicID", r.param("topicID", "-"));
            if (t == null || "-".equals(uid)) return NewsServer.fail(t == null ? "话题不存在" : "请先登录");
            d.remove("topicfollows", "key", uid + "-" + t.get("topicID"));
            if ("1".equals(r.param("type", "1"))) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("key", uid + "-" + t.get("topicID"));
                f.put("uid", uid);
                f.put("topicID", t.get("topicID"));
                d.add("topicfollows", "id", f);
            }
            Map<String, Object> m = NewsServer.ok();
            m.put("topicID", t.get("topicID"));
            m.put("interestCount", topic(d, t, uid).get("interestCount"));
            return m;
        });
        // one topic, its counts, and whether the user follows it; each call counts a read
        s.route("getTopicInfo", r -> {
            Map<String, Object> t = d.find("topics", "topicID", r.param("topicID", "-"));
            if (t == null) return NewsServer.fail("话题不存在");
            d.count("topic-" + t.get("topicID"), "readCount", 1);
            Map<String, Object> m = new LinkedHashMap<>(t);
            m.putAll(topic(d, t, r.param("uid", "")));
            m.put("readCount", Store.num(t.get("readCount")) + Store.num(d.counters("topic-" + t.get("topicID")).get("readCount")));
            m.put("sid", r.param("sid", ""));
            m.put("success", true);
            m.put("config", d.object("topicconfig"));
            return m;
        });
        s.route("getDiscussList", r -> discussions(d, Store.where(Store.where(d.list("discussions"), "topicID", r.param("topicID", "-")), "discussStatus", "1"), r));
        s.route("getMyDiscussList", r -> discussions(d, Store.where(d.list("discussions"), "uid", ServiceEndpoints.user(r, "uid")), r));
        s.route("getTopicDiscussContent", r -> {
            Map<String, Object> x = d.find("discussions", "discussID", r.param("discussID", "-"));
            if (x == null) return NewsServer.fail("帖子不存在");
            Map<String, Object> m = discussion(d, x);
            Map<String, Object> t = d.find("topics", "topicID", x.get("topicID"));
            m.put("imgUrl", t == null ? "" : t.get("imgUrl"));
            m.put("config", d.object("topicconfig"));
            return m;
        });
        s.route("discussPraise", r -> {
            Map<String, Object> x = d.find("discussions", "discussID", r.param("discussID", "-"));
            if (x == null) return NewsServer.fail("帖子不存在");
            x.put("praiseCount", Store.num(x.get("praiseCount")) + 1);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", true);
            m.put("discussID", x.get("discussID"));
            m.put("praiseCount", x.get("praiseCount"));
            return m;
        });
        s.route("insertDiscuss", r -> {
            String uid = ServiceEndpoints.user(r, "uid");
            Map<String, Object> t = d.find("topics", "topicID", r.param("topicID", "-"));
            String content = r.param("content", "").trim();
            if (t == null || "-".equals(uid) || content.isEmpty()) return NewsServer.fail(t == null ? "话题不存在" : "-".equals(uid) ? "请先登录" : "内容不能为空");
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("topicID", t.get("topicID"));
            x.put("uid", Store.num(uid));
            x.put("title", "");
            x.put("content", content);
            x.put("createTime", ArticleEndpoints.now());
            x.put("praiseCount", 0);
            x.put("commentCount", 0);
            x.put("publishStatus", r.param("publishStatus", "0"));
            x.put("discussStatus", audited(t) ? 0 : 1);
            x.put("reason", "");
            x.put("attUrls", pics(r.param("attUrls", "")));
            d.add("discussions", "discussID", x);
            Map<String, Object> m = NewsServer.ok(audited(t) ? "提交成功，审核通过后显示" : "发布成功");
            m.put("publishStatus", x.get("publishStatus"));
            m.put("discussID", x.get("discussID"));
            return m;
        });
        // the author edits a discussion; an audited topic audits it again
        s.route("modifyDiscuss", r -> {
            Map<String, Object> x = d.find("discussions", "discussID", r.param("discussID", "-"));
            if (x == null || !Store.same(x.get("uid"), r.param("uid", ""))) return NewsServer.fail("帖子不存在");
            // the app lets a changed discussion keep only its pictures
            Map<String, Object> pics = pics(r.param("attUrls", ""));
            if (r.param("content", "").trim().isEmpty() && ((List<?>) pics.get("pics")).isEmpty()) return NewsServer.fail("内容不能为空");
            Map<String, Object> t = d.find("topics", "topicID", x.get("topicID"));
            x.put("content", r.param("content", "").trim());
            x.put("attUrls", pics);
            x.put("discussStatus", t != null && audited(t) ? 0 : 1);
            x.put("reason", "");
            return NewsServer.ok();
        });
    }

    private static boolean audited(Map<String, Object> t) {
        return Store.num(t.get("auditStatus")) == 1;
    }

    private static Map<String, Object> pics(String attUrls) {
        Map<String, Object> a = attUrls.trim().startsWith("{") ? ArticleEndpoints.cast(Json.parse(attUrls.trim())) : new LinkedHashMap<>();
        a.putIfAbsent("pics", new ArrayList<>());
        return a;
    }

    /** A topic's live counts: its followers and its published discussions on top of the initial ones. */
    private static Map<String, Object> topic(Store d, Map<String, Object> t, String uid) {
        String id = Store.text(t.get("topicID"));
        List<Map<String, Object>> follows = Store.where(d.list("topicfollows"), "topicID", id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isFollow", Store.where(follows, "uid", uid.isEmpty() || "0".equals(uid) ? "-" : uid).isEmpty() ? 0 : 1);
        m.put("interestCount", Store.num(t.get("initInterestCount")) + follows.size());
        m.put("topicCount", Store.num(t.get("initTopicCount")) + Store.where(Store.where(d.list("discussions"), "topicID", id), "discussStatus", "1").size());
        return m;
    }

    private static Map<String, Object> topics(Store d, List<Map<String, Object>> page, String uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : page) {
            Map<String, Object> e = new LinkedHashMap<>();
            for (String k : new String[]{"topicID", "title", "imgUrl", "isBigPic"}) e.put(k, t.get(k));
            e.putAll(topic(d, t, uid));
            list.add(e);
        }
        Map<String, Object> m = ArticleEndpoints.listOf(list);
        m.put("config", d.object("topicconfig"));
        return m;
    }

    private static Map<String, Object> discussion(Store d, Map<String, Object> x) {
        Map<String, Object> m = new LinkedHashMap<>(x);
        Map<String, Object> u = d.find("users", "uid", x.get("uid"));
        m.put("nickName", u == null ? "网友" + Store.text(x.get("uid")) : u.get("nickName"));
        m.put("faceUrl", u == null ? "" : u.getOrDefault("faceUrl", ""));
        return m;
    }

    private static Map<String, Object> discussions(Store d, List<Map<String, Object>> all, NewsServer.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> x : Store.page(all, r.intParam("pageNum", 0) + 1, PAGE)) list.add(discussion(d, x));
        Map<String, Object> m = ArticleEndpoints.listOf(list);
        m.put("config", d.object("topicconfig"));
        return m;
    }
}
