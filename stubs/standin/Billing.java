/*
 * Stand-in for the Alipay billing service (not this project's code). Nothing can be paid from
 * this machine, so every payment answers unpaid; only a test's own call to setPaying(true) makes
 * it answer paid.
 */
package standin;

import java.util.ArrayList;
import java.util.List;

public class Billing {

	private static boolean paying;
	/** The orders that answered paid, oldest first. */
	public static final List<String> paid = new ArrayList<String>();

	public static void setPaying(boolean value) {
		paying = value;
	}

	/** Asks the player to pay the order; true when it was paid. */
	public static synchronized boolean pay(String orderId, String price) {
		if (paying && orderId != null) {
			paid.add(orderId);
			return true;
		}
		return false;
	}
}
