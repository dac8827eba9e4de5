/*
 * Static helpers for device identifiers. They read the IMEI when the phone-state permission is
 * granted and read the Wi-Fi MAC, then combine the two into an upper-case MD5 hex string. They
 * also save and load a uuid in the private "apprtdata" preferences. Nothing is cached; each call
 * asks the system or the preferences again.
 */
package com.belratix.newssdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceUtil {
	private static final String DATA_ROOT_PATH = Environment.getExternalStorageDirectory() + "/";
	private static final String[][] CHECK_MODE = { { "0", "0" }, { "0", "0" } };

	/**
	 * 获取imei
	 *
	 * @param context 上下文对象
	 * @return imei码
	 */
	public static String getImei(Context context) {
		if (context == null) {
			return "";
		}
		String imei;
		// Without the permission the result is "unknown". Given an Activity it also requests the
		// permission, but the answer arrives later, so this call still returns "unknown".
		if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
			if (context instanceof Activity) {
				ActivityCompat.requestPermissions((Activity) context, new String[] { "android.permission.READ_PHONE_STATE" }, 0);
			}
			imei = "unknown";
		} else {
			TelephonyManager telManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			imei = telManager.getDeviceId();
		}
		Logger.log("when proc imei is ====" + imei);
		return imei;
	}

	/**
	 * 获取由imei和Wi-Fi MAC地址计算的MD5设备id
	 */
	public static String getDeviceHash(Context context) {
		// The IMEI and MAC are joined with no separator before hashing.
		String magicString = DeviceUtil.getImei(context) + getWifiMac(context);
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		byte[] magicData = magicString.getBytes();
		messageDigest.update(magicData, 0, magicString.length());
		byte[] buydData = messageDigest.digest();
		String temp = new String();
		// Each byte is widened to 0–255 and padded to two hex digits. Byte 0x0a gives j=10, which
		// is at most 0xf, so it becomes "0a"; byte 0xff gives "ff". The 16 MD5 bytes yield 32
		// characters, upper-cased on return.
		for (int i = 0; i < buydData.length; i++) {
			int j = buydData[i] & 0xff;
			if (j <= 0xf) {
				temp = temp + "0";
			}
			temp = temp + Integer.toHexString(j);
		}
		return temp.toUpperCase();
	}

	/**
	 * 获取Wi-Fi MAC地址
	 *
	 * @param context 上下文对象
	 */
	public static String getWifiMac(Context context) {
		// Reads from the current Wi-Fi connection info on every call.
		WifiManager wm = (WifiManager)context.getSystemService(android.content.Context.WIFI_SERVICE);
		WifiInfo info = wm.getConnectionInfo();
		return info.getMacAddress();
	}

	/**
	 * 保存到本地的SharedPreferences中
	 *
	 * @param context 上下文对象
	 * @param uuid uuid
	 */
	public static void saveUuid(Context context, String uuid) {
		try {
			SharedPreferences appRuntimeData = context.getSharedPreferences("apprtdata", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = appRuntimeData.edit();
			editor.putString("uuid", uuid);
			// commit writes synchronously and its boolean result is ignored. Exceptions are
			// logged, not rethrown.
			editor.commit();
		} catch (Throwable e) {
			Logger.log(" 将uuid保存在手机上出现异常:" + e);
		}
	}

	/**
	 * Returns "" for a null context or when no uuid was saved, and null if reading the preferences
	 * threw.
	 */
	public static String getUuid(Context context) {
		if (context == null) {
			return "";
		}
		String uuid = null;
		try {
			SharedPreferences appRuntimeData = context.getSharedPreferences("apprtdata", Context.MODE_PRIVATE);
			uuid = appRuntimeData.getString("uuid", "");
		} catch (Throwable e) {
			Logger.log(" 读取uuid出现异常:" + e);
		}
		return uuid;
	}

}
