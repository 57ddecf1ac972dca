/*
 * Stand-in for the WeChat open SDK (not this project's code). The WeChat app is a host program
 * that this machine lacks: it counts as not installed until a test says otherwise with
 * setInstalled, and the requests handed to it are only recorded in sent.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

	private static boolean installed;
	/** The requests the WeChat app has been handed, oldest first. */
	public static final List<BaseReq> sent = new ArrayList<BaseReq>();

	public static void setInstalled(boolean value) {
		installed = value;
	}

	public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			private boolean registered;

			public boolean registerApp(String id) {
				registered = id != null && id.equals(appId);
				return registered;
			}

			public boolean isWXAppInstalled() {
				return installed;
			}

			public boolean isWXAppSupportAPI() {
				return installed;
			}

			public boolean sendReq(BaseReq req) {
				if (!installed || !registered) {
					return false;
				}
				sent.add(req);
				return true;
			}
		};
	}
}
