/*
 * Reads three device values (indices 0, 1 and 2, kept as model, oaidValid and oaid) from content
 * providers whose URIs come from StringTable, and collects them into an InfoBundle. When the third
 * value is empty, getFallbackOaid supplies it. Each query also registers, once per index, a
 * ContentObserver that re-queries on change and passes the new value to the matching update
 * method. Support depends on a system property read by reflection, and errors are logged through
 * ErrorLogger and become null values instead of exceptions.
 */
package com.mob.commons.device;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.mob.commons.StringTable;

import java.lang.reflect.Method;

/**
 * 属性读取
 */
public class PropertyReader extends BaseCollector {

	/**
	 * Created lazily by registerObserver; non-null means already registered, so each index
	 * registers at most once per instance.
	 */
	private ValueObserver model;
	private ValueObserver oaidValid;
	private ValueObserver oaid;
	/**
	 * Appended to the URIs for indices 1 and 2.
	 */
	private String uriSuffix;

	public PropertyReader(Context context) {
		super(context);
		model = null;
		oaidValid = null;
		oaid = null;
		this.uriSuffix = "11154";
	}

	@Override
	public synchronized boolean isSupported() {
		// Supported only when the property reads exactly "1"; a reflection failure returns "0",
		// which is false.
		return "1".equals(readSystemProperty(StringTable.get(94), "0"));
	}

	/**
	 * 反射读取系统属性
	 */
	private String readSystemProperty(String key, String defaultValue) {
		try {
			Class clazzSystemProperties = Class.forName("android.os.SystemProperties");
			Method method = clazzSystemProperties.getMethod("get", String.class, String.class);
			// The receiver argument is ignored because the method is static; any reflection
			// failure falls through to defaultValue.
			return (String) method.invoke(clazzSystemProperties, key, "unknown");
		} catch (Throwable t) {
			ErrorLogger.getInstance().log(t);
		}
		return defaultValue;
	}

	@Override
	protected InfoBundle collectInfo() {
		InfoBundle infoBundle = new InfoBundle();
		// Each query registers its observer as a side effect.
		infoBundle.model = queryValue(0);
		infoBundle.oaidValid = queryValue(1);
		infoBundle.oaid = queryValue(2);
		if (TextUtils.isEmpty(infoBundle.oaid)) {
			infoBundle.oaid = getFallbackOaid();
		}
		return infoBundle;
	}

	/**
	 * Returns the "value" column of the first row, or null for an unknown type, a null cursor, no
	 * rows or any error. The finally block tries to register the observer even when the query
	 * fails, and ignores a registration error; an unknown type returns before that block.
	 */
	public String queryValue(int type) {
		String uriString = uriFor(type);
		if (uriString == null) {
			return null;
		}
		Cursor cursor = null;
		String value;
		try {
			Uri uri = Uri.parse(uriString);
			cursor = context.getContentResolver().query(uri, null, null, null, null);
			if (cursor == null || !cursor.moveToNext()) {
				return null;
			}

			// A missing column gives index -1, getString then throws, and the catch returns null.
			value = cursor.getString(cursor.getColumnIndex("value"));
		} catch (Throwable t) {
			ErrorLogger.getInstance().log(t);
			return null;
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Throwable ignored) { }
			}
			try {
				registerObserver(type);
			} catch (Throwable ignored) { }
		}

		return value;
	}

	/**
	 * 返回对应类型的内容提供者地址
	 */
	private String uriFor(int type) {
		switch (type) {
			case 0:
				return StringTable.get(95);
			case 1:
				return StringTable.get(96) + uriSuffix;
			case 2:
				return StringTable.get(97) + uriSuffix;
			default:
				return null;
		}
	}

	/**
	 * 当value值有变动时，重新读取并更新
	 */
	private void handleChange(boolean selfChange, int type) {
		try {
			// The re-query calls registerObserver again, which does nothing because the field is
			// already set.
			String newValue = queryValue(type);
			if (type == 0) {
				updateModel(newValue);
			} else if (type == 2) {
				updateOaid(newValue);
			} else if (type == 1) {
				updateOaidValid(newValue);
			}
		} catch (Throwable ignored) {}

	}

	/**
	 * 当数据变动时，供外部回调handleChange
	 */
	private void registerObserver(int type) {
		switch (type) {
			case 0:
				if (model == null) {
					model = new ValueObserver(this, 0);
					// Index 0 also watches descendant URIs; indices 1 and 2 watch only their exact
					// URI.
					context.getContentResolver().registerContentObserver(Uri.parse(uriFor(0)), true, model);
				}
				break;
			case 1:
				if (oaidValid == null) {
					oaidValid = new ValueObserver(this, 1);
					context.getContentResolver().registerContentObserver(Uri.parse(uriFor(1)), false, oaidValid);
				}
				break;
			case 2:
				if (oaid == null) {
					oaid = new ValueObserver(this, 2);
					context.getContentResolver().registerContentObserver(Uri.parse(uriFor(2)), false, oaid);
				}
		}

	}

	/**
	 * Built with a null Handler, so onChange runs on a binder thread, not on a looper.
	 */
	private static class ValueObserver extends ContentObserver {
		private int type;
		private PropertyReader owner;

		public ValueObserver(PropertyReader owner, int type) {
			super((Handler) null);
			this.type = type;
			this.owner = owner;
		}

		@Override
		public void onChange(boolean selfChange) {
			if (owner != null) {
				owner.handleChange(selfChange, type);
			}
		}
	}
}
