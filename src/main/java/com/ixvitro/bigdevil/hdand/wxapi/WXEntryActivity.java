/*
 * Handles WeChat's reply intent: it builds the API with the app's WeChat app id, passes the intent
 * to handleIntent with this activity as handler, and finishes at once without setting any layout.
 * On a successful reply, it writes WX state "1" into the account DB for the uid held in the user
 * prefs.
 */
package com.ixvitro.bigdevil.hdand.wxapi;

import android.app.Activity;
import android.os.Bundle;

import cn.alleria.gameplatfrom.core.module.config.HDPlatfromContants;
import cn.alleria.gameplatfrom.core.module.db.HDAccDto;
import cn.alleria.gameplatfrom.core.module.db.HDDBMaster;
import cn.alleria.gameplatfrom.core.utils.AppInfoUtils;
import cn.alleria.gameplatfrom.core.utils.SPUserInfoUtil;

import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信回调页：分享成功后记下当前玩家的微信状态 "1"，福利中心的分享礼包才能领取
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXAPIFactory.createWXAPI(this, AppInfoUtils.getWXappid(this), false).handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// 取消、拒绝等其他结果不记录
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			HDAccDto bean = new HDAccDto();
			bean.setmUID(SPUserInfoUtil.getUid(this));
			bean.setmWXstate("1");
			// Only the uid and the WX state are set on the bean, and updateWXstate receives this
			// partial record.
			new HDDBMaster(this, HDPlatfromContants.DB_NAME).updateWXstate(bean);
		}
	}
}
