/*
 * Stand-in for the UTDID device-id library (not this project's code): a random device id,
 * made once and kept per install in the app's SharedPreferences.
 */
package com.ut.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UTDevice {

	public static String getUtdid(Context context) {
		SharedPreferences sp = context.getSharedPreferences("utdid", Context.MODE_PRIVATE);
		String id = sp.getString("utdid", null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("utdid", id).commit();
		}
		return id;
	}
}
