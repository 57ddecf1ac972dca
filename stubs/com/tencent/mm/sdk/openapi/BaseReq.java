/*
 * Stand-in for the WeChat open SDK (not this project's code): a request to the WeChat app.
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {

	public String transaction;
}
