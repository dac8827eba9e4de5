// Stub news server (stand-in for the app's news platform): e-paper, TV and radio endpoints.
package com.galvovex.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class PaperEndpoints {
    private PaperEndpoints() {
    }

    static void register(NewsServer s) {
        Store d = s.store;
        s.route("getPapers", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("version", "1");
            m.put("papers", d.list("papers"));
            return m;
        });
        // the pages of one paper on one date (no date: its latest issue)
        s.route("getLayouts", r -> {
            List<Map<String, Object>> pages = Store.where(d.list("layouts"), "paperID", r.param("cid", ""));
            String date = r.param("date", "");
            if (date.isEmpty()) {
                TreeSet<String> dates = dates(pages);
                date = dates.isEmpty() ? "" : dates.last();
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("date", date);
            m.put("version", "1");
            m.put("layouts", Store.where(pages, "date", date));
            return m;
        });
        // the dates that one paper has issues on, newest first
        s.route("getPaperDates", r -> {
            List<Map<String, Object>> pages = Store.where(d.list("layouts"), "paperID", r.param("cid", ""));
            List<Map<String, Object>> dates = new ArrayList<>();
            int id = 0;
            for (String date : dates(pages).descendingSet()) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("date", date);
                e.put("id", ++id);
                dates.add(e);
            }
            Map<String, Object> m = NewsServer.ok();
            m.put("version", "1");
            m.put("dates", dates);
            return m;
        });
        // TV and radio channels: a column and its sub-columns
        s.route("getSunColumnsX", r -> {
            String cid = r.param("cid", "0");
            Map<String, Object> column = d.find("columns", "columnID", cid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("column", column == null ? new LinkedHashMap<>() : column);
            List<Map<String, Object>> subs = new ArrayList<>();
            for (Map<String, Object> sub : Store.where(d.list("columns"), "parentID", cid)) {
                Map<String, Object> e = new LinkedHashMap<>(sub);
                e.putIfAbsent("columns", Store.where(d.list("columns"), "parentID", Store.text(sub.get("columnID"))));
                subs.add(e);
            }
            m.put("columns", subs);
            return m;
        });
        // programme days of a channel (cid), or the programmes of one live stream (linkId)
        s.route("getSvaProListDy", r -> Store.where(d.list("programmes"), "columnID", r.param("cid", "")));
        s.route("getSvaListDy", r -> {
            List<Map<String, Object>> days = new ArrayList<>();
            String linkId = r.param("linkId", "");
            for (Map<String, Object> day : d.list("programmes")) {
                for (Object sva : (List<?>) day.getOrDefault("svaList", new ArrayList<>())) {
                    if (Store.same(((Map<?, ?>) sva).get("linkId"), linkId)) {
                        days.add(day);
                        break;
                    }
                }
            }
            return days;
        });
        // the file of one e-paper article (the curl of its layout's list), read by the article template
        s.route("getPaperArticle", r -> {
            for (Map<String, Object> page : d.list("layouts")) {
                for (Object o : (List<?>) page.getOrDefault("list", new ArrayList<>())) {
                    Map<String, Object> a = ArticleEndpoints.cast(o);
                    if (!Store.same(a.get("id"), r.param("aid", ""))) continue;
                    Map<String, Object> js = new LinkedHashMap<>(a);
                    js.put("fileId", a.get("id"));
                    js.put("content", a.getOrDefault("content", "<p>" + a.get("title") + "</p>"));
                    js.put("publishtime", page.get("date"));
                    js.put("countDiscuss", String.valueOf(ArticleEndpoints.stat(d, Store.text(a.get("id"))).get("countDiscuss")));
                    return "var gArticleJson = " + Json.write(js);
                }
            }
            return NewsServer.fail("no paper article " + r.param("aid"));
        });
        s.route("getPaperArticleStat", r -> ArticleEndpoints.stat(d, r.param("aid", "")));
    }

    private static TreeSet<String> dates(List<Map<String, Object>> pages) {
        TreeSet<String> dates = new TreeSet<>();
        for (Map<String, Object> p : pages) dates.add(Store.text(p.get("date")));
        return dates;
    }
}
