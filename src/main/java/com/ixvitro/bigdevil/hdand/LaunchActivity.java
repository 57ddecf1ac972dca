/*
 * Sample host screen that initialises the SDK singleton with a callback printing each result
 * Bundle's code, state and data. It calls login only for the code 100 with state 1 pair; every
 * other result is only printed.
 */
package com.ixvitro.bigdevil.hdand;

import android.app.Activity;
import android.os.Bundle;

import cn.alleria.gameplatfrom.core.module.config.HDPlatfromContants;
import cn.alleria.gameplatfrom.core.module.framwork.HDCallback;
import cn.alleria.gameplatfrom.core.presentation.presenter.HDPlatform;

/**
 * 游戏启动页：初始化 SDK，初始化成功后打开登录，打印 SDK 的每个回调
 */
public class LaunchActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HDPlatform.getInstance().init(this, new HDCallback() {
			@Override
			public void callback(Bundle result) {
				int code = result.getInt(HDPlatfromContants.CALLBACK_CODE);
				int state = result.getInt(HDPlatfromContants.STATE_CODE);
				System.out.println("SDK callback: code=" + code + " state=" + state + " data="
						+ result.getBundle(HDPlatfromContants.DATA));
				if (code == 100 && state == 1) {
					HDPlatform.getInstance().login(LaunchActivity.this);
				}
			}
		});
	}
}
