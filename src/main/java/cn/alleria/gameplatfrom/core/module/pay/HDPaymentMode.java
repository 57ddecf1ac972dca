/*
 * One payment method; doPay receives the payment screen's context and the order bundle.
 */
package cn.alleria.gameplatfrom.core.module.pay;

/**
 * 支付方式，由支付界面按类名反射创建
 */
public interface HDPaymentMode {

	void doPay(HDPaymentModeEntity entity);
}
