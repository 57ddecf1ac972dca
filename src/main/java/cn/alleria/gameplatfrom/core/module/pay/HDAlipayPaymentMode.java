/*
 * Reads the order id and goods from the entity's bundle and settles the payment on a new thread,
 * reporting the outcome to the payment listener held by HDOfficialMobile.
 */
package cn.alleria.gameplatfrom.core.module.pay;

import android.content.Context;
import android.os.Bundle;

import cn.alleria.gameplatfrom.core.module.config.HDPlatfromContants;
import cn.alleria.gameplatfrom.core.presentation.model.GoodsDto;
import cn.alleria.gameplatfrom.core.presentation.presenter.HDOfficialMobile;

import standin.Billing;

/**
 * 支付宝支付：在工作线程向支付服务请求支付订单，结果交给 HDOfficialMobile 的支付监听器
 */
public class HDAlipayPaymentMode implements HDPaymentMode {

	@Override
	public void doPay(HDPaymentModeEntity entity) {
		final Context context = entity.getmContext();
		final Bundle bundle = entity.getBundle();
		final String orderId = bundle.getString(HDPlatfromContants.PAYParams.GOODS_ORDER);
		final GoodsDto goods = (GoodsDto) bundle.getSerializable(HDPlatfromContants.PAYParams.GOODS_ITEM);
		// The listener runs on this worker thread, not the main thread, so its onSuccess and
		// onFailed must not touch views directly; both receive the original context and bundle.
		new Thread(new Runnable() {
			@Override
			public void run() {
				int payWay = HDPlatfromContants.PAYParams.PAY_MODE_ALIPAY;
				if (Billing.pay(orderId, goods.getGoodsprice())) {
					HDOfficialMobile.getInstance().mHDPaymentListener.onSuccess(context, bundle, payWay);
				} else {
					HDOfficialMobile.getInstance().mHDPaymentListener.onFailed(context, bundle, payWay, "unpaid");
				}
			}
		}).start();
	}
}
