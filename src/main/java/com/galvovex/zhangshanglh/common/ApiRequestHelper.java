/*
 * Builds the signed request headers and the query-string URLs used to call the news backend API.
 * getRequestHeaders assembles one header map from several sources: app string resources, a UTC
 * timestamp from getTimeStamp, a fresh random nonce, a device id (persisted or generated) and the
 * logged-in user's uid. The other static methods only join their arguments onto fixed endpoint
 * paths. They do no I/O and keep no state, so they can be called in any order.
 */
package com.galvovex.zhangshanglh.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.util.CodecUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.igexin.sdk.PushManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public class ApiRequestHelper {
    /**
     * Calendar.getInstance(Locale) still uses the default time zone; the locale only sets calendar
     * conventions. Subtracting the zone and daylight offsets shifts the fields to UTC. For
     * example, 15:30:00 local in a UTC+8 zone with no daylight saving has a 28,800,000 ms offset
     * and formats with a time part of 073000.
     */
    public static String getTimeStamp() {
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
        int dstOffset = cal.get(Calendar.DST_OFFSET);
        cal.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset));

        return DateFormat.format("yyyyMMddHHmmss", cal).toString();
    }

    /**
     * 请求头组织
     */
    public static HashMap<String, String> getRequestHeaders() {
        String UserAgent = WebHeaderUtils.getUserAgent();
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        // tenant is sid passed through CodecUtil.encode twice, while the header map also carries
        // the plain sid.
        String tenant = CodecUtil.encode(CodecUtil.encode(sid));
        String timeStamp = getTimeStamp();
        // A new random UUID is made for every call, so consecutive header maps carry different
        // nonces.
        String nonce = UUID.randomUUID().toString();
        String version = ReaderApplication.getInstace().getResources().getString(R.string.app_token_version);
        String source = ReaderApplication.getInstace().getResources().getString(R.string.app_source);
        SharedPreferences prefs = ReaderApplication.getInstace().getApplicationContext().getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
        String deviceID = prefs.getString("device_id", null);
        // The device id is looked up in order: the value saved in device_id.xml, then the push
        // SDK's client id, then DeviceIdGenerator. Only a non-empty push client id is written back
        // to preferences here, so the generator is consulted again on each call until a push
        // client id becomes available.
        if (StringUtils.isEmpty(deviceID)) {
            deviceID = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
            if (StringUtils.isEmpty(deviceID)) {
                DeviceIdGenerator generator = new DeviceIdGenerator(ReaderApplication.getInstace().getApplicationContext());
                deviceID = generator.getDeviceId();
            } else {
                prefs.edit()
                        .putString("device_id", deviceID)
                        .apply();
            }
        }
        // uid stays "0" when no account is logged in; otherwise it is the account's uid as text.
        String uid = "0";
        Account account = ReaderApplication.getInstace().getAccountInfo();
        if (account != null) {
            uid = String.valueOf(account.getUid());
        }
        // A new map is built on every call, so callers may add or change entries without affecting
        // later requests.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("UserAgent", UserAgent);
        headers.put("sid", sid);
        headers.put("tenant", tenant);
        headers.put("timeStamp", timeStamp);
        headers.put("nonce", nonce);
        headers.put("version", version);
        headers.put("source", source);
        headers.put("deviceID", deviceID);
        headers.put("uid", uid);
        return headers;
    }

    /**
     * 稿件列表
     */
    public static String getArticlesUrl(String sid, String cid, int lastFileID, int rowNumber, String deviceID, String uid, String source,
                                        String sign) {
        // Arguments are appended verbatim, with no URL encoding, so callers must pass values that
        // are already valid inside a query string.
        return "https://h5.newsapp.example/api/getArticlesDy?&sid=" + sid + "&cid=" + cid +
                "&lastFileID=" + lastFileID + "&rowNumber=" + rowNumber + "&deviceID=" + deviceID + "&uid=" + uid +
                "&source=" + source + "&sign=" + sign;
    }

    /**
     * 稿件列表，带版本号参数
     *
     * @param version  app的版本号
     * @param adLastID 广告版本号
     */
    public static String getArticlesVersionUrl(String sid, int cid, int lastFileID, int rowNumber, String deviceID, String version,
                                               int adLastID, String uid, boolean isRec, String source, String sign) {
        // This uses the same endpoint as getArticlesUrl but takes an int cid and adds version,
        // adLastID and isRec; the boolean is rendered as true or false.
        return "https://h5.newsapp.example/api/getArticlesDy?&sid=" + sid + "&cid=" + cid +
                "&lastFileID=" + lastFileID + "&rowNumber=" + rowNumber + "&deviceID=" + deviceID + "&version=" + version + "&adLastID=" + adLastID +
                "&uid=" + uid + "&isRec=" + isRec + "&source=" + source + "&sign=" + sign;
    }

    /**
     * 栏目信息
     */
    public static String getColumnUrl(String sid, int cid, String uid) {
        // This is a plain concatenation with no device, source or sign parameters.
        return "https://h5.newsapp.example/api/getColumnDy?&sid=" + sid + "&cid=" + cid + "&uid=" + uid;
    }

    /**
     * 领导活动
     */
    public static String getPoliticalListUrl(String sid, int cid, String uid, String type) {
        // type is appended as given, after sid, cid and uid.
        return "https://h5.newsapp.example/api/getPoliticalListDy?&sid=" + sid + "&cid=" + cid + "&uid=" + uid + "&type=" + type;
    }

    /**
     * 频道列表
     */
    public static String getColumnsUrl(String sid, String cid, String deviceID, String version, String uid, String source, String sign) {
        // The query is the same as in getColumnsUrlWithoutVersion, plus the version parameter.
        return "https://h5.newsapp.example/api/getColumnsDy?&sid=" + sid + "&cid=" + cid + "&deviceID=" + deviceID + "&version=" + version +
                "&uid=" + uid + "&source=" + source + "&sign=" + sign;
    }

    /**
     * 频道列表
     */
    public static String getColumnsUrlWithoutVersion(String sid, String cid, String deviceID, String uid, String source, String sign) {
        return "https://h5.newsapp.example/api/getColumnsDy?&sid=" + sid + "&cid=" + cid + "&deviceID=" + deviceID + "&uid=" + uid +
                "&source=" + source + "&sign=" + sign;
    }

    /**
     * Vip订单
     */
    public static String getPayUrl() {
        // Removing "api/" from the base leaves the host root, so the pay endpoints sit beside the
        // api path. The trailing "?" leaves the query for the caller to append.
        String url = "https://h5.newsapp.example/api/".replace("api/", "");
        return url + "wxPay/payDy?";
    }

    /**
     * Vip订单查询
     */
    public static String getOrderResultUrl() {
        String url = "https://h5.newsapp.example/api/".replace("api/", "");
        return url + "wxPay/orderResultDy?";
    }

    /**
     * Vip支付方式
     */
    public static String getClientPayConfigUrl() {
        // This uses the same root-level base as getPayUrl, but under the aliPay path.
        String url = "https://h5.newsapp.example/api/".replace("api/", "");
        return url + "aliPay/getClientPayConfigDy?";
    }

    /**
     * 公众号列表
     */
    public static String getSvaProListUrl(String sid, String cid, String deviceID, String uid, String source, String sign) {
        return "https://h5.newsapp.example/api/getSvaProListDy?&sid=" + sid + "&cid=" + cid + "&deviceID=" + deviceID +
                "&uid=" + uid + "&source=" + source + "&sign=" + sign;
    }

    /**
     * 公众号点击获取内容列表
     */
    public static String getSvaListUrl(String sid, String linkId, String deviceID, String uid, String source, String sign) {
        // Content is selected by linkId instead of cid; the other parameters follow the same
        // pattern as getSvaProListUrl.
        return "https://h5.newsapp.example/api/getSvaListDy?&sid=" + sid + "&linkId=" + linkId + "&deviceID=" + deviceID +
                "&uid=" + uid + "&source=" + source + "&sign=" + sign;
    }

    /**爆料列表*/
    public static String getMyTipOffsUrl(String sid, String uid,int lastFileID, int rowNumber, String deviceID,  String source, String sign) {
        // Unlike the other builders, the query starts directly with sid, and uid comes before the
        // paging parameters.
        return "https://h5.newsapp.example/api/getMyTipOffsDy?sid=" + sid + "&uid=" + uid +
                "&lastFileID=" + lastFileID + "&rowNumber=" + rowNumber + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }

}
