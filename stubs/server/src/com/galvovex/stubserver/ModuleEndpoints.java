// Stub news server (stand-in for the app's news platform and the services of its bundled modules): the stats reports
// (com.galvovex.sdk), the galnetra analytics key and encrypted submit pair, the nornezo video-on-demand API under /Lh/
// (vods.json, vodcolumns.json), and payment orders (a stand-in: no order is ever paid).
package com.galvovex.stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class ModuleEndpoints {
    private static final String VOD_API = "http://clientapi.example/Lh/";
    private static final int RATE = 1000;
    private static final long HOUR = 3600_000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    private ModuleEndpoints() {
    }

    static void register(NewsServer s) {
        Store d = s.store;
        // stats: one event a request (form fields), or a batch "events" whose data is {"appInit":[{...}], ...}; kept in "stats"
        for (String type : new String[]{"appInit", "appClose", "columnClick", "articleClick", "articleView", "articleShow", "articleComment",
                "articleShare", "articleFavorite", "articleReturn", "articleLike", "recShow", "nofavArticle"}) {
            s.route(type, r -> {
                Map<String, Object> e = new LinkedHashMap<>(r.params);
                e.put("type", type);
                d.add("stats", "id", e);
                return counted(d);
            });
        }
        s.route("events", r -> {
            Map<String, Object> data = ArticleEndpoints.cast(Json.parse(r.param("data", "{}")));
            for (Map.Entry<String, Object> batch : data.entrySet()) {
                for (Object o : (List<?>) batch.getValue()) {
                    Map<String, Object> e = new LinkedHashMap<>(ArticleEndpoints.cast(o));
                    e.put("type", batch.getKey());
                    e.put("appid", r.param("appid", ""));
                    e.put("dev", r.param("dev", ""));
                    d.add("stats", "id", e);
                }
            }
            return counted(d);
        });
        // galnetra analytics: a 16-character AES key for one device of one app, then events sent as Base64 of AES/ECB/PKCS5
        // under that key; an hourly quota of RATE requests a device
        s.route("analyticsKey", r -> {
            String pkg = r.param("pkg", ""), uid = r.param("uid", "");
            if (!r.param("appkeyx", "").matches("[0-9a-f]{64}") || pkg.isEmpty() || uid.isEmpty()) return galnetra(201, null, null);
            Map<String, Object> k = d.find("analyticskeys", "device", pkg + "/" + uid);
            if (k == null) {
                k = new LinkedHashMap<>();
                k.put("device", pkg + "/" + uid);
                d.add("analyticskeys", "id", k);
            }
            StringBuilder key = new StringBuilder();
            while (key.length() < 16) key.append("ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789".charAt(RANDOM.nextInt(56)));
            k.put("key", key.toString());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("key", key.toString());
            return galnetra(quota(k) ? 1 : 102, data, k);
        });
        s.route("analyticsSubmit", r -> {
            Map<String, Object> k = d.find("analyticskeys", "device", r.param("pkg", "") + "/" + r.param("uid", ""));
            if (k == null) return galnetra(101, null, null);
            if (!quota(k)) return galnetra(102, null, k);
            String text;
            try {
                Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Store.text(k.get("key")).getBytes("UTF-8"), "AES"));
                text = new String(c.doFinal(Base64.getMimeDecoder().decode(r.body.trim())), "UTF-8").trim();
            } catch (Exception e) {
                return galnetra(101, null, k);
            }
            // a report read under the right key that holds no events is rejected (201)
            Object events;
            try {
                events = Json.parse(text);
            } catch (Exception e) {
                return galnetra(201, null, k);
            }
            for (Object o : events instanceof List ? (List<?>) events : java.util.Collections.singletonList(events)) {
                Map<String, Object> e = new LinkedHashMap<>(ArticleEndpoints.cast(o));
                e.put("device", k.get("device"));
                d.add("analytics", "id", e);
            }
            return galnetra(1, null, k);
        });
        // nornezo video on demand: values in the path (/Lh/<name>/<key>/<value>/...); replies {code, msg, data}
        s.route("Lh/home", r -> {
            List<Map<String, Object>> cols = new ArrayList<>();
            for (Map<String, Object> c : Store.where(d.list("vodcolumns"), "cid", r.param("cid", "-"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (String k : new String[]{"column_name", "column_id", "column_type"}) m.put(k, c.get(k));
                m.put("datas", assets(d, c));
                List<Object> typestr = new ArrayList<>();
                if (Boolean.TRUE.equals(c.get("change"))) typestr.add(pair("key", "换一换", "url", "change/column_id/" + c.get("column_id")));
                m.put("column_typestr", typestr);
                cols.add(m);
            }
            return vod(cols);
        });
        // "换一换": the next group of a column's category, as many as the column shows, round the category
        s.route("Lh/change", r -> {
            Map<String, Object> c = d.find("vodcolumns", "column_id", r.param("column_id", "-"));
            if (c == null) return vodFail("no column " + r.param("column_id"));
            List<Map<String, Object>> all = Store.where(d.list("vods"), "cid", Store.text(c.get("cid")));
            int size = ((List<?>) c.get("ids")).size(), page = Math.max(r.intParam("page", 1), 1);
            List<Object> data = new ArrayList<>();
            for (int i = 0; i < size && !all.isEmpty(); i++) data.add(asset(all.get(((page - 1) * size + i) % all.size())));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("page", page);
            m.put("data", data);
            return vod(m);
        });
        // the filter rows of a category: the values its videos have
        s.route("Lh/checkIndex", r -> {
            List<Map<String, Object>> in = category(d, r.param("cid", "-"));
            Map<String, Object> m = new LinkedHashMap<>();
            String[][] rows = {{"type", "typestr"}, {"area", "area"}, {"year", "year"}, {"classes", "classstr"}, {"fee", "fee"}};
            for (String[] row : rows) {
                TreeSet<String> values = new TreeSet<>(Comparator.reverseOrder());
                for (Map<String, Object> v : in) values.add(Store.text(v.get(row[1])));
                List<Object> items = new ArrayList<>();
                for (String v : values) items.add(pair("key", "fee".equals(row[0]) ? ("0".equals(v) ? "免费" : "付费") : v, "url", "/" + row[1] + "/" + v));
                m.put(row[0], items);
            }
            return vod(m);
        });
        // a category's videos, filtered (fee, area, year, classstr, typestr; "全部" = any), sorted by time or hits, paged from p 1
        s.route("Lh/lists", r -> {
            List<Map<String, Object>> in = category(d, r.param("cid", "-"));
            for (String f : new String[]{"fee", "area", "year", "classstr", "typestr"}) {
                String v = r.param(f, "全部");
                if (!"全部".equals(v)) in = Store.where(in, f, v);
            }
            String by = "hot".equals(r.param("sort", "time")) ? "hits" : "updatetime";
            in.sort((a, b) -> Long.compare(Store.num(b.get(by)), Store.num(a.get(by))));
            int limit = Math.max(r.intParam("limit", 12), 1), p = Math.max(r.intParam("p", 1), 1);
            List<Object> datas = new ArrayList<>();
            for (Map<String, Object> v : Store.page(in, p, limit)) datas.add(asset(v));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("page_total", (in.size() + limit - 1) / limit);
            m.put("page_no", String.valueOf(p));
            m.put("page_count", in.size());
            m.put("datas", datas);
            return vod(m);
        });
        // one video, or one episode of a series (id = video id * 100 + episode number)
        NewsServer.Handler vodinfo = r -> {
            String id = r.param("id", "-");
            Map<String, Object> v = d.find("vods", "id", id);
            long episode = 0;
            if (v == null && id.length() > 2) {
                v = d.find("vods", "id", id.substring(0, id.length() - 2));
                episode = Store.num(id.substring(id.length() - 2));
                if (v != null && (episode < 1 || episode > Store.num(v.get("series")))) v = null;
            }
            if (v == null) return vodFail("no video " + id);
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"name", "pic", "intropic", "director", "actor", "area", "year", "hits", "series", "status2", "updatetime"}) {
                m.put(k, v.get(k));
            }
            m.put("class", v.get("classstr"));
            m.put("type", v.get("typestr"));
            m.put("abstract", v.get("desc"));
            m.put("related", VOD_API + "relatedVod/id/" + v.get("id"));
            m.put("vod_assetid", id);
            List<Object> dramas = new ArrayList<>();
            for (long n = 1; Store.num(v.get("series")) > 1 && n <= Store.num(v.get("series")); n++) {
                Map<String, Object> e = pair("episode_no", String.valueOf(n), "episodeid", v.get("id") + String.format("%02d", n));
                e.put("episode_name", "第" + n + "集");
                e.put("episode_sign", "");
                dramas.add(e);
            }
            m.put("dramadatas", dramas);
            List<Object> vods = new ArrayList<>();
            for (Object o : (List<?>) v.getOrDefault("vods", new ArrayList<>())) {
                Map<String, Object> u = new LinkedHashMap<>(ArticleEndpoints.cast(o));
                if (episode > 0) u.put("url", Store.text(u.get("url")).replace("/1.m3u8", "/" + episode + ".m3u8"));
                vods.add(u);
            }
            m.put("vods", vods);
            if (episode > 0) m.put("name", v.get("name") + " 第" + episode + "集");
            return vod(m);
        };
        s.route("Lh/vodinfo", vodinfo);
        // the player fed by the video pages (WasuWebActivity) asks Phone/vodinfo for the same details
        s.route("Phone/vodinfo", vodinfo);
        // the video module's web page of one column
        s.route("Phone/columninfo", r -> {
            StringBuilder b = new StringBuilder("<html><body><ul>");
            for (Map<String, Object> v : Store.where(d.list("vods"), "cid", r.param("id", "-"))) b.append("<li>").append(v.get("name")).append("</li>");
            return b.append("</ul></body></html>").toString();
        });
        // the other videos of the same category and kind, the most watched first
        s.route("Lh/relatedVod", r -> {
            Map<String, Object> v = d.find("vods", "id", r.param("id", "-"));
            if (v == null) return vodFail("no video " + r.param("id"));
            List<Map<String, Object>> same = Store.where(Store.where(d.list("vods"), "cid", Store.text(v.get("cid"))), "typestr", Store.text(v.get("typestr")));
            same.sort((a, b) -> Long.compare(Store.num(b.get("hits")), Store.num(a.get("hits"))));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : same) if (!Store.same(o.get("id"), v.get("id"))) out.add(asset(o));
            return vod(out);
        });
        // payment (a stand-in): the channels, an order kept unpaid, and its result (status 0: unpaid)
        s.route("getClientPayConfigDy", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("payChannels", d.object("site").getOrDefault("payChannels", new ArrayList<>()));
            return m;
        });
        s.route("payDy", r -> {
            if (r.param("aid", "").isEmpty() || !r.param("money", "").matches("\\d*\\.?\\d+") || Double.parseDouble(r.param("money")) <= 0) {
                return NewsServer.fail("aid and money are required");
            }
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("out_trade_no", "SO" + System.currentTimeMillis() + RANDOM.nextInt(1000));
            for (String k : new String[]{"uid", "aid", "money", "payType", "deviceID"}) o.put(k, r.param(k, ""));
            o.put("status", 0);
            o.put("createTime", ArticleEndpoints.now());
            d.add("orders", "id", o);
            return o;
        });
        s.route("getMyPayList", r -> payList(d, Store.where(d.list("orders"), "uid", ServiceEndpoints.user(r, "uid")), r));
        s.route("getArticalPayUserList", r -> payList(d, Store.where(Store.where(d.list("orders"), "aid", r.param("aid", "-")), "status", "1"), r));
        s.route("orderResultDy", r -> {
            Map<String, Object> o = d.find("orders", "out_trade_no", r.param("out_trade_no", "-"));
            if (o == null) return NewsServer.fail("订单不存在");
            return pair("status", o.get("status"), "order_msg", Store.num(o.get("status")) == 1 ? "支付成功" : "未支付");
        });
    }

    /** Orders as the pay lists show them (payAmount in cents), 10 a page from pageNum 0. */
    private static Map<String, Object> payList(Store d, List<Map<String, Object>> orders, NewsServer.Request r) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> o : Store.page(orders, r.intParam("pageNum", 0) + 1, 10)) {
            Map<String, Object> a = d.find("articles", "fileID", o.get("aid"));
            Map<String, Object> u = d.find("users", "uid", o.get("uid"));
            Map<String, Object> e = pair("articalTitle", a == null ? "" : a.get("title"), "nickName", u == null ? "网友" : u.get("nickName"));
            e.put("faceUrl", u == null ? "" : u.getOrDefault("faceUrl", ""));
            e.put("payAmount", Math.round(Double.parseDouble(Store.text(o.get("money"))) * 100));
            e.put("payStatus", o.get("status"));
            e.put("payTime", o.get("createTime"));
            list.add(e);
        }
        return pair("success", true, "list", list);
    }

    private static Map<String, Object> counted(Store d) {
        Map<String, Object> m = NewsServer.ok();
        m.put("count", d.list("stats").size());
        return m;
    }

    /** One more request of a device in this hour's quota; false when the quota is spent. */
    private static boolean quota(Map<String, Object> k) {
        long now = System.currentTimeMillis();
        if (Store.num(k.get("reset")) <= now) {
            k.put("reset", now + HOUR);
            k.put("remain", RATE);
        }
        if (Store.num(k.get("remain")) <= 0) return false;
        k.put("remain", Store.num(k.get("remain")) - 1);
        return true;
    }

    private static Map<String, Object> galnetra(int code, Object data, Map<String, Object> k) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        if (data != null) m.put("data", data);
        if (k != null) {
            m.put("ubd-ratelimit-remain", Store.num(k.get("remain")));
            m.put("ubd-ratelimit-reset", Math.max(Store.num(k.get("reset")) - System.currentTimeMillis(), 0));
        }
        return m;
    }

    private static Map<String, Object> pair(String k1, Object v1, String k2, Object v2) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(k1, v1);
        m.put(k2, v2);
        return m;
    }

    private static List<Map<String, Object>> category(Store d, String cid) {
        List<Map<String, Object>> in = Store.where(d.list("vods"), "cid", cid);
        return in.isEmpty() ? d.list("vods") : in;
    }

    private static List<Object> assets(Store d, Map<String, Object> column) {
        List<Object> out = new ArrayList<>();
        for (Object id : (List<?>) column.get("ids")) {
            Map<String, Object> v = d.find("vods", "id", id);
            if (v != null) out.add(asset(v));
        }
        return out;
    }

    private static Map<String, Object> asset(Map<String, Object> v) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"id", "name", "title", "pic", "intropic", "series", "fee", "updatetime"}) m.put(k, v.get(k));
        m.put("type", v.getOrDefault("type", "vod"));
        m.put("class", v.get("classstr"));
        m.put("abstract", v.get("desc"));
        m.put("info", VOD_API + "vodinfo/id/" + v.get("id"));
        m.put("url", "");
        m.put("mark_img", "");
        return m;
    }

    private static Map<String, Object> vod(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("msg", "");
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> vodFail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 404);
        m.put("msg", msg);
        return m;
    }
}
