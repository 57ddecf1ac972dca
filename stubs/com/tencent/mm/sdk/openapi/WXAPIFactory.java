/*
 * Stand-in for the WeChat open SDK (not this project's code). The WeChat app is a host program
 * that this machine lacks: it counts as not installed until a test says otherwise with
 * setInstalled, and the requests handed to it are only recorded in sent. It answers a request it
 * accepts as the app does after a share: it starts the game's <package>.wxapi.WXEntryActivity
 * with the answer, errCode OK unless a test sets another with setAnswer.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

	private static final String ERR_CODE = "wx_resp_errcode";
	private static final String TRANSACTION = "wx_resp_transaction";

	private static boolean installed;
	private static int answer = BaseResp.ErrCode.ERR_OK;
	/** The requests the WeChat app has been handed, oldest first. */
	public static final List<BaseReq> sent = new ArrayList<BaseReq>();

	public static void setInstalled(boolean value) {
		installed = value;
	}

	/** The errCode the WeChat app answers the next requests with. */
	public static void setAnswer(int errCode) {
		answer = errCode;
	}

	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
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
				Intent intent = new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
				intent.putExtra(ERR_CODE, answer).putExtra(TRANSACTION, req.transaction);
				context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(ERR_CODE)) {
					return false;
				}
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra(ERR_CODE, 0);
				resp.transaction = intent.getStringExtra(TRANSACTION);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
