/*
 * Receives every SDK result as a single Bundle built by HDCallbackHelper.
 */
package cn.alleria.gameplatfrom.core.module.framwork;

import android.os.Bundle;

/**
 * 游戏实现的结果回调。result 中 callback_code：100 初始化，101 登录，102 登出，103 支付；
 * state_code：1 成功，-1 失败；data：结果数据
 */
public interface HDCallback {

	void callback(Bundle result);
}
