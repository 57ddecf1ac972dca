/*
 * Sends GET and POST requests through one static loopj client shared by the whole process. Each
 * call first asks the client to cancel requests belonging to the given context. Every call except
 * the plain URL get then signs the parameters and sets the shared default headers in signParams.
 * Each call then registers the handler with keep and starts the request. Responses arrive only
 * through the handler passed in; none of these methods return a result.
 */
package cn.alleria.gameplatfrom.core.module.http;

import android.content.Context;

import cn.alleria.gameplatfrom.core.module.config.HDPlatfromContants;
import cn.alleria.gameplatfrom.core.utils.AppInfoUtils;
import cn.alleria.gameplatfrom.core.utils.HDLog;
import cn.alleria.gameplatfrom.core.utils.SignUtils;
import cn.alleria.gameplatfrom.core.utils.SystemUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.ut.device.UTDevice;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class AsyncHttpUtils {
	/**
	 * Shared by every call, so headers and timeout set for one request stay on the client for all
	 * later ones.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient(); // 实例话对象

	/**
	 * loopj reaches a response handler only through a weak reference, so a handler that nothing
	 * else holds can be collected before its answer is delivered. The latest handlers are kept
	 * here until newer requests push them out.
	 */
	private static final LinkedList<AsyncHttpResponseHandler> HANDLERS = new LinkedList<AsyncHttpResponseHandler>();

	/**
	 * Synchronized because requests may start from different threads and LinkedList has no locking
	 * of its own.
	 */
	private static synchronized void keep(AsyncHttpResponseHandler res) {
		HANDLERS.addLast(res);
		// Holds at most 16 handlers: the seventeenth call to keep drops the oldest, which may then
		// be collected if nothing else references it.
		if (HANDLERS.size() > 16) {
			HANDLERS.removeFirst();
		}
	}

	public static void get(Context context, String urlString,
			AsyncHttpResponseHandler res) { // 用一个完整url获取一个string对象
		// This overload does not call signParams, so the request carries whatever sign and
		// identity headers the last signed request left on the shared client.
		client.setTimeout(HDPlatfromContants.TIME_OUT);
		client.cancelRequests(context, true);
		keep(res);
		client.get(urlString, res);
	}

	public static void get(Context context, String urlString,
			RequestParams params, AsyncHttpResponseHandler res) { // url里面带参数
		HDLog.d("url:" + urlString);
		HDLog.d("params:" + params.toString());
		signParams(context, params.toString());
		client.cancelRequests(context, true);
		keep(res);
		client.get(urlString, params, res);
		
	}

	public static void post(Context context, String urlString,
			RequestParams params, AsyncHttpResponseHandler res) { // 带参数，获取json对象或者string对象
		HDLog.d("url:" + urlString);
		HDLog.d("params:" + params.toString());
		signParams(context, params.toString());
		client.cancelRequests(context, true);
		keep(res);
		client.post(urlString, params, res);
	}
	

	public static void post(Context context, String urlString,HashMap<String, String> mParams,AsyncHttpResponseHandler res){
		HDLog.d("url:" + urlString);
		HDLog.d("params:" + mParams.toString());
		signParams(context, mParams);
		client.cancelRequests(context, true);
		
		RequestParams p = new RequestParams();
		// Copies each entry of the same map that was signed into RequestParams, so the fields sent
		// match the ones signed.
		Iterator<Map.Entry<String, String>> iter = mParams.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String,String> entry = iter.next();
			String key = entry.getKey();
			String value = entry.getValue();

			p.put(key, value);

		}
		
		keep(res);
		client.post(urlString, p, res);
		
	}
	
	public static void post(Context context, String urlString,
			JSONObject params, AsyncHttpResponseHandler res) { // 带参数，获取json对象或者string对象
		HDLog.d("url:" + urlString);
		HDLog.d("params:" + params.toString());
		signParams(context, params.toString());
		client.cancelRequests(context, true);

		StringEntity se = null;
		try {
			se = new StringEntity(params.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			HDLog.e(e);
		}
		keep(res);
		// Posts the JSON text as the raw body with a JSON content type instead of form fields; the
		// same text was signed above.
		client.post(context,urlString, se, "application/json;charset=UTF-8", res);
	}

	public static AsyncHttpClient getClient() {
		return client;
	}

	/**
	 * Signs the text form of the parameters, then stores the signature and the game, channel,
	 * version, OS, device and campaign identifiers as default headers on the shared client.
	 * addHeader replaces an earlier value of the same name rather than adding a duplicate.
	 */
	private static void signParams(Context context, String params) {
		String sign = null;
		try {
			sign = SignUtils.getSignature(context, params);
		} catch (Exception e) {
			HDLog.e(e);
		}

		client.setTimeout(HDPlatfromContants.TIME_OUT);
		client.addHeader("sign", sign);

		// 游戏标示
		String gameId = AppInfoUtils.getGameId(context);
		client.addHeader("gameid", gameId);

		// 渠道标示
		client.addHeader("channelid", HDPlatfromContants.CHANNELID);

		// 游戏版本号
		client.addHeader("gameversion", SystemUtils.getAppVersionName(context));

		// SDK版本号
		client.addHeader("sdkversion", "1.10.004");

		// 系统以及版本
		client.addHeader("os", SystemUtils.getSystemVersion());

		// 设备
		client.addHeader("device", SystemUtils.getModel());

		// 设备标识
		client.addHeader("deviceid", UTDevice.getUtdid(context));

		// CPS 推广活动id
		client.addHeader("cpsid", AppInfoUtils.getCPSid(context));

	}
	
	/**
	 * Sets the same headers as the String overload, but the signature is computed from the map
	 * itself rather than its text.
	 */
	private static void signParams(Context context, HashMap<String, String> params) {
		String sign = null;
		try {
			sign = SignUtils.getSignature(context, params);
		} catch (Exception e) {
			HDLog.e(e);
		}

		client.setTimeout(HDPlatfromContants.TIME_OUT);
		client.addHeader("sign", sign);

		// 游戏标示
		String gameId = AppInfoUtils.getGameId(context);
		client.addHeader("gameid", gameId);

		// 渠道标示
		client.addHeader("channelid", HDPlatfromContants.CHANNELID);

		// 游戏版本号
		client.addHeader("gameversion", SystemUtils.getAppVersionName(context));

		// SDK版本号
		client.addHeader("sdkversion", "1.10.004");

		// 系统以及版本
		client.addHeader("os", SystemUtils.getSystemVersion());

		// 设备
		client.addHeader("device", SystemUtils.getModel());

		// 设备标识
		client.addHeader("deviceid", UTDevice.getUtdid(context));

		// CPS 推广活动id
		client.addHeader("cpsid", AppInfoUtils.getCPSid(context));

	}

}
