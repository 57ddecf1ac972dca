/*
 * Wraps each platform HTTP endpoint (game init, login, registration, SMS codes, profile edits,
 * payment orders, discounts, welfare gifts, share images) in a static method that reports back
 * through an OnRequestListener. Every endpoint method follows one path: check connectivity, build
 * parameters (DES-encoding passwords first), post to the URL from HDHttpContants.getURL, then in
 * onSuccess verify the response with SignUtils.callbackSign before parsing. A body of status 0 is
 * mapped into a DTO or string for onSuccess; any other status, or a parsing exception, goes
 * through onFailed. Transport failures log, show a toast through serviceError, and in some methods
 * also call onFailed.
 */
package cn.alleria.gameplatfrom.core.module.http;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.alleria.gameplatfrom.core.module.config.HDHttpContants;
import cn.alleria.gameplatfrom.core.presentation.model.DiscountDto;
import cn.alleria.gameplatfrom.core.presentation.model.GameInitDto;
import cn.alleria.gameplatfrom.core.presentation.model.LoginInfoDto;
import cn.alleria.gameplatfrom.core.presentation.model.OrderDto;
import cn.alleria.gameplatfrom.core.presentation.model.PayListDto;
import cn.alleria.gameplatfrom.core.presentation.model.WelfareListDto;
import cn.alleria.gameplatfrom.core.presentation.model.WelfareRecordListDto;
import cn.alleria.gameplatfrom.core.utils.AppInfoUtils;
import cn.alleria.gameplatfrom.core.utils.DesUtil;
import cn.alleria.gameplatfrom.core.utils.HDLog;
import cn.alleria.gameplatfrom.core.utils.JsonAPI;
import cn.alleria.gameplatfrom.core.utils.NetWorkUtils;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;
import cn.alleria.gameplatfrom.core.utils.SignUtils;
import cn.alleria.gameplatfrom.core.utils.SystemUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Holds no state; every method is static and each call builds its own anonymous response handler,
 * so concurrent requests share nothing except the Context and listener passed in.
 */
public class HDHttpRequest {

	/**
	 * Passed as the status code only by getPayOrder when the device is offline, so that caller
	 * still receives an onFailed callback.
	 */
	protected static final int NET_ERROR = 404;

	/**
	 * 游戏初始化接口
	 * 
	 * @param context
	 * @param onRequestListener
	 */
	public static void init(final Context context, final OnRequestListener<GameInitDto> onRequestListener) {
		// When offline, only a toast is shown; the listener receives neither onStart nor onFailed,
		// so callers waiting on a callback get none.
		if (!NetWorkUtils.isNetworkConnected(context)) {
			netError(context);
		} else {
			// The init request carries no body parameters; anything the server needs comes from
			// the URL or from AsyncHttpUtils.
			RequestParams params = new RequestParams();
			AsyncHttpUtils.post(context, HDHttpContants.getURL(context, HDHttpContants.GAME_INIT), params, new AsyncHttpResponseHandler() {

				@Override
				public void onStart() {
					onRequestListener.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String content) {
					HDLog.d("onSuccess:content:" + content);
					// Only a response that passes callbackSign is parsed; when it returns false,
					// no listener method is called at all for this request.
					if (SignUtils.callbackSign(context, headers, content)) {
						try {
							JSONObject json = new JSONObject(content);
							// getInt throws if "status" is absent or not numeric, which lands in
							// the catch below and reaches onFailed with the exception text.
							int status = json.getInt("status");
							if (status == 0) {
								// For a body like {"status":0,"result":{...}}, the "result" object
								// is mapped into GameInitDto; if "result" is missing or not an
								// object, the exception path runs instead.
								GameInitDto initDto = JsonAPI.jsonToObject(GameInitDto.class, json.getJSONObject("result"));
								onRequestListener.onSuccess(statusCode, initDto);
							} else {
								// For a body like {"status":1,"info":"msg"}, the listener gets
								// onFailed(200, "msg"), with the HTTP code rather than the server
								// status.
								String err = json.getString("info");
								onFailed(statusCode, err, onRequestListener);
							}
						} catch (Exception e) {
							HDLog.e(e);
							onFailed(statusCode, e.toString(), onRequestListener);
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
					HDLog.e("--------- 失败----" + statusCode);
					// The toast is queued before the listener is told, so both the user notice and
					// the caller's failure handling happen for transport errors.
					serviceError(context);
					onFailed(statusCode, content, onRequestListener);
				}
			});
		}
	}

	/**
	 * Requests a visitor account with no parameters and, on status 0, delivers the login info
	 * mapped from "result".
	 */
	public static void accountVisitorRegister(final Context context, final OnRequestListener<LoginInfoDto> onRequestListener) {
		if (!NetWorkUtils.isNetworkConnected(context)) {
			netError(context);
		} else {
			RequestParams params = new RequestParams();
			AsyncHttpUtils.post(context, HDHttpContants.getURL(context, HDHttpContants.VISITOR_LOGIN), params, new AsyncHttpResponseHandler() {
				@Override
				public void onStart() {
					onRequestListener.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String content) {
					HDLog.d("onSuccess:content:" + content);
					if (SignUtils.callbackSign(context, headers, content)) {
						try {
							JSONObject json = new JSONObject(content);
							int status = json.getInt("status");
							if (status == 0) {
								LoginInfoDto logininfo = JsonAPI.jsonToObject(LoginInfoDto.class, json.getJSONObject("result"));
								onRequestListener.onSuccess(statusCode, logininfo);
							} else {
								String err = json.getString("info");
								onFailed(statusCode, err, onRequestListener);
							}
						} catch (Exception e) {
							HDLog.e(e);
							onFailed(statusCode, e.toString(), onRequestListener);
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
					HDLog.e("--------- 失败----" + statusCode);
					HDLog.e(content);
					serviceError(context);
				}
			});
		}
	}

	/**
	 * 官方用户登录接口
	 * 
	 * @param context
	 * @param account
	 * @param password
	 * @param listener
	 */
	public static void accountOfficialLogin(final Context context, String account, String password, final OnRequestListener<LoginInfoDto> listener) {
		if (!NetWorkUtils.isNetworkConnected(context)) {
			netError(context);
		} else {
			// If DES encoding throws, the exception is only logged and encryPassword stays null,
			// yet the request is still sent with that value in the map.
			String encryPassword = null;
			try {
				encryPassword = DesUtil.encode(password);
			} catch (Exception e1) {
				HDLog.e(e1);
			}
			// These methods pass a HashMap rather than RequestParams; AsyncHttpUtils.post accepts
			// both forms.
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("password", encryPassword);
			params.put("username", account);
			// Logs in with username and encoded password, delivering LoginInfoDto from "result" on
			// status 0.
			AsyncHttpUtils.post(context, HDHttpContants.getURL(context, HDHttpContants.OFFICIAL_LOGIN), params, new AsyncHttpResponseHandler() {

				@Override
				public void onStart() {
					listener.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String content) {
					HDLog.d("onSuccess:content:" + content);
					if (SignUtils.callbackSign(context, headers, content)) {
						try {
							JSONObject json = new JSONObject(content);
							int status = json.getInt("status");
							if (status == 0) {
								LoginInfoDto logininfo = JsonAPI.jsonToObject(LoginInfoDto.class, json.getJSONObject("result"));
								listener.onSuccess(statusCode, logininfo);
							} else {
								String err = json.getString("info");
								onFailed(statusCode, err, listener);
							}
						} catch (Exception e) {
							HDLog.e(e);
							onFailed(statusCode, e.toString(), listener);
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
					HDLog.e(content);
					serviceError(context);
				}
			});
		}
	}

	/**
	 * Same request shape as accountOfficialLogin (username plus DES-encoded password) but sent to
	 * the registration URL, returning the new account's login info.
	 */
	public static void accountRegister(final Context context, String account, String password, final OnRequestListener<LoginInfoDto> listener) {
		if (!NetWorkUtils.isNetworkConnected(context)) {
			netError(context);
		} else {
			String encryPassword = null;
			try {
				encryPassword = DesUtil.encode(password);
			} catch (Exception e1) {
				HDLog.e(e1);
			}
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("password", encryPassword);
			params.put("username", account);
			AsyncHttpUtils.post(context, HDHttpContants.getURL(context, HDHttpContants.ACCOUNT_REGISTER), params, new AsyncHttpResponseHandler() {

				@Override
				public void onStart() {
					listener.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String content) {
					HDLog.d("onSuccess:content:" + content);
					if (SignUtils.callbackSign(context, headers, content)) {
						try {
							JSONObject json = new JSONObject(content);
							int status = json.getInt("status");
							if (status == 0) {
								LoginInfoDto logininfo = JsonAPI.jsonToObject(LoginInfoDto.class, json.getJSONObject("result"));
								listener.onSuccess(statusCode, logininfo);
							} else {
								String err = json.getString("info");
								onFailed(statusCode, err, listener);
							}
						} catch (Exception e) {
							HDLog.e(e);
							onFailed(statusCode, e.toString(), listener);
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
					HDLog.e(content);
					serviceError(context);
				}
			});
		}
	}

	/**
	 * Fetches the user agreement; on status 0 the "result" value is delivered as plain text, not
	 * mapped to a DTO.
	 */
	public static void userProtocol(final Context context, final OnRequestListener<String> onRequestListener) {
		if (!NetWorkUtils.isNetworkConnected(context)) {
			netError(context);
		} else {
			RequestParams params = new RequestParams();
			AsyncHttpUtils.post(context, HDHttpContants.getURL(context, HDHttpContants.USER_PROTOCOL), params, new AsyncHttpResponseHandler() {
				@Override
				public void onStart() {
					onRequestListener.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String content) {
					HDLog.d("onSuccess:content:" + content);
					if (SignUtils.callbackSign(context, headers, content)) {
						try {
							JSONObject json = new JSONObject(content);
							int status = json.getInt("status");
							if (status == 0) {
								// getString returns the value as text even if "result" holds a
								// non-string JSON value, so the listener always receives a String.
								String UserpProtocol = json.getString("result");
								onRequestListener.onSuccess(statusCode, UserpProtocol);
							} else {
								String err = json.getString("info");
								onFailed(statusCode, err, onRequestListener);
							}
						} catch (Exception e) {
							HDLog.e(e);
							onFailed(statusCode, e.toString(), onRequestListener);
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
					HDLog.e("--------- 失败----" + statusCode);
					serviceError(context);
				}
			});
		}
	}

	/**
	 * Asks the server to send an SMS code to phone; type is passed through unchanged as "sendType"
	 * so the server decides the code's purpose.
	 */
	public static void phoneSendSMS(final Context context, String phone, String type, final OnRequestListener<String> listener) {
		if (!NetWorkUtils.isNetworkConnected(context)) {
			netError(context);
		} else {
			RequestParams params = new RequestParams();
			params.put("phone", phone);
			params.put("sendType", type);
			AsyncHttpUtils.post(context, HDHttpContants.getURL(context, HDHttpContants.SEND_PHONE_CODE), params, new AsyncHttpResponseHandler() {

				@Override
				public void onStart() {
					listener.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String content) {
					HDLog.d("onSuccess:content:" + content);
					if (SignUtils.callbackSign(context, headers, content)) {
						try {
							JSONObject json = new JSONObject(content);
							int status = json.getInt("status");
							if (status == 0) {

								// On success the server's "info" message, not "result", is what
								// the listener receives, the same field used for error text.
								String info = json.getString("info");
								listener.onSuccess(statusCode, info);
							} else {
								String err = json.getString("info");
								onFailed(statusCode, err, listener);
							}
						} catch (Exception e) {
							HDLog.e(e);
							onFailed(statusCode, e.toString(), listener);
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
					HDLog.e(content);
					serviceError(context);
				}
			});
		}
	}

	/**
	 * Checks an SMS code against the phone number; success and failure both deliver the server's
	 * "info" text.
	 */
	public static void phoneRegisterValidateCode(final Context context, String phone, String code, final OnRequestListener<String> listener) {
		if (!NetWorkUtils.isNetworkConnected(context)) {
			netError(context);
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("phone", phone);
			params.put("code", code);

			AsyncHttpUtils.post(context, HDHttpContants.getURL(context, HDHttpContants.VALIDATE_PHONE_CODE), params, new AsyncHttpResponseHandler() {

				@Override
				public void onStart() {
					listener.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String content) {
					HDLog.d("onSuccess:content:" + content);
					if (SignUtils.callbackSign(context, headers, content)) {
						try {
							JSONObject json = new JSONObject(content);
							int status = json.getInt("status");
							if (status == 0) {

								String info = json.getString("info");
								listener.onSuccess(statusCode, info);
							} else {
								String err = json.getString("info");
								onFailed(statusCode, err, listener);
							}
						} catch (Exception e) {
							HDLog.e(e);
							onFailed(statusCode, e.toString(), listener);
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
					HDLog.e(content);
					serviceError(context);
				}
			});
		}
	}

	/**
	 * Registers by phone using the SMS code and a DES-encoded password; on status 0 the new
	 * account's login info is delivered.
	 */
	public static void phoneRegister(final Context context, String phone, String code, String password, final OnRequestListener<LoginInfoDto> listener) {
		if (!NetWorkUtils.isNetworkConnected(context)) {
			netError(context);
		} else {
			String encryPassword = null;
			try {
				encryPassword = DesUtil.encode(password);
			} catch (Exception e1) {
				HDLog.e(e1);
			}
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("phone", phone);
			params.put("code", code);
			params.put("password", encryPassword);
			AsyncHttpUtils.post(context, HDHttpContants.getURL(context, HDHttpContants.PHONE_REGISITER), params, new AsyncHttpResponseHandler() {

				@Override
				public void onStart() {
					listener.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String content) {
					HDLog.d("onSuccess:content:" + content);
					if (SignUtils.callbackSign(context, headers, content)) {
						try {
							JSONObject json = new JSONObject(content);
							int status = json.getInt("status");
							if (status == 0) {
								LoginInfoDto logininfo = JsonAPI.jsonToObject(LoginInfoDto.class, json.getJSONObject("result"));
								listener.onSuccess(statusCode, logininfo);
							} else {
								String err = json.getString("info");
								onFailed(statusCode, err, listener);
							}
						} catch (Exception e) {
							HDLog.e(e);
							onFailed(statusCode, e.toString(), listener);
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
					HDLog.e(content);
					serviceError(context);
				}
			});
		}
	}

	/**
	 * Changes the nickname for uid; the "result" value is passed to the listener as text.
	 */
	public static void updateNickName(final Context context, String uid, String nickname, final OnRequestListener<String> onRequestListener) {
		if (!NetWorkUtils.isNetworkConnected(context)) {
			netError(context);
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("uid", uid);
			params.put("nickname", nickname);
			AsyncHttpUtils.post(context, HDHttpContants.getURL(context, HDHttpContants.UPDATE_NICK_NAME), params, new AsyncHttpResponseHandler() {

				@Override
				public void onStart() {
					onRequestListener.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String content) {
					HDLog.d("onSuccess:content:" + content);
					if (SignUtils.callbackSign(context, headers, content)) {
						try {
							JSONObject json = new JSONObject(content);
							int status = json.getInt("status");
							if (status == 0) {
								String info = json.getString("result");
								onRequestListener.onSuccess(statusCode, info);
							} else {
								String err = json.getString("info");
								onFailed(statusCode, err, onRequestListener);
							}
						} catch (Exception e) {
							HDLog.e(e);
							onFailed(statusCode, e.toString(), onRequestListener);
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
					HDLog.e("--------- 失败----" + statusCode);
					serviceError(context);
				}
			});
		}
	}

	/**
	 * Both the current and new passwords are DES-encoded before sending under "password" and
	 * "newPassword".
	 */
	public static void updatePassword(final Context context, String uid, String password, String newpassword, final OnRequestListener<String> onRequestListener) {
		if (!NetWorkUtils.isNetworkConnected(context)) {
			netError(context);
		} else {
			String encryPassword = null;
			String encryNewPassword = null;
			// Both encodings share one try block, so if the first throws, the second is never
			// attempted and both values stay null in the map.
			try {
				encryPassword = DesUtil.encode(password);
				encryNewPassword = DesUtil.encode(newpassword);
			} catch (Exception e1) {
				HDLog.e(e1);
			}
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("uid", uid);
			params.put("password", encryPassword);
			params.put("newPassword", encryNewPassword);
			AsyncHttpUtils.post(context, HDHttpContants.getURL(context, HDHttpContants.UPDATE_PASS_WORD), params, new AsyncHttpResponseHandler() {

				@Override
				public void onStart() {
					onRequestListener.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String content) {
					HDLog.d("onSuccess:content:" + content);
					if (SignUtils.callbackSign(context, headers, content)) {
						try {
							JSONObject json = new JSONObject(content);
							int status = json.getInt("status");
							if (status == 0) {
								// "result" is read as text and parsed a second time, so it must be
								// a JSON object (or its string form) holding a "token" field;
								// otherwise the catch reports onFailed.
								String info = json.getString("result");
								JSONObject resultJson = new JSONObject(info);
								String token = resultJson.getString("token");
								// Only the token is handed back, so the caller can replace the
								// stored session token after the password change.
								onRequestListener.onSuccess(statusCode, token);
							} else {
								String err = json.getString("info");
								onFailed(statusCode, err, onRequestListener);
							}
						} catch (Exception e) {
							HDLog.e(e);
							onFailed(statusCode, e.toString(), onRequestListener);
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
					HDLog.e("--------- 失败----" + statusCode);
					serviceError(context);
				}
			});
		}
	}

	/**
	 * Binds a phone to uid using the SMS code and a DES-encoded password; the "result" text is
	 * delivered on success.
	 */
	public static void bindingPhone(final Context context, String uid, String phone, String code, String password, final OnRequestListener<String> onRequestListener) {
		if (!NetWorkUtils.isNetworkConnected(context)) {
			netError(context);
		} else {
			String encryPassword = null;
			try {
				encryPassword = DesUtil.encode(password);
			} catch (Exception e1) {
				HDLog.e(e1);
			}
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("uid", uid);
			params.put("phone", phone);
			params.put("code", code);
			params.put("password", encryPassword);
			AsyncHttpUtils.post(context, HDHttpContants.getURL(context, HDHttpContants.BINDING_PHONE), params, new AsyncHttpResponseHandler() {

				@Override
				public void onStart() {
					onRequestListener.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String content) {
					HDLog.d("onSuccess:content:" + content);
					if (SignUtils.callbackSign(context, headers, content)) {
						try {
							JSONObject json = new JSONObject(content);
							int status = json.getInt("status");
							if (status == 0) {
								String info = json.getString("result");
								onRequestListener.onSuccess(statusCode, info);
							} else {
								String err = json.getString("info");
								onFailed(statusCode, err, onRequestListener);
							}
						} catch (Exception e) {
							HDLog.e(e);
							onFailed(statusCode, e.toString(), onRequestListener);
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
					HDLog.e("--------- 失败----" + statusCode);
					serviceError(context);
				}
			});
		}
	}

	/**
	 * Creates a payment order from the Bundle's fields and delivers just the order id on success.
	 */
	public static void getPayOrder(final Context context, Bundle bundle, final OnRequestListener<String> onRequestListener) {
		if (!NetWorkUtils.isNetworkConnected(context)) {
			netError(context);
			// Unlike the other endpoints, the offline case also reports onFailed(404, "") so the
			// payment flow is not left waiting.
			onFailed(NET_ERROR, "", onRequestListener);
		} else {
			String callbackurl = null;
			try {
				// Only the callback URL is DES-encoded; if encoding throws, "callbackurl" is sent
				// as null while the other fields still go out.
				callbackurl = DesUtil.encode(bundle.getString("pay_call_back_url"));
			} catch (Exception e1) {
				HDLog.e(e1);
			}
			HashMap<String, String> params = new HashMap<String, String>();
			// Each field is copied from the Bundle by key; a missing key gives null from
			// Bundle.getString, which is put into the map unchanged.
			params.put("uid", bundle.getString("uid"));
			params.put("goodsid", bundle.getString("goodsid"));
			params.put("goodsname", bundle.getString("goodsname"));
			params.put("goodsprice", bundle.getString("goodsprice"));
			params.put("goodsnumber", bundle.getString("goodsnumber"));
			params.put("areaid", bundle.getString("areaid"));
			params.put("areaname", bundle.getString("areaname"));
			params.put("roleid", bundle.getString("roleid"));
			params.put("rolename", bundle.getString("rolename"));
			params.put("paytype", bundle.getString("paytype"));
			params.put("pushinfo", bundle.getString("pushinfo"));
			params.put("callbackurl", callbackurl);

			AsyncHttpUtils.post(context, HDHttpContants.getURL(context, HDHttpContants.PAY_ORDERS), params, new AsyncHttpResponseHandler() {

				@Override
				public void onStart() {
					onRequestListener.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String content) {
					HDLog.d("onSuccess:content:" + content);
					if (SignUtils.callbackSign(context, headers, content)) {
						try {
							JSONObject json = new JSONObject(content);
							int status = json.getInt("status");
							if (status == 0) {
								// The full order object is parsed, but only getOrderid() reaches
								// the listener; other OrderDto fields are discarded here.
								OrderDto goodsinfo = JsonAPI.jsonToObject(OrderDto.class, json.getJSONObject("result"));
								String orderid = goodsinfo.getOrderid();
								onRequestListener.onSuccess(statusCode, orderid);
							} else {
								String err = json.getString("info");
								onFailed(statusCode, err, onRequestListener);
							}
						} catch (Exception e) {
							HDLog.e(e);
							onFailed(statusCode, e.toString(), onRequestListener);
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
					HDLog.e("--------- 失败----" + statusCode);
					// Transport failures notify the listener before the toast is posted, so
					// payment callers always learn the request failed.
					onFailed(statusCode, content, onRequestListener);
					serviceError(context);
				}
			});
		}
	}

	/**
	 * Asks for the discount applying to uid in this game; the game id and package name come from
	 * the app itself, not the Bundle.
	 */
	public static void getPayDiscount(final Context context, Bundle bundle, final OnRequestListener<String> onRequestListener) {
		if (!NetWorkUtils.isNetworkConnected(context)) {
			netError(context);
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("uid", bundle.getString("uid"));
			params.put("gameid", AppInfoUtils.getGameId(context));
			// getPackageInfo is called on the current context, so "bid" is this app's own package
			// name.
			params.put("bid", SystemUtils.getPackageInfo(context).packageName);
			AsyncHttpUtils.post(context, HDHttpContants.getURL(context, HDHttpContants.PAY_DISCOUNT), params, new AsyncHttpResponseHandler() {

				@Override
				public void onStart() {
					onRequestListener.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String content) {
					HDLog.d("onSuccess:content:" + content);
					if (SignUtils.callbackSign(context, headers, content)) {
						try {
							JSONObject json = new JSONObject(content);
							int status = json.getInt("status");
							if (status == 0) {
								// isNull is true both when "result" is absent and when it is JSON
								// null, and both cases take the else branch.
								if (!json.isNull("result")) {
									DiscountDto discountDto = JsonAPI.jsonToObject(DiscountDto.class, json.getJSONObject("result"));
									String disCount = discountDto.getDiscount();
									onRequestListener.onSuccess(statusCode, disCount);
								} else {
									// With no discount record, the string "1" is delivered,
									// meaning a multiplier of one, as if the price were unchanged.
									onRequestListener.onSuccess(statusCode, "1");
								}
							} else {
								String err = json.getString("info");
								onFailed(statusCode, err, onRequestListener);
							}
						} catch (Exception e) {
							HDLog.e(e);
							onFailed(statusCode, e.toString(), onRequestListener);
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
					HDLog.e("--------- 失败----" + statusCode);
					onFailed(statusCode, content, onRequestListener);
					serviceError(context);
				}
			});
		}
	}

	/**
	 * Asks the server to validate orderid for uid; on status 0 the "info" message is delivered,
	 * not any order details.
	 */
	public static void validatePayOrder(final Context context, String uid, String orderid, final OnRequestListener<String> onRequestListener) {
		if (!NetWorkUtils.isNetworkConnected(context)) {
			netError(context);
		} else {

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("uid", uid);
			params.put("orderid", orderid);
			AsyncHttpUtils.post(context, HDHttpContants.getURL(context, HDHttpContants.PAY_ORDERS_VALIDATE), params, new AsyncHttpResponseHandler() {

				@Override
				public void onStart() {
					onRequestListener.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String content) {
					HDLog.d("onSuccess:content:" + content);
					if (SignUtils.callbackSign(context, headers, content)) {
						try {
							JSONObject json = new JSONObject(content);
							int status = json.getInt("status");
							if (status == 0) {
								String orders = json.getString("info");
								onRequestListener.onSuccess(statusCode, orders);
							} else {
								String err = json.getString("info");
								onFailed(statusCode, err, onRequestListener);
							}
						} catch (Exception e) {
							HDLog.e(e);
							onFailed(statusCode, e.toString(), onRequestListener);
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
					HDLog.e("--------- 失败----" + statusCode);
					serviceError(context);
				}
			});
		}
	}

	/**
	 * Pages through uid's payment history; start and size are sent as strings exactly as given,
	 * with no range checks here.
	 */
	public static void payOrderList(final Context context, String uid, String start, String size, final OnRequestListener<ArrayList<PayListDto>> onRequestListener) {
		if (!NetWorkUtils.isNetworkConnected(context)) {
			netError(context);
		} else {

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("uid", uid);
			params.put("start", start);
			params.put("size", size);
			AsyncHttpUtils.post(context, HDHttpContants.getURL(context, HDHttpContants.PAY_ORDERS_LIST), params, new AsyncHttpResponseHandler() {

				@Override
				public void onStart() {
					onRequestListener.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String content) {
					HDLog.d("onSuccess:content:" + content);
					if (SignUtils.callbackSign(context, headers, content)) {
						try {
							JSONObject json = new JSONObject(content);
							int status = json.getInt("status");
							if (status == 0) {
								// The unchecked cast assumes JsonAPI.jsonToList returns an
								// ArrayList; if "result" is not a JSON array, getJSONArray throws
								// and onFailed runs.
								ArrayList<PayListDto> orderlist = (ArrayList<PayListDto>) JsonAPI.jsonToList(PayListDto.class, json.getJSONArray("result"));
								onRequestListener.onSuccess(statusCode, orderlist);
							} else {
								String err = json.getString("info");
								onFailed(statusCode, err, onRequestListener);
							}
						} catch (Exception e) {
							HDLog.e(e);
							onFailed(statusCode, e.toString(), onRequestListener);
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
					HDLog.e("--------- 失败----" + statusCode);
					onFailed(statusCode, content, onRequestListener);
					serviceError(context);
				}
			});
		}
	}

	/**
	 * Resets the password for the phone number after SMS verification, sending the new password
	 * DES-encoded and delivering the "info" text on success.
	 */
	public static void resetPassWord(final Context context, String phone, String code, String password, final OnRequestListener<String> listener) {
		if (!NetWorkUtils.isNetworkConnected(context)) {
			netError(context);
		} else {
			String encryPassword = null;
			try {
				encryPassword = DesUtil.encode(password);
			} catch (Exception e1) {
				HDLog.e(e1);
			}
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("phone", phone);
			params.put("code", code);
			params.put("password", encryPassword);
			AsyncHttpUtils.post(context, HDHttpContants.getURL(context, HDHttpContants.RESET_PASSWORD), params, new AsyncHttpResponseHandler() {

				@Override
				public void onStart() {
					listener.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String content) {
					HDLog.d("onSuccess:content:" + content);
					if (SignUtils.callbackSign(context, headers, content)) {
						try {
							JSONObject json = new JSONObject(content);
							int status = json.getInt("status");
							if (status == 0) {

								String info = json.getString("info");
								listener.onSuccess(statusCode, info);
							} else {
								String err = json.getString("info");
								onFailed(statusCode, err, listener);
							}
						} catch (Exception e) {
							HDLog.e(e);
							onFailed(statusCode, e.toString(), listener);
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
					HDLog.e(content);
					serviceError(context);
				}
			});
		}
	}

	/**
	 * 登录token验证接口
	 * 
	 * @param context
	 * @param uid
	 * @param token
	 * @param listener
	 */
	public static void tokenValidate(final Context context, String uid, String token, final OnRequestListener<LoginInfoDto> listener) {
		// Checks a stored uid and token against the server; status 0 returns fresh login info,
		// allowing a silent re-login.
		if (!NetWorkUtils.isNetworkConnected(context)) {
			netError(context);
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("uid", uid);
			params.put("token", token);
			AsyncHttpUtils.post(context, HDHttpContants.getURL(context, HDHttpContants.TOKEN_VALIDATE), params, new AsyncHttpResponseHandler() {

				@Override
				public void onStart() {
					listener.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String content) {
					HDLog.d("onSuccess:content:" + content);
					if (SignUtils.callbackSign(context, headers, content)) {
						try {
							JSONObject json = new JSONObject(content);
							int status = json.getInt("status");
							if (status == 0) {
								LoginInfoDto logininfo = JsonAPI.jsonToObject(LoginInfoDto.class, json.getJSONObject("result"));
								listener.onSuccess(statusCode, logininfo);
							} else {
								String err = json.getString("info");
								onFailed(statusCode, err, listener);
							}
						} catch (Exception e) {
							HDLog.e(e);
							onFailed(statusCode, e.toString(), listener);
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
					HDLog.e(content);
					serviceError(context);
					// Reports -1 as the status code and the Throwable's text rather than the
					// response body, so callers can tell transport failure from a server
					// rejection.
					onFailed(-1, error.toString(), listener);
				}
			});
		}
	}

	/**
	 * Lists welfare gifts for the game, user and type, delivering them as a list mapped from the
	 * "result" array.
	 */
	public static void getWelfareList(final Context context, String gameid, String uid, String type, final OnRequestListener<ArrayList<WelfareListDto>> onRequestListener) {
		if (!NetWorkUtils.isNetworkConnected(context)) {
			netError(context);
		} else {

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("gameid", gameid);
			params.put("uid", uid);
			params.put("type", type);
			AsyncHttpUtils.post(context, HDHttpContants.getURL(context, HDHttpContants.GIFT_LIST), params, new AsyncHttpResponseHandler() {

				@Override
				public void onStart() {
					onRequestListener.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String content) {
					HDLog.d("onSuccess:content:" + content);
					if (SignUtils.callbackSign(context, headers, content)) {
						try {
							JSONObject json = new JSONObject(content);
							int status = json.getInt("status");
							if (status == 0) {
								ArrayList<WelfareListDto> welfarelist = (ArrayList<WelfareListDto>) JsonAPI.jsonToList(WelfareListDto.class, json.getJSONArray("result"));
								onRequestListener.onSuccess(statusCode, welfarelist);
							} else {
								String err = json.getString("info");
								// Here the listener receives the server's "status" value as the
								// code, not the HTTP status; for {"status":2,"info":"x"} it gets
								// onFailed(2, "x").
								onFailed(status, err, onRequestListener);
							}
						} catch (Exception e) {
							HDLog.e(e);
							onFailed(statusCode, e.toString(), onRequestListener);
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
					HDLog.e("--------- 失败----" + statusCode);
					onFailed(statusCode, content, onRequestListener);
					serviceError(context);
				}
			});
		}
	}

	/**
	 * Claims gift giftid for uid in gameid; "result" is delivered as text, and server rejections
	 * carry the server status as the code.
	 */
	public static void getWelfare(final Context context, String gameid, String giftid, String uid, final OnRequestListener<String> onRequestListener) {
		if (!NetWorkUtils.isNetworkConnected(context)) {
			netError(context);
		} else {

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("gameid", gameid);
			params.put("giftid", giftid);
			params.put("uid", uid);
			AsyncHttpUtils.post(context, HDHttpContants.getURL(context, HDHttpContants.GIFT_GET), params, new AsyncHttpResponseHandler() {

				@Override
				public void onStart() {
					onRequestListener.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String content) {
					HDLog.d("onSuccess:content:" + content);
					if (SignUtils.callbackSign(context, headers, content)) {
						try {
							JSONObject json = new JSONObject(content);
							int status = json.getInt("status");
							if (status == 0) {
								String UserpProtocol = json.getString("result");
								onRequestListener.onSuccess(statusCode, UserpProtocol);
							} else {
								String err = json.getString("info");
								onFailed(status, err, onRequestListener);
							}
						} catch (Exception e) {
							HDLog.e(e);
							onFailed(statusCode, e.toString(), onRequestListener);
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
					HDLog.e("--------- 失败----" + statusCode);
					serviceError(context);
					onFailed(statusCode, content, onRequestListener);
				}
			});
		}
	}

	/**
	 * Pages through uid's claimed gifts; the same server-status-as-code rule applies to rejections
	 * as in getWelfareList.
	 */
	public static void getWelfareRecordList(final Context context, String gameid, String uid, String start, String size, final OnRequestListener<ArrayList<WelfareRecordListDto>> onRequestListener) {
		if (!NetWorkUtils.isNetworkConnected(context)) {
			netError(context);
		} else {

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("gameid", gameid);
			params.put("uid", uid);
			params.put("start", start);
			params.put("size", size);
			AsyncHttpUtils.post(context, HDHttpContants.getURL(context, HDHttpContants.GIFT_RECORD), params, new AsyncHttpResponseHandler() {

				@Override
				public void onStart() {
					onRequestListener.onStart();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String content) {
					HDLog.d("onSuccess:content:" + content);
					if (SignUtils.callbackSign(context, headers, content)) {
						try {
							JSONObject json = new JSONObject(content);
							int status = json.getInt("status");
							if (status == 0) {
								ArrayList<WelfareRecordListDto> welfarelist = (ArrayList<WelfareRecordListDto>) JsonAPI.jsonToList(WelfareRecordListDto.class,
								        json.getJSONArray("result"));
								onRequestListener.onSuccess(statusCode, welfarelist);
							} else {
								String err = json.getString("info");
								onFailed(status, err, onRequestListener);
							}
						} catch (Exception e) {
							HDLog.e(e);
							onFailed(statusCode, e.toString(), onRequestListener);
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
					HDLog.e("--------- 失败----" + statusCode);
					onFailed(statusCode, content, onRequestListener);
					serviceError(context);
				}
			});
		}
	}

	/**
	 * 提取分享界面图片
	 * 
	 * @param context
	 * @param url
	 * @param onRequestListener
	 */
	public static void getShareImage(Context context, String url, final OnRequestListener<byte[]> onRequestListener) {
		// Downloads raw bytes with a GET and no connectivity check, signature check or toast; the
		// byte[] overloads of the handler are the ones overridden.
		AsyncHttpUtils.get(context, url, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] result) {
				HDLog.e("--------- SUSSESS----" + statusCode + "---------" + result);
				// Any 2xx code other than 200 that the library treats as success is still reported
				// through onFailed with empty content.
				if (statusCode == 200) {
					onRequestListener.onSuccess(statusCode, result);
				} else {
					onRequestListener.onFailed(statusCode, "");
				}
			}

			@Override
			public void onStart() {
				onRequestListener.onStart();
			};

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] content, Throwable error) {
				// The failure body is not forwarded; listeners get only the status code and an
				// empty string.
				onRequestListener.onFailed(statusCode, "");
				HDLog.e("--------- fai----" + statusCode + "--------" + content);
			}
		});
	}

	/**
	 * 网络错误提示
	 * 
	 * @param context
	 */
	private static void netError(final Context context) {
		// Posting to the main looper lets this be called from any thread, since the Toast is
		// created and shown on the main thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// The message is looked up by resource name at display time through ResourcesUtil
				// rather than by a generated resource id.
				Toast.makeText(context, ResourcesUtil.getString("hd_sdk_net_error_hint2"), Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * 服务器错误提示
	 * 
	 * @param context
	 */
	private static void serviceError(final Context context) {
		// Same main-thread posting as netError, but it shows the server-error message used by the
		// onFailure handlers.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(context, ResourcesUtil.getString("hd_sdk_net_error_hint3"), Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Takes the raw listener type so every endpoint can share it regardless of its result type;
	 * only onFailed(int, String) is called.
	 */
	private static void onFailed(int statusCode, String content, OnRequestListener listener) {
		// The try/catch keeps an exception thrown inside a listener's onFailed from escaping into
		// the HTTP response handler; it is only logged.
		try {
			HDLog.d("onFailure:content:" + content);
			// Both branches make the same call, so empty or null content reaches the listener
			// unchanged.
			if (!TextUtils.isEmpty(content)) {
				listener.onFailed(statusCode, content);
			} else {
				listener.onFailed(statusCode, content);
			}
		} catch (Exception e) {
			HDLog.e(e);
		}
	}

	/**
	 * Callback contract for every request: onStart once the request starts, then, if a callback is
	 * delivered at all, either onSuccess or onFailed.
	 */
	public static interface OnRequestListener<T> {
		/**
		 * statusCode is the HTTP status; obj is the parsed value, whose type T is fixed by each
		 * endpoint method.
		 */
		void onSuccess(int statusCode, T obj);

		void onStart();

		/**
		 * statusCode is usually HTTP, but may be 404 when offline (getPayOrder), -1 (tokenValidate
		 * transport failure) or the server's status (welfare methods); content may be empty.
		 */
		void onFailed(int statusCode, String content);
	}

}
