package cn.alleria.gameplatfrom.core.module.pay;

import android.content.Context;
import android.os.Bundle;

/**
 * 传给支付方式的参数：支付界面与订单信息（goodsitem、goodsorder、uid 等）
 */
public class HDPaymentModeEntity {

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
