/*
 * Carries the context and argument bundle into each HDChannel call; HDGameImpl reads both, and
 * HDPaymentModeEntity reuses the pair for payment modes.
 */
package cn.alleria.gameplatfrom.core.module.framwork;

import android.content.Context;
import android.os.Bundle;

/**
 * 传给 HDChannel 各方法的参数
 */
public class HDChannelEntity {

	private Context mContext;
	private Bundle bundle;

	public Context getmContext() {
		return mContext;
	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	public Bundle getBundle() {
		return bundle;
	}

	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}
}
