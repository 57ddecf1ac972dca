/*
 * Loads the named asset as a java.util.Properties file on every call and returns one key's value,
 * or null when the asset can't be opened or parsed or the value is missing or empty.
 */
package cn.alleria.gameplatfrom.core.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.Properties;

/**
 * 获取配置文件工具类
 * 
 */
public class PropertiesUtil {

	/**
	 * 从Assets中读取配置文件
	 * 
	 * @param context
	 * @param propName
	 * @param key
	 * @return
	 */
	public static String getString(Context context, String propName, String key) {
		Properties properties = new Properties();
		InputStream inStream;
		String result = null;
		try {
			inStream = context.getAssets().open(propName);
			if (inStream == null) {
				HDLog.e(propName + " is null");
				return null;
			}
			properties.load(inStream);
			inStream.close();
			result = properties.getProperty(key);
			if (TextUtils.isEmpty(result)) {
				HDLog.e(key + " is null");
				return null;
			}
		} catch (Exception e) {
			// Any failure, such as a missing asset, is passed to HDLog.e and becomes null.
			HDLog.e(e);
			result = null;
		}
		return result;
	}
}
