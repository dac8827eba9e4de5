/*
 * Collects device, network, carrier, screen and location details into one process-wide instance
 * whose fields ParamBuilder and MapParamBuilder read directly. The constructor sets the
 * Build-based values, stores the context and then calls refreshInfo. refreshInfo reads each
 * remaining field only while it still holds "", so calling it again retries only the reads that
 * produced an empty string. Every read goes through a system service obtained from the stored
 * context. Location comes only from last-known fixes; no location updates are requested.
 */
package com.galvovex.sdk;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.util.List;
import java.util.UUID;

public class DeviceInfo
{
    /**
     * The shared instance is created by the first getInstance call that passes a non-null context.
     * Nothing in this class clears it.
     */
    private static DeviceInfo instance = null;
    /**
     * This is the context from the first successful getInstance call; contexts passed to later
     * calls do not replace it. refreshInfo uses it for every system-service lookup.
     */
    protected Context context;

    // 纬度
    protected String latitude = "";
    // 经度
    protected String longitude = "";

    // 设备ID
    protected String deviceId = "";
    // 品牌
    protected String brand = "";
    // 机器型号
    protected String model = "";
    // 操作系统
    protected String osName = "";
    // 操作系统版本
    protected String osVersion = "";
    // 屏幕高度
    protected String screenHeight="";
    // 屏幕宽度
    protected String screenWidth="";

    // 网络类型
    protected String networkType = "";
    // 运营商代码
    protected String carrierCode = "";

    /**
     * Brand, OS name and OS version are set only here, because they need no context and do not
     * change while the process runs.
     */
    private DeviceInfo(Context ctx)
    {
        brand = Build.BRAND;
        osName = "Android";
        osVersion = Build.VERSION.RELEASE;

        // The context must be assigned before refreshInfo, because every reader called there uses
        // this field.
        context = ctx;

        refreshInfo();
    }

    /**
     * A null ctx never creates the instance. It returns whatever exists, which is null before any
     * call with a real context. Once the instance exists, ctx is ignored.
     */
    public static DeviceInfo getInstance(Context ctx)
    {
        if (null == ctx) {
            return instance;
        }

        if (null == instance) {
            instance = new DeviceInfo(ctx);
        }

        return instance;
    }

    /**
     * Each field is read only while it equals "". A reader that returns null stores null, which no
     * longer equals "", so that field is not read again.
     */
    public void refreshInfo()
    {
        if ("".equals(deviceId)) {
            deviceId = readDeviceId(context);
        }

        if ("".equals(model)) {
            model = readModel();
        }

        if ("".equals(networkType)) {
            networkType = readNetworkType(context);
        }

        if ("".equals(carrierCode)) {
            carrierCode = readCarrierCode(context);
        }

        if ("".equals(screenHeight)) {
            screenHeight = readScreenHeight(context);
        }

        if ("".equals(screenWidth)) {
            screenWidth = readScreenWidth(context);
        }

        // Location is retried while either coordinate is empty; readLocation sets both coordinates
        // together or neither.
        if ("".equals(latitude) || "".equals(longitude)) {
            readLocation(context);
        }
    }

    /**
     * 读取设备id，依次尝试IMEI、Mac地址、安卓系统ID、随机UUID
     */
    private String readDeviceId(Context ctx)
    {
        // Each source is tried only while result is still null or empty, and a failure in one
        // source is logged and falls through to the next.
        String result="";
        try {
            result = readImei(ctx);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // The MAC address is tried only below API 23 (M). Its colons are removed, so
        // "00:11:22:33:44:55" becomes "001122334455".
        if ((null == result || "".equals(result)) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                result = readMacAddress(ctx).replace(":","");
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        if (null == result || "".equals(result)) {
            try {
                result = readAndroidId(ctx);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        // A random UUID is the last resort. It lives only in this field, so each new DeviceInfo
        // instance draws a different one.
        if (null == result || "".equals(result)) {
            try {
                UUID uuid = UUID.randomUUID();

                // Removing the dashes leaves 32 hex characters.
                result = uuid.toString().replace("-","");

            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 读取IMEI
     */
    private String readImei(Context context)
    {
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

        // Any exception thrown here, such as a SecurityException, is caught by readDeviceId, which
        // then moves on to the next source.
        return tm.getDeviceId();
    }

    /**
     * 读取Mac地址
     */
    private String readMacAddress(Context context)
    {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    /**
     * 读取安卓系统ID
     */
    private String readAndroidId(Context context)
    {
        // This reads the ANDROID_ID key through Settings.System. It returns null if the key is
        // absent, and that null is still caught by the empty check in readDeviceId.
        return Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
    }

    /**
     * 读取机器型号
     */
    private String readModel()
    {
        return android.os.Build.MODEL;
    }

    /**
     * 读取联网类型
     */
    private String readNetworkType(Context ctx)
    {
        // "Unknown" is kept for connection types other than Wi-Fi or mobile, and for mobile
        // subtypes not listed below (for example HSPA).
        String type = "Unknown";
        ConnectivityManager connectMgr = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = connectMgr.getActiveNetworkInfo();

        if (info == null) {
            // When there is no active network, the field holds the literal text "null" rather than
            // a null reference.
            type = "null";
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            type = "WIFI";
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            int subType = info.getSubtype();

            if (subType == TelephonyManager.NETWORK_TYPE_CDMA
                    || subType == TelephonyManager.NETWORK_TYPE_GPRS
                    || subType == TelephonyManager.NETWORK_TYPE_EDGE) {
                type = "2G";
            } else if (subType == TelephonyManager.NETWORK_TYPE_UMTS
                    || subType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_0
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                type = "3G";
            } else if (subType == TelephonyManager.NETWORK_TYPE_LTE) {// LTE是3g到4g的过渡，是3.9G的全球标准
                type = "4G";
            }
        }

        return type;
    }

    /**
     * 读取运营商代码
     */
    private String readCarrierCode(Context ctx) {
        // Only a SecurityException is caught here; it yields "", so refreshInfo will try this read
        // again later.
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String result;
        try {
            result = tm.getSubscriberId(); // 返回IMSI码
        } catch (SecurityException e) {
            result = "";
        }

        // IMSI码前3位总是460，后面接着的两位数是运营商代码，中国移动是00和02,中国联通是01,中国电信是03
        // 因此，可以用下面的方法取出运营商代码。
        if (null != result && result.length() > 5) {
            // A 15-digit IMSI keeps its first five digits. Values of five characters or fewer are
            // returned unchanged, and null stays null.
            result = result.substring(0, 5); // 前3位代表国家代码，中国均为460，后两位代表运营商代码
        }
        return result;
    }

    /**
     * 读取地理位置
     */
    private void readLocation(Context ctx) {

        LocationManager locationManager = (LocationManager)ctx.getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are listed. GPS is tried first, then network, then passive, and
        // each later provider is asked only if the earlier ones gave no fix.
        List<String> providers = locationManager.getProviders(true);
        Location location=null;
        try{
            if (providers.contains(android.location.LocationManager.GPS_PROVIDER)) {
                //如果是GPS
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if(location==null) {
                if (providers.contains(android.location.LocationManager.NETWORK_PROVIDER)) {
                    //如果是Network
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            }
            if(location==null){
                if (providers.contains(android.location.LocationManager.PASSIVE_PROVIDER)) {
                    //如果是Passive
                    location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                }
            }

            Log.i("REC"," location: "+location);
            // Without a fix, both coordinates stay "", so the next refreshInfo call tries again.
            if(location!=null) {
                // Concatenating with "" produces Double.toString output, for example "31.23".
                latitude = ""+location.getLatitude();
                longitude = ""+ location.getLongitude();
            }

            Log.i("REC","lat:"+latitude+"\t lon:"+longitude);
        }catch(SecurityException e){
            e.printStackTrace();
        }
    }

    /**
     * 读取屏幕高度
     */
    private String readScreenHeight(Context ctx) {
        // The size is taken from the default display's metrics in pixels. The height and width
        // readers each query the display separately.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager mWm = (WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE);
        mWm.getDefaultDisplay().getMetrics(dm);
        int heightPixels = dm.heightPixels;
        return String.valueOf(heightPixels);
    }
    /**
     * 读取屏幕宽度
     */
    private String readScreenWidth(Context ctx) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager mWm = (WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE);
        mWm.getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        return String.valueOf(widthPixels);
    }
}
