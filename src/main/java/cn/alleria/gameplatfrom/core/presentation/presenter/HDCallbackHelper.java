/*
 * Packs a result code, a state and a data bundle into one Bundle and hands it to the HDCallback
 * registered with HDPlatform; the get methods only build bundles, and callbackResult delivers
 * them.
 */
package cn.alleria.gameplatfrom.core.presentation.presenter;

import android.content.Context;
import android.os.Bundle;

import cn.alleria.gameplatfrom.core.module.config.HDPlatfromContants;
import cn.alleria.gameplatfrom.core.module.framwork.HDCallback;
import cn.alleria.gameplatfrom.core.presentation.model.GoodsDto;

/**
 * 组装回调结果（callback_code、state_code、data）并交给游戏的 HDCallback
 */
public class HDCallbackHelper {

	/**
	 * The context is not used here or in getLoginResult; when no callback is registered the result
	 * is dropped without error.
	 */
	public static void callbackResult(Context context, Bundle result) {
		HDCallback callback = HDPlatform.getInstance().getHDCallback();
		if (callback != null) {
			callback.callback(result);
		}
	}

	public static Bundle getCommonResult(int code, int status, Bundle data) {
		Bundle result = new Bundle();
		result.putInt(HDPlatfromContants.CALLBACK_CODE, code);
		result.putInt(HDPlatfromContants.STATE_CODE, status);
		result.putBundle(HDPlatfromContants.DATA, data);
		return result;
	}

	public static Bundle getLoginResult(Context context, int code, int status, Bundle data) {
		return getCommonResult(code, status, data);
	}

	/**
	 * Puts uid, order id and the serializable goods into the data bundle under the same keys
	 * HDAlipayPaymentMode reads.
	 */
	public static Bundle getPayResult(int code, int status, String uid, String orderId, GoodsDto goods) {
		Bundle data = new Bundle();
		data.putString(HDPlatfromContants.USERParams.UID, uid);
		data.putString(HDPlatfromContants.PAYParams.GOODS_ORDER, orderId);
		data.putSerializable(HDPlatfromContants.PAYParams.GOODS_ITEM, goods);
		return getCommonResult(code, status, data);
	}
}
