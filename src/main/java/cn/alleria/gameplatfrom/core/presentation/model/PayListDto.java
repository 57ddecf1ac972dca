/*
 * Read-only payment record whose every field, including price, status, date and time, is kept as
 * text; filling by field name, as in JsonAPI.jsonToObject, sets them, and absent keys stay null.
 */
package cn.alleria.gameplatfrom.core.presentation.model;

/**
 * 支付记录
 */
public class PayListDto {

	private String rolename;
	private String orderid;
	private String goodsprice;
	private String status;
	private String goodsname;
	private String paytype;
	private String createdate;
	private String createtime;

	public String getRolename() {
		return rolename;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getGoodsprice() {
		return goodsprice;
	}

	public String getStatus() {
		return status;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public String getPaytype() {
		return paytype;
	}

	public String getCreatedate() {
		return createdate;
	}

	public String getCreatetime() {
		return createtime;
	}
}
