/*
 * Stand-in for the Umeng analytics library (not this project's code): events go nowhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onEvent(Context context, String eventId) {
	}
}
