/*
 * Read-only holder for the order id returned by order creation.
 */
package cn.alleria.gameplatfrom.core.presentation.model;

/**
 * 创建订单返回的订单号
 */
public class OrderDto {

	private String orderid;

	public String getOrderid() {
		return orderid;
	}
}
