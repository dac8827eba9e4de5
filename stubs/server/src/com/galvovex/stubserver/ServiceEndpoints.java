// Stub news server (stand-in for the app's news platform): tip-offs and their OSS upload settings, leaders' columns,
// WeChat activity reminders, the points mall and Youzan shop sign-in (stand-ins), and the site's small web pages.
package com.galvovex.stubserver;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class ServiceEndpoints {
    private ServiceEndpoints() {
    }

    static void register(NewsServer s) {
        Store d = s.store;
        // my tip-offs with the editors' replies, newest first, 20 after lastFileID (rowNumber is the number the app shows);
        // no "success"+"msg": the app takes such a body as an error
        s.route("getMyTipOffsDy", r -> {
            List<Map<String, Object>> mine = Store.where(d.list("tipoffs"), "uid", user(r, "uid"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : Store.after(mine, "id", r.intParam("lastFileID", 0), 20)) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (String k : new String[]{"id", "content", "createTime", "replyStatus", "replyContent", "replyTime", "attachments"}) m.put(k, t.get(k));
                list.add(m);
            }
            return ArticleEndpoints.listOf(list);
        });
        // a tip-off: a JSON body (BaoliaoPostBean) or a form; attachment is the JSON text {pics, videos, videoPics}
        s.route("tipOffDy", r -> {
            Map<String, Object> f = form(r);
            String content = Store.text(f.getOrDefault("content", "")).trim();
            if (content.isEmpty()) return NewsServer.fail("爆料内容不能为空");
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("uid", Store.num(f.get("userID")));
            for (String k : new String[]{"userName", "phone", "topic", "deviceID"}) t.put(k, Store.text(f.getOrDefault(k, "")));
            t.put("content", content);
            t.put("createTime", ArticleEndpoints.now());
            t.put("replyStatus", 0);
            t.put("replyContent", "");
            t.put("replyTime", "");
            Object att = f.get("attachment");
            Map<String, Object> a = att instanceof String && ((String) att).startsWith("{") ? ArticleEndpoints.cast(Json.parse((String) att)) : new LinkedHashMap<>();
            for (String k : new String[]{"pics", "videos", "videoPics"}) a.putIfAbsent(k, new ArrayList<>());
            t.put("attachments", a);
            d.add("tipoffs", "id", t);
            return NewsServer.ok("爆料成功，感谢您的线索");
        });
        s.route("getTipOffMsg", r -> {
            String msg = Store.text(d.object("site").getOrDefault("tipOffMsg", ""));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", !msg.isEmpty());
            m.put("configValue", msg);
            return m;
        });
        // the upload settings, AES/ECB/PKCS5 under the MD5 of the key the app decrypts with (SignUtil.decrypt(userId = "", info)),
        // with a fresh upload folder and file name for each request
        s.route("getOSSInfo", r -> {
            Map<String, Object> oss = new LinkedHashMap<>(ArticleEndpoints.cast(d.object("site").getOrDefault("oss", new LinkedHashMap<>())));
            oss.put("uploadDir", Store.text(oss.getOrDefault("uploadDir", "")) + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/");
            oss.put("uploadFile", UUID.randomUUID().toString().replace("-", ""));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", true);
            m.put("info", encrypt("", Json.write(oss)));
            return m;
        });
        // the reply marks of my tip-offs are cleared once I have seen them
        s.route("removeInteractionStatus", r -> {
            if (r.param("uid", "").isEmpty()) return NewsServer.fail("uid is required");
            int n = 0;
            if ("tipOffReply".equals(r.param("key", ""))) {
                for (Map<String, Object> t : Store.where(d.list("tipoffs"), "uid", r.param("uid"))) {
                    if (Store.num(t.get("replyStatus")) > 0 && !Boolean.TRUE.equals(t.get("replyRead"))) {
                        t.put("replyRead", true);
                        n++;
                    }
                }
            }
            Map<String, Object> m = NewsServer.ok();
            m.put("count", n);
            return m;
        });
        // each leader's column (the sub-columns of cid, every field of a column record) with its latest articles
        s.route("getPoliticalListDy", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : Store.where(d.list("columns"), "parentID", r.param("cid", "-"))) {
                Map<String, Object> e = new LinkedHashMap<>();
                Map<String, Object> column = new LinkedHashMap<>(c);
                for (String k : new String[]{"keyword", "fullColumn", "channelType", "linkUrl", "imgUrl", "description"}) column.putIfAbsent(k, "");
                column.putIfAbsent("showColRead", "1");
                column.putIfAbsent("showColPubTime", "1");
                e.put("column", column);
                e.put("list", Store.after(Store.where(d.list("articles"), "columnID", Store.text(c.get("columnID"))), "fileID", 0, 3));
                list.add(e);
            }
            return ArticleEndpoints.listOf(list);
        });
        // WeChat activity reminders: the activities open now, and a reminder request kept (the WeChat push is a stand-in)
        s.route("getWXMsgList", r -> {
            String now = ArticleEndpoints.now();
            List<Map<String, Object>> open = new ArrayList<>();
            for (Map<String, Object> w : d.list("wxmsgs")) {
                if (Store.text(w.get("beginTime")).compareTo(now) <= 0 && Store.text(w.get("endtime")).compareTo(now) >= 0) {
                    Map<String, Object> e = new LinkedHashMap<>(w);
                    e.put("sid", r.param("sid", ""));
                    open.add(e);
                }
            }
            open.sort((a, b) -> Long.compare(Store.num(a.get("wxMsgPos")), Store.num(b.get("wxMsgPos"))));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", true);
            m.put("wxList", open);
            return m;
        });
        s.route("sendWxSubMsg", r -> {
            if (d.find("wxmsgs", "wxMsgID", r.param("wxMsgID", "")) == null) return NewsServer.fail("活动不存在");
            if (r.param("openid", "").isEmpty()) return NewsServer.fail("未获得微信授权");
            Map<String, Object> sub = new LinkedHashMap<>();
            for (String k : new String[]{"uid", "wxMsgID", "openid", "template_id", "scene"}) sub.put(k, r.param(k, ""));
            sub.put("createTime", ArticleEndpoints.now());
            d.add("wxsubs", "id", sub);
            return NewsServer.ok("预约成功");
        });
        // the points mall address for one user (the mall itself is outside the app)
        s.route("getMall", r -> {
            String url = Store.text(d.object("site").getOrDefault("mallUrl", ""));
            String uid = r.param("uid", "");
            String redirect = r.param("redirect", "");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", !url.isEmpty());
            m.put("mallUrl", url + "?sid=" + r.param("sid", "") + (uid.isEmpty() ? "" : "&uid=" + uid) + (redirect.isEmpty() ? "" : "&redirect=" + redirect));
            return m;
        });
        // Youzan shop sign-in (an outside service, a stand-in): a guest token for a device, a user token for a registered user
        s.route("youzanInitToken", r -> r.param("deviceID", "").isEmpty() ? NewsServer.fail("deviceID is required") : youzanToken(d, "device", r.param("deviceID")));
        s.route("youzanLogin", r -> d.find("users", "uid", r.param("uid", "-")) == null ? NewsServer.fail("用户不存在，请先登录")
                : youzanToken(d, "uid", r.param("uid")));
        // the site's small pages that the app opens in web views
        s.route("protocol.html", r -> page("用户协议", Store.text(d.object("config").getOrDefault("privateText", ""))));
        s.route("privacy.html", r -> page(Store.text(d.object("config").getOrDefault("privateTitle", "")),
                Store.text(d.object("config").getOrDefault("privateText", ""))));
        s.route("aboutus.html", r -> page("关于我们", Store.text(d.object("config").getOrDefault("appName", ""))));
        s.route("ruleDefine", r -> {
            StringBuilder b = new StringBuilder();
            for (Object o : (List<?>) d.object("site").getOrDefault("scoreRules", new ArrayList<>())) {
                Map<String, Object> rule = ArticleEndpoints.cast(o);
                b.append("<p>").append(rule.get("name")).append("：").append(rule.get("score")).append(" 积分</p>");
            }
            return page("积分规则", b.toString());
        });
        s.route("myScore", r -> {
            Map<String, Object> u = d.find("users", "uid", r.param("uid", "-"));
            return u == null ? page("我的积分", "请先登录") : page("我的积分", u.get("nickName") + " 的积分：" + Store.num(u.get("scores")));
        });
        s.route("invitecode", r -> {
            Map<String, Object> u = d.find("users", "uid", r.param("uid", "-"));
            return u == null ? page("邀请好友", "请先登录") : page("邀请好友", "我的邀请码：" + Store.text(u.getOrDefault("inviteCode", ""))
                    + "<br>已邀请 " + Store.where(d.list("users"), "invitedBy", Store.text(u.get("uid"))).size() + " 人");
        });
        s.route("appAccountCancel", r -> {
            Map<String, Object> u = d.find("users", "uid", r.param("uid", "-"));
            return page("注销账号", u == null ? "请先登录" : "账号 " + Store.text(u.getOrDefault("mobile", "")) + " 注销后，积分与评论将无法找回。");
        });
        s.route("askPlusColumn", r -> {
            String id = r.param("newsid", "").split("_")[0];
            Map<String, Object> a = d.find("askbars", "aid", id);
            return a == null ? page("问吧", "该问吧不存在") : page(Store.text(a.get("title")), Store.text(a.getOrDefault("abstract", "")));
        });
    }

    /** The form fields of a request: its query and form parameters, and the fields of a JSON body. */
    static Map<String, Object> form(NewsServer.Request r) {
        Map<String, Object> f = new LinkedHashMap<>(r.params);
        if (r.body.trim().startsWith("{")) f.putAll(ArticleEndpoints.cast(Json.parse(r.body.trim())));
        return f;
    }

    /** A signed-in user's id from a parameter; "-" (matching nobody) for a guest, whose uid is empty or 0. */
    static String user(NewsServer.Request r, String name) {
        String uid = r.param(name, "0");
        return "0".equals(uid) ? "-" : uid;
    }

    static String encrypt(String key, String text) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8")), "AES"));
        return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes("UTF-8")));
    }

    private static Map<String, Object> youzanToken(Store d, String field, String who) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put(field, who);
        t.put("access_token", UUID.randomUUID().toString().replace("-", ""));
        t.put("cookie_key", "open_cookie_" + Store.text(d.object("site").getOrDefault("youzanClientId", "stub")));
        t.put("cookie_value", UUID.randomUUID().toString().replace("-", ""));
        d.remove("youzantokens", field, who);
        d.add("youzantokens", "id", t);
        Map<String, Object> m = NewsServer.ok("success");
        Map<String, Object> data = new LinkedHashMap<>(t);
        data.remove(field);
        data.remove("id");
        m.put("data", data);
        return m;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + body + "</body></html>";
    }
}
