/*
 * Stand-in for the Umeng game analytics library (not this project's code): nothing is sent.
 */
package com.umeng.analytics.game;

public class UMGameAgent {

	public static void pay(double money, double coin, int source) {
	}
}
