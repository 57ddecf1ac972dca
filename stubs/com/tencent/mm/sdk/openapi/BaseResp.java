/*
 * Stand-in for the WeChat open SDK (not this project's code): the WeChat app's answer to a request.
 */
package com.tencent.mm.sdk.openapi;

public class BaseResp {

	public interface ErrCode {
		int ERR_OK = 0;
	}

	public int errCode;
	/** The transaction of the request this answers. */
	public String transaction;
}
