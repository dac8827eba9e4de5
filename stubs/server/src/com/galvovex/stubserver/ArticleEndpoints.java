// Stub news server (stand-in for the app's news platform): articles, their counts and praise, comments, live rooms,
// special pages and search.
package com.galvovex.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ArticleEndpoints {
    private ArticleEndpoints() {
    }

    static void register(NewsServer s) {
        Store d = s.store;
        s.route("getArticle", r -> {
            Map<String, Object> a = article(d, r.param("aid", ""), true);
            return a == null ? NewsServer.fail("no article " + r.param("aid")) : a;
        });
        // the article file that the detail page's template reads
        s.route("getOSSArticle", r -> {
            Map<String, Object> a = article(d, r.param("aid", ""), false);
            if (a == null) return NewsServer.fail("no article " + r.param("aid"));
            Map<String, Object> js = new LinkedHashMap<>(a);
            js.put("fileId", a.get("fileID"));
            js.put("content", a.getOrDefault("content", "<p>" + a.get("abstract") + "</p>"));
            js.put("countDiscuss", String.valueOf(a.get("countDiscuss")));
            js.put("praiseAmount", String.valueOf(Store.num(a.get("praiseAmount"))));
            return "var gArticleJson = " + Json.write(js);
        });
        s.route("getArticleStat", r -> stat(d, r.param("aid", "")));
        // praise (eventType 2) of an article (type 0) or a comment (type 1)
        s.route("event", r -> {
            String id = ("1".equals(r.param("type", "0")) ? "comment-" : "") + r.param("id", "");
            Map<String, Object> m = new LinkedHashMap<>();
            if ("2".equals(r.param("eventType", ""))) d.count(id, "countPraise", 1);
            // the article's or comment's own count and the praises given here
            Map<String, Object> base = id.startsWith("comment-") ? d.find("comments", "commentID", r.param("id", "")) : d.find("articles", "fileID", id);
            m.put("countPraise", Store.num(base == null ? null : base.get("countPraise")) + Store.num(d.counters(id).get("countPraise")));
            return m;
        });
        // the most praised comments of an article
        s.route("getHotComments", r -> {
            List<Map<String, Object>> list = comments(d, r.param("rootID", ""));
            list.sort((a, b) -> Long.compare(Store.num(b.get("countPraise")), Store.num(a.get("countPraise"))));
            List<Map<String, Object>> hot = new ArrayList<>();
            for (Map<String, Object> c : list) if (Store.num(c.get("countPraise")) > 0 && hot.size() < 10) hot.add(c);
            return listOf(hot);
        });
        // the app sends rowNumber = the rows it holds; a page is 20 after lastFileID
        s.route("getComments", r -> listOf(Store.after(comments(d, r.param("rootID", "")), "commentID",
                r.intParam("lastFileID", 0), Endpoints.PAGE)));
        s.route("submitComment", r -> {
            String content = r.param("content", "").trim();
            if (content.isEmpty() || r.param("rootID", "").isEmpty()) return NewsServer.fail("a comment needs rootID and content");
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("rootID", Store.num(r.param("rootID")));
            c.put("sourceType", r.param("sourceType", "0"));
            c.put("articleType", r.param("articleType", "0"));
            c.put("topic", r.param("topic", ""));
            c.put("content", content);
            c.put("userID", r.param("userID", "0"));
            c.put("userName", r.param("userName", ""));
            c.put("faceUrl", "");
            c.put("createTime", now());
            long parent = Store.num(r.param("parentID", "0"));
            c.put("parentID", parent);
            Map<String, Object> p = parent > 0 ? d.find("comments", "commentID", parent) : null;
            c.put("parentUserID", p == null ? 0 : Store.num(p.get("userID")));
            c.put("parentUserName", p == null ? "" : p.get("userName"));
            c.put("parentContent", p == null ? "" : p.get("content"));
            d.add("comments", "commentID", c);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", true);
            m.put("noAudit", 1);
            return m;
        });
        // a live room: its head record and its posts, 20 a page
        s.route("getLiveList", r -> {
            Map<String, Object> live = d.find("lives", "fileID", r.param("id", r.param("aid", "")));
            if (live == null) return NewsServer.fail("no live room " + r.param("id"));
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Object o : (List<?>) live.getOrDefault("posts", new ArrayList<>())) posts.add(cast(o));
            if ("true".equals(r.param("isAsc", "false"))) java.util.Collections.reverse(posts);
            Map<String, Object> m = NewsServer.ok();
            Map<String, Object> main = new LinkedHashMap<>(live);
            main.remove("posts");
            m.put("main", main);
            m.put("list", Store.after(posts, "fileID", r.intParam("lastFileID", 0), Endpoints.PAGE));
            return m;
        });
        // a special page: its sub-columns, each with its first articles
        s.route("getSubColumns", r -> {
            String cid = r.param("cid", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> sub : Store.where(d.list("columns"), "parentID", cid)) {
                List<Map<String, Object>> articles = Store.where(d.list("articles"), "columnID", Store.text(sub.get("columnID")));
                Map<String, Object> column = new LinkedHashMap<>(sub);
                column.put("hasMore", articles.size() > 5);
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("column", column);
                e.put("list", Store.after(articles, "fileID", 0, 5));
                list.add(e);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            Map<String, Object> column = d.find("columns", "columnID", cid);
            m.put("column", column == null ? new LinkedHashMap<>() : column);
            m.put("list", list);
            return m;
        });
        // rowNumber is the number of results the app already shows: the next 20 follow them
        s.route("searchAll", r -> {
            List<Map<String, Object>> found = Store.search(d.list("articles"), r.param("keyword", ""), "title", "abstract");
            int from = Math.min(Math.max(r.intParam("rowNumber", 0), 0), found.size());
            return listOf(new ArrayList<>(found.subList(from, Math.min(from + Endpoints.PAGE, found.size()))));
        });
        // the page of a link article (newsid = <fileID>_<sid>) and of an advert (newsid = <advID>_<sid>): a redirect to
        // its own address
        s.route("link_detail", r -> redirect(d.find("articles", "fileID", r.param("newsid", "").split("_")[0]), "contentUrl", "link"));
        s.route("adv_detail", r -> redirect(d.find("adverts", "advID", r.param("newsid", "").split("_")[0]), "contentUrl"));
    }

    /** A redirect to the record's address (the first of its fields that holds one), or a failure when there is none. */
    static Object redirect(Map<String, Object> record, String... fields) {
        for (String f : fields) {
            if (record != null && record.get(f) != null && !Store.text(record.get(f)).trim().isEmpty()) {
                return new NewsServer.Redirect(Store.text(record.get(f)).trim());
            }
        }
        return NewsServer.fail("no such page");
    }

    /** An article with its live counts; a read (countClick) is counted when asked to. */
    static Map<String, Object> article(Store d, String aid, boolean read) {
        Map<String, Object> a = d.find("articles", "fileID", aid);
        if (a == null) return null;
        Map<String, Object> m = new LinkedHashMap<>(a);
        m.putAll(stat(d, aid));
        long clicks = read ? d.count(aid, "countClick", 1) : Store.num(d.counters(aid).get("countClick"));
        m.put("countClick", Store.num(a.get("countClick")) + clicks);
        return m;
    }

    static Map<String, Object> stat(Store d, String aid) {
        Map<String, Object> a = d.find("articles", "fileID", aid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("countDiscuss", comments(d, aid).size());
        m.put("countPraise", (a == null ? 0 : Store.num(a.get("countPraise"))) + Store.num(d.counters(aid).get("countPraise")));
        return m;
    }

    static List<Map<String, Object>> comments(Store d, String rootID) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Store.where(d.list("comments"), "rootID", rootID)) {
            Map<String, Object> m = new LinkedHashMap<>(c);
            m.put("countPraise", Store.num(c.get("countPraise")) + Store.num(d.counters("comment-" + c.get("commentID")).get("countPraise")));
            out.add(m);
        }
        return out;
    }

    static Map<String, Object> listOf(List<Map<String, Object>> list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list);
        return m;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }
}
