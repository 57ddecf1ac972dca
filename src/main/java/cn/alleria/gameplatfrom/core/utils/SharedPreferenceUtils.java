/*
 * Reads a preferences file into a map and merges a map back in, keeping Integer, Long and Boolean
 * types and storing everything else as text.
 */
package cn.alleria.gameplatfrom.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences 读写工具
 */
public class SharedPreferenceUtils {

	/**
	 * 读取文件中的全部内容，值保持保存时的类型
	 */
	public static Map<String, Object> getSharedPreference(Context context, String fileName) {
		SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		// Copied into a new HashMap, so changing the result never alters the stored preferences.
		return new HashMap<String, Object>(sp.getAll());
	}

	/**
	 * 把 values 合并进文件，其余的键保持不变
	 */
	public static boolean saveSharedPreference(Context context, String fileName, Map<String, Object> values) {
		SharedPreferences.Editor e = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof Integer) {
				e.putInt(entry.getKey(), (Integer) value);
			} else if (value instanceof Long) {
				e.putLong(entry.getKey(), (Long) value);
			} else if (value instanceof Boolean) {
				e.putBoolean(entry.getKey(), (Boolean) value);
			} else {
				// Any other type becomes its toString text, e.g. a Float 1.5 becomes "1.5"; a null
				// value removes the key.
				e.putString(entry.getKey(), value == null ? null : value.toString());
			}
		}
		// commit writes synchronously and returns false if the write fails.
		return e.commit();
	}
}
