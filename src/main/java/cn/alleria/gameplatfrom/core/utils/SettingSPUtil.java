/*
 * Reads and writes single settings in the private SharedPreferences file named "setting". Each
 * setter opens the file, puts one value through an editor and calls commit(), which writes
 * synchronously and returns whether the value reached storage. Each getter reads the same key with
 * a fixed default for when it was never written. Defaults differ: booleans are false except the
 * closed flag, which is true; number is 1, width is 720, the other ints are 0 and strings are
 * empty. AppInfoUtils reads the orientation and net-state values and treats an empty string as
 * unset.
 */
package cn.alleria.gameplatfrom.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存用户的一些设置信息<br/>
 * 窗口状态，是否被关闭，网络设置等等
 * 
 * 
 */
public class SettingSPUtil {
	/**
	 * Every accessor opens this one file name; a getter using a different name would read a
	 * separate, empty file.
	 */
	private static final String SETTING = "setting";
	private static final String ISINITFINISH = "isInitFinish";
	private static final String ISLOGIN = "isLogin";
	/**
	 * The stored key string is "isCloseds"; values already saved live under that exact spelling,
	 * so changing it loses them.
	 */
	private static final String ISCLOSED = "isCloseds";
	private static final String SERVICETEL = "servicetel";
	// 是否打开调试log
	private static final String DEBUG = "debug";
	private static final String WIDTH = "width";
	/**
	 * Read by AppInfoUtils.getScreenOrientation, where a non-empty value here overrides the
	 * common.properties value.
	 */
	private static final String ORIENTATION = "orientation";
	/**
	 * Used by AppInfoUtils.getDebugMode as the debug-mode fallback when common.properties has no
	 * debug_mode entry.
	 */
	private static final String NET_STATE = "net_state";
	private static final String SERVICEQQ = "serviceqq";
	private static final String SERVICEFLOCK = "serviceflock";
	private static final String WINDOWSTATE = "windowstate";
	private static final String NUMBER = "number";
	// 微信分享图片URL
	private static final String WX_SHARE_IMAGE_URL = "wx_share_image_url";
	private static final String WX_SHARE_ID = "wx_share_id";
	
	/**
	 * The three window keys are plain words in the same file, so no other setting here may reuse
	 * "welfare", "account" or "service".
	 */
	private static final String WINDOW_WELFARE = "welfare";
	private static final String WINDOW_ACCOUNT = "account";
	private static final String WINDOW_SERVICE = "service";
	
	
	// 友盟用户反馈状态
	private static final String UMENG_FEEDBACK_STATE = "umeng_feedback";
	// 友盟用户反馈新回复标识
	private static final String UMENG_FEEDBACK_NEW = "umeng_feedback_new";
	public static boolean setInitFinish(Context context, boolean value) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putBoolean(ISINITFINISH, value);
		// commit() blocks until the value is written and returns false on failure, unlike apply(),
		// which writes in the background and reports nothing.
		return e.commit();
	}

	public static boolean getInitFinish(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		// Reads false until setInitFinish(true) has been committed.
		return sp.getBoolean(ISINITFINISH, false);
	}

	public static boolean setLoginFinish(Context context, boolean value) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putBoolean(ISLOGIN, value);
		return e.commit();
	}
	
	public static boolean setNumber(Context context, long value) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		// Stored as a long, so it must be read with getLong; SharedPreferences throws
		// ClassCastException when a key is read as a different type.
		e.putLong(NUMBER, value);
		return e.commit();
	}
	
	public static long  getNumber(Context context){
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		// The default is 1, not 0, when no number has been saved.
		return sp.getLong(NUMBER, 1);
	}
	
	public static boolean getLoginFinish(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		return sp.getBoolean(ISLOGIN, false);
	}

	public static boolean setIsClosed(Context context, boolean value) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putBoolean(ISCLOSED, value);
		return e.commit();
	}

	public static boolean getIsClosed(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		// Defaults to true, so before any setIsClosed call the state counts as closed.
		return sp.getBoolean(ISCLOSED, true);
	}

	public static boolean setWindowState(Context context, int value) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putInt(WINDOWSTATE, value);
		return e.commit();
	}

	public static int getWindowState(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		// Returns 0 when never written; the three per-window states below use the same default
		// under their own keys.
		return sp.getInt(WINDOWSTATE, 0);
	}

	public static boolean setServiceTel(Context context, String value) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putString(SERVICETEL, value);
		return e.commit();
	}

	public static String getServiceTel(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		// Returns "" rather than null when unset, so callers can test the result with
		// TextUtils.isEmpty without a null check.
		return sp.getString(SERVICETEL, "");
	}

	public static boolean setServiceQQ(Context context, String value) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putString(SERVICEQQ, value);
		return e.commit();
	}

	public static String getServiceQQ(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		return sp.getString(SERVICEQQ, "");
	}

	public static boolean setServiceFlock(Context context, String value) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putString(SERVICEFLOCK, value);
		return e.commit();
	}

	public static String getServiceFlock(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		return sp.getString(SERVICEFLOCK, "");
	}

	/**
	 * Only persists the flag; nothing in this method calls HDLog.setDebug, which is what switches
	 * log output.
	 */
	public static boolean setDebug(Context context, boolean value) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putBoolean(DEBUG, value);
		return e.commit();
	}

	public static boolean getDebug(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		return sp.getBoolean(DEBUG, false);
	}

	public static boolean setWidth(Context context, int value) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putInt(WIDTH, value);
		return e.commit();
	}

	public static int getWidth(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		// Defaults to 720 when no width has been saved.
		return sp.getInt(WIDTH, 720);
	}

	public static boolean setScreenOrientation(Context context, String value) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		// A null value makes putString remove the key, so the getter falls back to its empty
		// default.
		e.putString(ORIENTATION, value);
		return e.commit();
	}

	public static String getScreenOrientation(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		// An empty result means no saved orientation, and AppInfoUtils then falls back to the
		// common.properties value.
		return sp.getString(ORIENTATION, "");
	}

	public static boolean setNetState(Context context, String value) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putString(NET_STATE, value);
		return e.commit();
	}

	public static String getNetState(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		// An empty result sends AppInfoUtils.getDebugMode to its "0" default when the asset has no
		// debug_mode.
		return sp.getString(NET_STATE, "");
	}

	/**
	 * Written under "account", separate from the general windowstate key that setWindowState uses.
	 */
	public static boolean setWindowAccountState(Context context, int value) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putInt(WINDOW_ACCOUNT, value);
		return e.commit();
	}

	public static int getWindowAccountState(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		return sp.getInt(WINDOW_ACCOUNT, 0);
	}

	public static boolean setWindowServiceState(Context context, int value) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putInt(WINDOW_SERVICE, value);
		return e.commit();
	}

	public static int getWindowServiceState(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		return sp.getInt(WINDOW_SERVICE, 0);
	}

	public static boolean setWindowWelfareState(Context context, int value) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putInt(WINDOW_WELFARE, value);
		return e.commit();
	}

	public static int getWindowWelfareState(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTING,
				Context.MODE_PRIVATE);
		// Returns 0 until setWindowWelfareState writes a value.
		return sp.getInt(WINDOW_WELFARE, 0);
	}
	
	public static boolean setWXImageURL(Context context, String value){
		SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putString(WX_SHARE_IMAGE_URL, value);
		return e.commit();
	}
	public static String getWXImageURL(Context context){
		SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
		// Returns an empty string when no share image URL has been saved.
		return sp.getString(WX_SHARE_IMAGE_URL, "");
	}
	
	public static Boolean setUmFeedbackState(Context context , String value){
		SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
		SharedPreferences.Editor   e=sp.edit();
		e.putString(UMENG_FEEDBACK_STATE, value);
		// The boolean from commit() is autoboxed into the Boolean return type, so the result is
		// never null.
		return e.commit();
	}
	
	public static String  getUmFeedbackState(Context context){
		SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
		return sp.getString(UMENG_FEEDBACK_STATE, "");
	}
	
	public static Boolean setUmFeedbackNew(Context context , String value){
		SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
		SharedPreferences.Editor   e=sp.edit();
		e.putString(UMENG_FEEDBACK_NEW, value);
		return e.commit();
	}
	
	public static String  getUmFeedbackNew(Context context){
		SharedPreferences sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
		// Returns an empty string until setUmFeedbackNew stores a value under umeng_feedback_new.
		return sp.getString(UMENG_FEEDBACK_NEW, "");
	}
	
	
}
