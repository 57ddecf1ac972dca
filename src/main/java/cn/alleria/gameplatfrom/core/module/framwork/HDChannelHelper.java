/*
 * Creates the channel implementation by loading one fixed class name through reflection and
 * calling its no-argument constructor. Load and construction failures are logged, not thrown, and
 * getChannel then returns null, so callers must check the result.
 */
package cn.alleria.gameplatfrom.core.module.framwork;

import android.content.Context;
import android.text.TextUtils;

import cn.alleria.gameplatfrom.core.utils.HDLog;

public class HDChannelHelper {

	private static final String CHANNEL_PRO_NAME = "channel.properties";
	private static final String COMMON_PRO_NAME = "common.properties";
	private static final String HDGAMEIMPL = "cn.alleria.gameplatfrom.core.presentation.presenter.HDGameImpl";

	public static HDChannel getChannel(Context context) {
		String name = HDChannelHelper.HDGAMEIMPL;

		if (name == null || TextUtils.isEmpty(name)) {
			HDLog.e("No class found is channel.properties by channel_id,please check your channel.properties");
		}

		// load channel class
		Class<?> mClass = null;
		try {
			mClass = Class.forName(name);
		} catch (Exception e) {
			HDLog.e(e);
		}

		if (mClass == null) {
			HDLog.e("Class for name error");
		}

		// new instance channel
		HDChannel mHDGameplatform = null;
		try {
			// The class needs an accessible no-argument constructor and must implement HDChannel;
			// otherwise the cast or the construction throws, which is caught and logged.
			mHDGameplatform = (HDChannel) mClass.newInstance();
		} catch (Exception e) {
			HDLog.e(e);
		}

		return mHDGameplatform;

	}

}
