// Stub news server (stand-in for the app's news platform): accounts (users.json): SMS and voice codes (no SMS or call
// goes out: a stand-in), registration, login by phone and password or by an outside account, password reset, profile
// changes, invite codes, points, my comments, feedback, the caller's address and the dialling codes.
package com.galvovex.stubserver;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountEndpoints() {
    }

    static void register(NewsServer s) {
        Store d = s.store;
        // a code for a phone; the app gets it back under AES (SignUtil.decrypt with the key "") and sends it with registerDy
        s.route("getSMSVerifyCode", r -> {
            String mobile = r.param("mobile", "");
            if (!mobile.matches("\\d{6,15}")) return NewsServer.fail("手机号格式不正确");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", true);
            m.put("code", ServiceEndpoints.encrypt("", code(d, mobile, String.format("%04d", RANDOM.nextInt(10000)))));
            return m;
        });
        // a voice call that reads out the code the app chose (the call is a stand-in)
        s.route("callbytts", r -> {
            if (!r.param("phone", "").matches("\\d{6,15}") || !r.param("code", "").matches("\\d{4,6}")) return NewsServer.fail("参数错误");
            code(d, r.param("phone"), r.param("code"));
            return NewsServer.ok("语音验证码已发送");
        });
        // answers the account fields alone: a body with both "success" and "msg" is an error to the app
        s.route("registerDy", r -> {
            String mobile = r.param("mobile", "");
            Map<String, Object> c = d.find("smscodes", "mobile", mobile);
            if (c == null || !Store.same(c.get("code"), r.param("verifyCode", ""))) return NewsServer.fail("验证码错误");
            if (d.find("users", "mobile", mobile) != null) return NewsServer.fail("该手机号已注册");
            if (r.param("password", "").isEmpty()) return NewsServer.fail("密码不能为空");
            d.remove("smscodes", "mobile", mobile);
            Map<String, Object> u = newUser(d, r.param("nickName", "用户" + mobile.substring(Math.max(mobile.length() - 4, 0))), r.param("otherID", ""));
            u.put("mobile", mobile);
            u.put("countryCode", r.param("countryCode", "0086"));
            u.put("password", password(r.param("password")));
            u.put("address", r.param("owncity", ""));
            return account(d, u, true);
        });
        s.route("loginDy", r -> {
            Map<String, Object> u = d.find("users", "mobile", r.param("mobile", "-"));
            if (u == null || !Store.same(u.get("password"), password(r.param("password", "")))) return NewsServer.fail("手机号或密码错误");
            return account(d, u, false);
        });
        // an outside account (uType: its kind, code: its id there): signs in the user bound to it, a new one the first time
        s.route("loginByOtherDy", r -> {
            String other = r.param("uType", "") + ":" + r.param("code", "");
            if (r.param("code", "").isEmpty()) return NewsServer.fail("第三方账号无效");
            Map<String, Object> u = d.find("users", "otherID", other);
            boolean first = u == null;
            if (first) {
                u = newUser(d, r.param("nickName", "网友"), other);
                u.put("uType", Store.num(r.param("uType", "0")));
                u.put("faceUrl", r.param("faceUrl", ""));
                u.put("address", r.param("owncity", ""));
            }
            return account(d, u, first);
        });
        s.route("forgetPassword", r -> {
            Map<String, Object> u = d.find("users", "mobile", r.param("mobile", "-"));
            if (u == null) return NewsServer.fail("该手机号未注册");
            if (r.param("password", "").isEmpty()) return NewsServer.fail("密码不能为空");
            u.put("password", password(r.param("password")));
            return account(d, u, false);
        });
        // profile changes (nickName, address, faceUrl, newPassword) or binding a phone (otherPhone) after the password
        // (or, for an outside account, its id) is checked
        s.route("modifyUserInfo", r -> {
            Map<String, Object> u = d.find("users", "uid", r.param("uid", "-"));
            String pw = r.param("password", "");
            if (u == null) return NewsServer.fail("用户不存在");
            if (!Store.same(u.get("password"), password(pw)) && !Store.text(u.get("otherID")).endsWith(":" + pw)) return NewsServer.fail("密码错误");
            String phone = r.param("otherPhone", "");
            if (!phone.isEmpty()) {
                Map<String, Object> other = d.find("users", "mobile", phone);
                if (other != null && other != u) return NewsServer.fail("该手机号已绑定其他账号");
                u.put("mobile", phone);
            }
            for (String k : new String[]{"nickName", "address", "faceUrl"}) if (r.params.containsKey(k)) u.put(k, r.param(k));
            if (!r.param("newPassword", "").isEmpty()) u.put("password", password(r.param("newPassword")));
            Map<String, Object> m = account(d, u, false);
            m.put("msg", phone.isEmpty() ? "修改成功" : "绑定成功");
            return m;
        });
        // a real-name check against the site's list of base users
        s.route("verifyBaseUserInfo", r -> {
            for (Map<String, Object> b : Store.where(d.list("baseusers"), "name", r.param("name", "-"))) {
                if (Store.same(b.get("pwd"), r.param("pwd", ""))) {
                    Map<String, Object> m = NewsServer.ok();
                    m.put("otherID", b.get("otherID"));
                    m.put("isRegister", d.find("users", "otherID", b.get("otherID")) != null);
                    return m;
                }
            }
            return NewsServer.fail("姓名或密码不正确");
        });
        // the invite code of another user, once: both get points
        s.route("activateInviteEx", r -> {
            Map<String, Object> u = d.find("users", "uid", r.param("uid", "-"));
            Map<String, Object> inviter = d.find("users", "inviteCode", r.param("code", "-").trim().toUpperCase());
            if (u == null || inviter == null) return NewsServer.fail(u == null ? "请先登录" : "邀请码不存在");
            if (inviter == u) return NewsServer.fail("不能使用自己的邀请码");
            if (Store.num(u.get("invitedBy")) > 0) return NewsServer.fail("已经使用过邀请码");
            u.put("invitedBy", inviter.get("uid"));
            long score = Store.num(d.object("site").get("inviteScore"));
            inviter.put("scores", Store.num(inviter.get("scores")) + score);
            u.put("scores", Store.num(u.get("scores")) + score);
            return NewsServer.ok("邀请码激活成功");
        });
        // a user's points, invitations and unread replies (no "success"+"msg": the app takes such a body as an error)
        s.route("getUserBaseInfoDy", r -> {
            Map<String, Object> u = d.find("users", "uid", r.param("uid", "-"));
            if (u == null) return NewsServer.fail("用户不存在");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("scores", Store.num(u.get("scores")));
            m.put("inviteNum", Store.where(d.list("users"), "invitedBy", Store.text(u.get("uid"))).size());
            for (String k : new String[]{"nickName", "address", "faceUrl"}) m.put(k, u.getOrDefault(k, ""));
            int tipoffReply = 0;
            for (Map<String, Object> t : Store.where(d.list("tipoffs"), "uid", Store.text(u.get("uid")))) {
                if (Store.num(t.get("replyStatus")) > 0 && !Boolean.TRUE.equals(t.get("replyRead"))) tipoffReply++;
            }
            Map<String, Object> in = new LinkedHashMap<>();
            in.put("commentReply", Store.where(d.list("comments"), "parentUserID", Store.text(u.get("uid"))).size());
            in.put("tipoffReply", tipoffReply);
            in.put("askPlusReply", 0);
            in.put("activityReply", 0);
            in.put("couponReply", 0);
            m.put("interaction", in);
            return m;
        });
        // points for an action (uType 1 register, 2 login, 3 comment, 4 share, 5 read), up to the rule's daily count
        s.route("scoreEvent", r -> {
            Map<String, Object> u = d.find("users", "uid", r.param("uid", "-"));
            Map<String, Object> rule = null;
            for (Object o : (List<?>) d.object("site").getOrDefault("scoreRules", new ArrayList<>())) {
                if (Store.same(ArticleEndpoints.cast(o).get("uType"), r.param("uType", ""))) rule = ArticleEndpoints.cast(o);
            }
            if (u == null || rule == null) return NewsServer.fail(u == null ? "用户不存在" : "未知的积分类型");
            String today = ArticleEndpoints.now().substring(0, 10);
            int done = 0;
            for (Map<String, Object> e : Store.where(Store.where(d.list("scoreevents"), "uid", Store.text(u.get("uid"))), "uType", r.param("uType"))) {
                if (Store.text(e.get("createTime")).startsWith(today)) done++;
            }
            long score = done < Store.num(rule.get("daily")) ? Store.num(rule.get("score")) : 0;
            if (score > 0) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("uid", u.get("uid"));
                e.put("uType", r.param("uType"));
                e.put("score", score);
                e.put("createTime", ArticleEndpoints.now());
                d.add("scoreevents", "id", e);
                u.put("scores", Store.num(u.get("scores")) + score);
            }
            Map<String, Object> m = NewsServer.ok();
            m.put("score", score);
            return m;
        });
        // my comments, 20 from the offset rowNumber (the number the app has already)
        s.route("getMyComment", r -> {
            List<Map<String, Object>> mine = Store.where(d.list("comments"), "userID", r.param("userID", "-"));
            int from = Math.max(r.intParam("rowNumber", 0), 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : mine.subList(Math.min(from, mine.size()), Math.min(from + 20, mine.size()))) {
                Map<String, Object> e = new LinkedHashMap<>();
                for (String k : new String[]{"userID", "userName", "content", "topic", "articleType", "createTime"}) e.put(k, c.get(k));
                e.put("articleID", c.get("rootID"));
                e.put("source", c.get("sourceType"));
                list.add(e);
            }
            return ArticleEndpoints.listOf(list);
        });
        s.route("feedBack", r -> {
            if (r.param("content", "").trim().isEmpty()) return NewsServer.fail("反馈内容不能为空");
            Map<String, Object> f = new LinkedHashMap<>(r.params);
            f.put("createTime", ArticleEndpoints.now());
            d.add("feedbacks", "id", f);
            return NewsServer.ok("感谢您的反馈");
        });
        // the dialling codes of the data folder's countrycodes.json ([{country, code}]) for the country picker
        s.route("country-code.json", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : d.list("countrycodes")) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("country", c.get("country"));
                e.put("code", c.get("code"));
                list.add(e);
            }
            return list;
        });
        s.route("getIPAddress", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", !r.remote.isEmpty());
            m.put("ip", r.remote);
            return m;
        });
    }

    /** Keeps the code now valid for a phone, and gives it back. */
    private static String code(Store d, String mobile, String code) {
        d.remove("smscodes", "mobile", mobile);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("mobile", mobile);
        c.put("code", code);
        c.put("createTime", ArticleEndpoints.now());
        d.add("smscodes", "id", c);
        return code;
    }

    private static Map<String, Object> newUser(Store d, String nickName, String otherID) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("mobile", "");
        u.put("countryCode", "0086");
        u.put("password", "");
        u.put("uType", 0);
        u.put("nickName", nickName);
        u.put("fullName", "");
        u.put("faceUrl", "");
        u.put("address", "");
        u.put("scores", 0);
        u.put("invitedBy", 0);
        u.put("otherID", otherID);
        u.put("createTime", ArticleEndpoints.now());
        d.add("users", "uid", u);
        StringBuilder code = new StringBuilder();
        while (code.length() < 6) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(RANDOM.nextInt(32)));
        u.put("inviteCode", code.toString());
        return u;
    }

    /** The password as kept: the MD5 hex that registration sends; the login screens send the Base64 of the password. */
    private static String password(String sent) throws Exception {
        if (sent.matches("[0-9a-f]{32}")) return sent;
        byte[] plain;
        try {
            plain = Base64.getDecoder().decode(sent);
        } catch (IllegalArgumentException e) {
            plain = sent.getBytes("UTF-8");
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(plain)) hex.append(String.format("%02x", b & 0xff));
        return hex.toString();
    }

    /** What the app keeps as its Account; success without msg. */
    private static Map<String, Object> account(Store d, Map<String, Object> u, boolean first) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("uid", u.get("uid"));
        m.put("userID", Store.text(u.get("uid")));
        for (String k : new String[]{"mobile", "uType", "nickName", "fullName", "faceUrl", "inviteCode", "address", "countryCode"}) m.put(k, u.get(k));
        m.put("scores", Store.num(u.get("scores")));
        m.put("inviteNum", Store.where(d.list("users"), "invitedBy", Store.text(u.get("uid"))).size());
        m.put("firstRegister", first);
        return m;
    }
}
