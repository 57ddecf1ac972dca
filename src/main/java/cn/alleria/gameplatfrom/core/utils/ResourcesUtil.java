/*
 * Resolves resource ids by name and type at run time in the app's own package; init must run
 * before any lookup, since every getter reads the stored context.
 */
package cn.alleria.gameplatfrom.core.utils;

import android.content.Context;

/**
 * 按名字查找资源 id，找不到时返回 0
 */
public class ResourcesUtil {

	private static Context mContext;

	public static void init(Context context) {
		// Keeping the application context avoids holding an activity.
		mContext = context.getApplicationContext();
	}

	private static int getIdentifier(String name, String type) {
		// The package name is the app's own, so SDK resources must be merged into it.
		return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
	}

	public static int getLayout(String name) {
		return getIdentifier(name, "layout");
	}

	public static int getId(String name) {
		return getIdentifier(name, "id");
	}

	public static int getString(String name) {
		return getIdentifier(name, "string");
	}

	public static int getStyle(String name) {
		return getIdentifier(name, "style");
	}

	public static int getColor(String name) {
		return getIdentifier(name, "color");
	}

	public static int getDrawable(String name) {
		return getIdentifier(name, "drawable");
	}

	public static int getAnim(String name) {
		return getIdentifier(name, "anim");
	}

	public static int getArray(String name) {
		return getIdentifier(name, "array");
	}
}
