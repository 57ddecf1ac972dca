/*
 * Gift-pack entry filled by field name, as JsonAPI.jsonToObject does; status is the only field
 * with a setter, so it is the one value code can change after parsing.
 */
package cn.alleria.gameplatfrom.core.presentation.model;

/**
 * 礼包（status 0 可领取，1 已领取，2 已领完）
 */
public class WelfareListDto {

	private int id;
	private String name;
	private String content;
	private int quantity;
	private long startdate;
	private long stopdate;
	private int status;
	private String exchange;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}

	public int getQuantity() {
		return quantity;
	}

	public long getStartdate() {
		return startdate;
	}

	public long getStopdate() {
		return stopdate;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getExchange() {
		return exchange;
	}
}
