/*
 * Reads SDK settings from the common.properties asset through PropertiesUtil, which opens and
 * parses the file again on every call. Getters without a fallback return null when the key is
 * missing or empty. Three getters add fallbacks: debug mode uses the net state saved by
 * SettingSPUtil and then "0", screen orientation prefers the saved SettingSPUtil value over the
 * asset, and the login close-button flag defaults to "0".
 */
package cn.alleria.gameplatfrom.core.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 获取应用相关信息
 */
public class AppInfoUtils {

	private static final String COMMON_PRO_NAME = "common.properties";
	private static final String GAME_ID = "game_id"; // sdk游戏id
	private static final String GAME_SECRET = "game_secret"; // sdk游戏secret
	private static final String CP_SID = "cp_sid"; // sdk 服务器id
	private static final String DEBUG_MODE = "debug_mode"; // 调试模式
	private static final String S_O = "screen_orientation"; // 竖屏 or 横屏
	private static final String WX_APP_ID = "wx_app_id"; // 微信appid
	private static final String SERVER_URL = "server_url"; // 平台服务器地址
	// 关闭登录界面关闭按钮的标识
	public static final String LONIN_CLOSE_BUTTON_CODE = "0";
	/**
	 * Key whose value getButtonState returns; when it is absent the result is "0", the same string
	 * as LONIN_CLOSE_BUTTON_CODE, so a missing key compares equal to that code.
	 */
	private static final String LONIN_CLOSE_BUTTON_STATE = "login_close_button"; 

	// 调试模式默认值
	private static final String DEBUG_MODE_RELEASE = "0";

	/**
	 * 从配置文件中获取游戏ID
	 * 
	 * @param context
	 * @return
	 */
	public static String getGameId(Context context) {
		return PropertiesUtil.getString(context, COMMON_PRO_NAME, GAME_ID);
	}

	/**
	 * 从配置文件中获取游戏secret
	 * 
	 * @param context
	 * @return
	 */
	public static String getgameSecret(Context context) {
		return PropertiesUtil.getString(context, COMMON_PRO_NAME, GAME_SECRET);
	}

	/**
	 * 调试模式，配置文件中没有时取保存的网络状态，再没有则为默认值
	 * 
	 * @return
	 */
	public static String getDebugMode(Context context) {
		// PropertiesUtil returns null for an empty value too, so a blank debug_mode entry also
		// takes this fallback; SettingSPUtil gives "" when no net state was saved, which selects
		// "0".
		if (PropertiesUtil.getString(context, COMMON_PRO_NAME, DEBUG_MODE) == null) {
			return !TextUtils.isEmpty(SettingSPUtil.getNetState(context)) ? SettingSPUtil.getNetState(context)
					: DEBUG_MODE_RELEASE;
		}
		return PropertiesUtil.getString(context, COMMON_PRO_NAME, DEBUG_MODE);
	}

	/**
	 * 获取自己程序的屏幕模式
	 * 
	 * @param context
	 * @return
	 */
	public static String getScreenOrientation(Context context) {
		// An empty saved orientation, which is SettingSPUtil's default, counts as unset, and the
		// asset value is used instead; that value may itself be null.
		return !TextUtils.isEmpty(SettingSPUtil.getScreenOrientation(context)) ? SettingSPUtil
				.getScreenOrientation(context) : PropertiesUtil.getString(context, COMMON_PRO_NAME, S_O);
	}

	/**
	 * 获取CP提供的SID
	 * 
	 * @param context
	 * @return
	 */
	public static String getCPSid(Context context) {
		return PropertiesUtil.getString(context, COMMON_PRO_NAME, CP_SID);
	}

	/**
	 * 获取CP 申请的微信appid
	 * 
	 * @param context
	 * @return
	 */
	public static String getWXappid(Context context) {
		return PropertiesUtil.getString(context, COMMON_PRO_NAME, WX_APP_ID);
	}

	/**
	 * 配置文件中的平台服务器地址，没有时为 null
	 */
	public static String getServerUrl(Context context) {
		return PropertiesUtil.getString(context, COMMON_PRO_NAME, SERVER_URL);
	}

	// 关闭登录窗口关闭按钮的标识
	public static String getButtonState(Context context) {
		String closeButtonState = PropertiesUtil.getString(context, COMMON_PRO_NAME, LONIN_CLOSE_BUTTON_STATE);
		if (closeButtonState==null) {
			return "0";
		}
		return PropertiesUtil.getString(context, COMMON_PRO_NAME, LONIN_CLOSE_BUTTON_STATE);
	}
}
