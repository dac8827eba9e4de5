// Stub news server (stand-in for the app's news platform): subscription columns (subscribe/...): the categories and
// columns of the data file subcolumns.json, each user's (or a guest device's) subscriptions, and the columns' articles.
package com.galvovex.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SubscribeEndpoints {
    private static final int PAGE = 10;

    private SubscribeEndpoints() {
    }

    static void register(NewsServer s) {
        Store d = s.store;
        s.route("getRecSubColumns", r -> {
            List<Map<String, Object>> rec = new ArrayList<>();
            for (Map<String, Object> c : Store.where(columns(d, r.param("cid", "")), "isRec", "1")) rec.add(col(d, c, who(r)));
            Map<String, Object> m = NewsServer.ok();
            m.put("recSubCols", rec);
            return m;
        });
        // my subscriptions, newest first, pageNum from 0; isShowAr=1: each with its latest articles
        s.route("getMySubscribe", r -> {
            List<Map<String, Object>> mine = Store.where(d.list("subscriptions"), "who", who(r));
            List<Map<String, Object>> page = Store.page(mine, r.intParam("pageNum", 0) + 1, PAGE);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> sub : page) {
                Map<String, Object> c = d.find("subcolumns", "columnID", sub.get("cid"));
                if (c == null) continue;
                if (!"1".equals(r.param("isShowAr", "0"))) {
                    list.add(col(d, c, who(r)));
                    continue;
                }
                // with isShowAr=1 each subscription comes with its latest article
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("subcolumn", col(d, c, who(r)));
                e.put("subArticallist", Store.after(articles(d, c), "fileID", 0, 1));
                list.add(e);
            }
            Map<String, Object> m = NewsServer.ok();
            m.put("sublistSize", page.isEmpty() ? -1 : mine.size());
            m.put("sublist", list);
            return m;
        });
        // the subscription columns by category (sortSubCols) and in one list (subCols); "/api/getSubColumns" stays the
        // special page's endpoint (ArticleEndpoints)
        s.route("subscribe/getSubColumns", r -> {
            List<Map<String, Object>> sorts = new ArrayList<>();
            for (Map<String, Object> cat : categories(d, r.param("cid", ""))) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("sortSubColum", col(d, cat, who(r)));
                e.put("subCols", cols(d, Store.where(d.list("subcolumns"), "parentID", Store.text(cat.get("columnID"))), who(r)));
                sorts.add(e);
            }
            Map<String, Object> m = NewsServer.ok();
            m.put("sortSubCols", sorts);
            m.put("subCols", cols(d, columns(d, r.param("cid", "")), who(r)));
            return m;
        });
        s.route("searchSubColumns", r -> {
            Map<String, Object> m = NewsServer.ok();
            m.put("subCols", cols(d, Store.search(columns(d, r.param("cid", "")), r.param("searchColName", "").trim(), "columnName", "description"), who(r)));
            return m;
        });
        // one column and 20 of its articles after lastFileID (rowNumber is the number the app shows)
        s.route("getSubDetail", r -> {
            Map<String, Object> c = d.find("subcolumns", "columnID", r.param("cid", "-"));
            if (c == null) return NewsServer.fail("no subscription column " + r.param("cid"));
            Map<String, Object> col = col(d, c, who(r));
            Map<String, Object> m = NewsServer.ok();
            m.put("subcolumn", col);
            for (String k : new String[]{"colSubCount", "topCount", "channelType", "columnStyle", "keyword", "linkUrl", "showColRead", "showColPubTime"}) {
                m.put(k, col.get(k));
            }
            m.put("subArticallist", Store.after(articles(d, c), "fileID", r.intParam("lastFileID", 0), 20));
            return m;
        });
        // follow (type 1) or unfollow (type 0) one column or several (cid "12,13"); a guest follows by its deviceID
        s.route("subColFollow", r -> {
            String who = who(r);
            if (who.equals("device:")) return NewsServer.fail("uid or deviceID is required");
            boolean follow = "1".equals(r.param("type", "1"));
            List<Map<String, Object>> results = new ArrayList<>();
            boolean all = true;
            for (String cid : r.param("cid", "").split(",")) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("cid", cid.trim());
                boolean known = !cid.trim().isEmpty() && d.find("subcolumns", "columnID", cid.trim()) != null;
                boolean had = known && subscribed(d, who, cid.trim());
                if (known && follow && !had) {
                    Map<String, Object> sub = new LinkedHashMap<>();
                    sub.put("who", who);
                    sub.put("cid", Store.num(cid.trim()));
                    sub.put("createTime", ArticleEndpoints.now());
                    d.add("subscriptions", "id", sub);
                } else if (known && !follow && had) {
                    d.remove("subscriptions", "id", mine(d, who, cid.trim()).get("id"));
                }
                e.put("success", known);
                e.put("msg", !known ? "栏目不存在" : follow ? (had ? "已订阅" : "订阅成功") : (had ? "取消订阅成功" : "未订阅"));
                all &= known;
                results.add(e);
            }
            Map<String, Object> m = all ? NewsServer.ok() : NewsServer.fail("部分栏目不存在");
            m.put("type", follow ? "1" : "0");
            m.put("cids", results);
            return m;
        });
    }

    /** Who subscribes: a signed-in user's uid, else "device:" + the guest's deviceID. */
    static String who(NewsServer.Request r) {
        String uid = r.param("uid", "0");
        return "0".equals(uid) ? "device:" + r.param("deviceID", "") : uid;
    }

    private static List<Map<String, Object>> categories(Store d, String cid) {
        List<Map<String, Object>> cats = Store.where(d.list("subcolumns"), "parentID", "0");
        List<Map<String, Object>> one = Store.where(cats, "columnID", cid);
        return one.isEmpty() ? cats : one;
    }

    /** The subscribable columns: those of category cid, or all when cid is no category. */
    private static List<Map<String, Object>> columns(Store d, String cid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> cat : categories(d, cid)) out.addAll(Store.where(d.list("subcolumns"), "parentID", Store.text(cat.get("columnID"))));
        return out;
    }

    private static List<Map<String, Object>> articles(Store d, Map<String, Object> c) {
        return Store.where(d.list("articles"), "columnID", Store.text(c.get("columnID")));
    }

    private static Map<String, Object> mine(Store d, String who, String cid) {
        for (Map<String, Object> sub : Store.where(d.list("subscriptions"), "who", who)) if (Store.same(sub.get("cid"), cid)) return sub;
        return null;
    }

    static boolean subscribed(Store d, String who, String cid) {
        return mine(d, who, cid) != null;
    }

    /** A column as the app reads it: subscribed or not, its subscriber count and its latest article. */
    private static Map<String, Object> col(Store d, Map<String, Object> c, String who) {
        Map<String, Object> m = new LinkedHashMap<>(c);
        String cid = Store.text(c.get("columnID"));
        m.put("isSubscribed", subscribed(d, who, cid));
        m.put("colSubCount", Store.num(c.get("colInitSubCount")) + Store.where(d.list("subscriptions"), "cid", cid).size());
        List<Map<String, Object>> latest = Store.after(articles(d, c), "fileID", 0, 1);
        m.put("lastetArTitle", latest.isEmpty() ? "" : latest.get(0).get("title"));
        m.put("updateTime", latest.isEmpty() ? "" : latest.get(0).get("publishTime"));
        return m;
    }

    private static List<Map<String, Object>> cols(Store d, List<Map<String, Object>> in, String who) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : in) out.add(col(d, c, who));
        return out;
    }
}
