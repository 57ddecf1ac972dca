/*
 * Describes the goods being bought and travels as a Serializable Bundle value, as in
 * HDCallbackHelper.getPayResult and HDAlipayPaymentMode; most fields have only setters, and only
 * goodsname and goodsprice can be read back.
 */
package cn.alleria.gameplatfrom.core.presentation.model;

import java.io.Serializable;

/**
 * 支付的商品信息
 */
public class GoodsDto implements Serializable {

	/**
	 * A fixed value keeps instances written by one build readable by another as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String areaname;
	private String areaid;
	private String goodsid;
	private String goodsname;
	private String goodsnumber;
	private String goodsprice;
	private String paytype;
	private String pushinfo;
	private String roleid;
	private String rolename;

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	/**
	 * Writes the areaid field.
	 */
	public void setAreid(String areaid) {
		this.areaid = areaid;
	}

	public void setGoodsid(String goodsid) {
		this.goodsid = goodsid;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public void setGoodsnumber(String goodsnumber) {
		this.goodsnumber = goodsnumber;
	}

	public String getGoodsprice() {
		return goodsprice;
	}

	public void setGoodsprice(String goodsprice) {
		this.goodsprice = goodsprice;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public void setPushinfo(String pushinfo) {
		this.pushinfo = pushinfo;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}
}
