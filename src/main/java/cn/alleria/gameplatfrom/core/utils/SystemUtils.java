/*
 * Reads app and device facts for display: package info feeds the version name, the label comes
 * from the package manager, and Build supplies the OS version and model; it also hides the soft
 * keyboard for an activity.
 */
package cn.alleria.gameplatfrom.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 系统与应用信息
 */
public class SystemUtils {

	/**
	 * Looks up this app's own package with no extra flags; on NameNotFoundException it logs and
	 * returns null, so callers must handle null.
	 */
	public static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			HDLog.e(e);
			return null;
		}
	}

	public static String getAppVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		// A missing package info and a missing versionName both come back as "", never null.
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	public static String getApplicationName(Context context) {
		return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
	}

	public static String getSystemVersion() {
		// For example, a RELEASE of "10" yields "Android 10".
		return "Android " + Build.VERSION.RELEASE;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	/**
	 * 隐藏软键盘
	 */
	public static void dissmisSoftInput(Activity activity) {
		// With no focused view there is no window token to pass, so nothing is hidden.
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
