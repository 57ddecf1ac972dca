/*
 * Read-only record of a received gift pack with its code and validity dates, set only by field
 * name as JsonAPI.jsonToObject does.
 */
package cn.alleria.gameplatfrom.core.presentation.model;

/**
 * 我的礼包（over 0 有效，1 已过期）
 */
public class WelfareRecordListDto {

	private String name;
	private String code;
	private String source;
	private long startdate;
	private long stopdate;
	private int over;

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public String getSource() {
		return source;
	}

	public long getStartdate() {
		return startdate;
	}

	public long getStopdate() {
		return stopdate;
	}

	public int getOver() {
		return over;
	}
}
