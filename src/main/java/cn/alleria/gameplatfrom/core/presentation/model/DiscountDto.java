/*
 * Holds a discount as text with no setter, so only field-level filling sets it.
 */
package cn.alleria.gameplatfrom.core.presentation.model;

/**
 * 支付折扣
 */
public class DiscountDto {

	private String discount;

	public String getDiscount() {
		return discount;
	}
}
