/*
 * A channel implementation must provide these operations: each account, payment and
 * activity-lifecycle action receives an HDChannelEntity, and the implementation reports its SDK
 * version as a string.
 */
package cn.alleria.gameplatfrom.core.module.framwork;

/**
 * SDK接口
 */
public interface HDChannel {

	public void init(HDChannelEntity emtity);

	public void doPaymentPlatform(HDChannelEntity emtity);

	public void doLogin(HDChannelEntity emtity);
	
	public void doFloatWindow(HDChannelEntity emtity);

	public void doLogout(HDChannelEntity emtity);

	public void doResume(HDChannelEntity emtity);

	public void doPause(HDChannelEntity emtity);

	public void doStop(HDChannelEntity emtity);

	public void doDestroy(HDChannelEntity emtity);

	public void doExtCommomAPI(HDChannelEntity emtity);

	public String getSdkVersion();

}
