/*
 * Implements the official channel by forwarding each HDChannel call to HDOfficialMobile or
 * HDFloatWindowManager. Init results come back through HDCallbackHelper as callback code 100, and
 * login and the payment screen run only after HDOfficialMobile reports init finished. Lifecycle
 * calls map resume to showing and pause or stop to hiding the float window, and destroy tears down
 * the window before HDOfficialMobile. doExtCommomAPI persists optional settings through
 * SettingSPUtil.
 */
package cn.alleria.gameplatfrom.core.presentation.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.alleria.gameplatfrom.core.module.config.HDPlatfromContants;
import cn.alleria.gameplatfrom.core.module.floatwindow.HDFloatWindowManager;
import cn.alleria.gameplatfrom.core.module.framwork.HDChannel;
import cn.alleria.gameplatfrom.core.module.framwork.HDChannelEntity;
import cn.alleria.gameplatfrom.core.presentation.view.pay.HDPaymentActivity;
import cn.alleria.gameplatfrom.core.utils.HDLog;
import cn.alleria.gameplatfrom.core.utils.SettingSPUtil;

/**
 * 官方渠道：HDChannelHelper 按类名加载，把 HDPlatform 的调用交给 HDOfficialMobile 与浮窗
 */
public class HDGameImpl implements HDChannel {

	/**
	 * Passed to HDOfficialMobile.init and returned by getSdkVersion, so both always report the
	 * same value.
	 */
	private static final String SDK_VERSION = "1.10.004";

	@Override
	public void init(HDChannelEntity emtity) {
		HDOfficialMobile.getInstance().init(emtity.getmContext(), emtity.getBundle(), SDK_VERSION,
				new HDOfficialMobile.HDInitListener() {
					@Override
					public void onSuccess(Context context, Bundle data) {
						// State 1 marks success; the data bundle from init is passed through
						// unchanged.
						HDCallbackHelper.callbackResult(context, HDCallbackHelper.getCommonResult(100, 1, data));
					}

					@Override
					public void onFailed() {
						// Failure sends state -1 with no context and no data bundle.
						HDCallbackHelper.callbackResult(null, HDCallbackHelper.getCommonResult(100, -1, null));
					}
				});
	}

	@Override
	public void doPaymentPlatform(HDChannelEntity emtity) {
		// Before init finishes the call does nothing, and no callback reaches the game.
		if (HDOfficialMobile.getInstance().isInitFinish(emtity.getmContext())) {
			HDOfficialMobile.getInstance().openPayPlatfrom(emtity.getmContext(), emtity.getBundle(),
					new HDOfficialMobile.HDPayInfoListener() {
						@Override
						public void onResult(Context context, Bundle res) {
							Intent intent = new Intent(context, HDPaymentActivity.class);
							// The bundle from openPayPlatfrom becomes the activity's extras, and
							// PAY_METHOD is added after it, so it overrides any same key in res.
							intent.putExtras(res);
							intent.putExtra(HDPlatfromContants.PAYParams.PAY_METHOD, HDPlatfromContants.PAYParams.PAY_PAYMENT_MODE);
							context.startActivity(intent);
						}
					});
		}
	}

	@Override
	public void doLogin(HDChannelEntity emtity) {
		if (HDOfficialMobile.getInstance().isInitFinish(emtity.getmContext())) {
			HDOfficialMobile.getInstance().login(emtity.getmContext());
		}
	}

	@Override
	public void doFloatWindow(HDChannelEntity emtity) {
		// Setting the bundle first means show already has it.
		HDFloatWindowManager.getInstance().setBundle(emtity.getBundle());
		HDFloatWindowManager.getInstance().show();
	}

	@Override
	public void doLogout(HDChannelEntity emtity) {
		// Unlike login, logout is not gated on init having finished.
		HDOfficialMobile.getInstance().logout(emtity.getmContext());
	}

	@Override
	public void doResume(HDChannelEntity emtity) {
		HDFloatWindowManager.getInstance().show();
	}

	@Override
	public void doPause(HDChannelEntity emtity) {
		HDFloatWindowManager.getInstance().hide();
	}

	@Override
	public void doStop(HDChannelEntity emtity) {
		HDFloatWindowManager.getInstance().hide();
	}

	@Override
	public void doDestroy(HDChannelEntity emtity) {
		HDFloatWindowManager.getInstance().destroy();
		HDOfficialMobile.getInstance().onDestroy();
	}

	/**
	 * 保存 bundle 中带的设置：orientation（String）、width（int）、debug（boolean，同时开关日志）、net_state（String）
	 */
	@Override
	public void doExtCommomAPI(HDChannelEntity emtity) {
		Context context = emtity.getmContext();
		Bundle bundle = emtity.getBundle();
		// Each key is optional; a bundle without it leaves that saved setting unchanged.
		if (bundle.containsKey("orientation")) {
			SettingSPUtil.setScreenOrientation(context, bundle.getString("orientation"));
		}
		if (bundle.containsKey("width")) {
			SettingSPUtil.setWidth(context, bundle.getInt("width"));
		}
		// The debug flag is both saved and applied to HDLog at once.
		if (bundle.containsKey("debug")) {
			SettingSPUtil.setDebug(context, bundle.getBoolean("debug"));
			HDLog.setDebug(bundle.getBoolean("debug"));
		}
		if (bundle.containsKey("net_state")) {
			SettingSPUtil.setNetState(context, bundle.getString("net_state"));
		}
	}

	@Override
	public String getSdkVersion() {
		return SDK_VERSION;
	}
}
