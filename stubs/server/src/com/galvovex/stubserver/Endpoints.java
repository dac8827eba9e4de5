// Stub news server (stand-in for the app's news platform): the endpoints of the app's start and home lists.
package com.galvovex.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Endpoints {
    static final int PAGE = 20;
    private Endpoints() {
    }

    static void register(NewsServer s) {
        Store d = s.store;
        // the site's configuration: theme, splash adverts, update and privacy texts
        s.route("getConfigDy", r -> d.object("config"));
        // one column and its sub-columns (cid 0 or none: the site's top-level columns)
        s.route("getColumnsDy", r -> {
            String cid = r.param("cid", r.param("parentColumnId", "0"));
            if (r.param("parentColumnId") != null) return columnFile(d, cid);
            Map<String, Object> m = new LinkedHashMap<>();
            Map<String, Object> column = d.find("columns", "columnID", cid);
            m.put("column", column == null ? new LinkedHashMap<>() : column);
            m.put("columns", Store.where(d.list("columns"), "parentID", cid));
            return m;
        });
        s.route("getColumnDy", r -> {
            Map<String, Object> column = d.find("columns", "columnID", r.param("cid", ""));
            return column == null ? NewsServer.fail("no column " + r.param("cid")) : column;
        });
        // the articles of a column, newest first, a page of 20 after lastFileID; the column's adverts beside the first page
        s.route("getArticlesDy", r -> {
            String cid = r.param("cid", "");
            List<Map<String, Object>> all = Store.where(d.list("articles"), "columnID", cid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("columnID", Store.num(cid));
            List<Map<String, Object>> page = Store.after(all, "fileID", r.intParam("lastFileID", 0), PAGE);
            m.put("list", withFollows(d, page, SubscribeEndpoints.who(r)));
            // how many articles follow this page (0: the list ends here)
            int shown = page.isEmpty() ? all.size() : all.indexOf(page.get(page.size() - 1)) + 1;
            m.put("rowNumber", Math.max(all.size() - shown, 0));
            m.put("adLastID", r.intParam("adLastID", 0));
            m.put("closeApp", "0");
            if (r.intParam("lastFileID", 0) == 0) m.put("adv", Store.where(d.list("adverts"), "columnID", cid));
            return m;
        });
        // where the caller is: the location record of its address
        s.route("appIPLBSAddress", r -> {
            Map<String, Object> loc = d.find("locations", "ip", r.remote);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", loc != null);
            m.put("province", loc == null ? "" : loc.get("province"));
            m.put("city", loc == null ? "" : loc.get("city"));
            m.put("address", loc == null ? "unknown address" : loc.get("address"));
            return m;
        });
    }

    /** The articles with the columns they recommend marked as the caller follows them or not (isSubscribed). */
    private static List<Map<String, Object>> withFollows(Store d, List<Map<String, Object>> articles, String who) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : articles) {
            if (a.get("recSubs") instanceof List) {
                a = new LinkedHashMap<>(a);
                List<Map<String, Object>> subs = new ArrayList<>();
                for (Object o : (List<?>) a.get("recSubs")) {
                    Map<String, Object> sub = new LinkedHashMap<>((Map<String, Object>) o);
                    sub.put("isSubscribed", SubscribeEndpoints.subscribed(d, who, Store.text(sub.get("columnID"))));
                    subs.add(sub);
                }
                a.put("recSubs", subs);
            }
            out.add(a);
        }
        return out;
    }

    /** The older form of getColumnsDy (siteId, parentColumnId): a version and the sub-columns under "columnId". */
    private static Map<String, Object> columnFile(Store d, String parent) {
        List<Map<String, Object>> columns = new java.util.ArrayList<>();
        long version = 0;
        for (Map<String, Object> c : Store.where(d.list("columns"), "parentID", parent)) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("columnId", c.get("columnID"));
            e.put("columnName", c.get("columnName"));
            e.put("topCount", Store.num(c.get("topCount")));
            e.put("columnStyle", c.get("columnStyle"));
            e.put("linkUrl", c.get("linkUrl"));
            e.put("description", c.get("description"));
            e.put("phoneIcon", c.get("imgUrl"));
            columns.add(e);
            version = Math.max(version, Store.num(c.get("version")));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("version", version);
        m.put("columns", columns);
        return m;
    }
}
