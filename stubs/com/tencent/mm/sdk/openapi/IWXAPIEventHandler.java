/*
 * Stand-in for the WeChat open SDK (not this project's code): receives what IWXAPI.handleIntent
 * finds in an intent from the WeChat app.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {

	void onResp(BaseResp resp);
}
