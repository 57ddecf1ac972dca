/*
 * Read-only holder for game start-up settings; with no setters, its fields are set field by field,
 * as JsonAPI.jsonToObject does by matching JSON keys to these names, and absent keys stay 0 or
 * null.
 */
package cn.alleria.gameplatfrom.core.presentation.model;

/**
 * 游戏初始化返回的设置
 */
public class GameInitDto {

	private int window;
	private String servicetel;
	private String serviceqq;
	private String serviceqqflock;
	private int account;
	private int service;
	private int welfare;
	private String shareimg;

	public int getWindow() {
		return window;
	}

	public String getServicetel() {
		return servicetel;
	}

	public String getServiceqq() {
		return serviceqq;
	}

	public String getServiceqqflock() {
		return serviceqqflock;
	}

	public int getAccount() {
		return account;
	}

	public int getService() {
		return service;
	}

	public int getWelfare() {
		return welfare;
	}

	public String getShareimg() {
		return shareimg;
	}
}
