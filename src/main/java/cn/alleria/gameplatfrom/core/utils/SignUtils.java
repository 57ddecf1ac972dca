/*
 * Signs requests and checks response signatures with an MD5 digest ending in the game secret from
 * AppInfoUtils; the text form is parsed into a map and signed like the map form.
 */
package cn.alleria.gameplatfrom.core.utils;

import android.content.Context;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.Header;

/**
 * 请求签名与返回验签：参数按键排序拼成 k=v&amp;...，再接上 game_secret，取 MD5
 */
public class SignUtils {

	/**
	 * RequestParams 的文本形式 k=v&amp;k=v
	 */
	public static String getSignature(Context context, String params) throws Exception {
		HashMap<String, String> map = new HashMap<String, String>();
		for (String pair : params.split("&")) {
			int i = pair.indexOf('=');
			// Pairs with no '=' or an empty key are dropped; the value is everything after the
			// first '=', and a repeated key keeps its last value.
			if (i > 0) {
				map.put(pair.substring(0, i), pair.substring(i + 1));
			}
		}
		return getSignature(context, map);
	}

	public static String getSignature(Context context, HashMap<String, String> params) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			// 空值不会被发送，也不参与签名
			if (entry.getValue() != null) {
				// Example: {b=2, a=1} gives "a=1&b=2&" plus the secret, so a '&' sits before the
				// secret whenever any pair is present.
				sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
			}
		}
		return md5(sb.append(AppInfoUtils.getgameSecret(context)).toString());
	}

	/**
	 * 返回内容的签名须与 sign 头一致
	 */
	public static boolean callbackSign(Context context, Header[] headers, String content) {
		try {
			for (Header header : headers) {
				if ("sign".equalsIgnoreCase(header.getName())) {
					// Only the first sign header is checked, against the MD5 of content plus
					// secret with no separator; null headers land in the catch and return false.
					return md5(content + AppInfoUtils.getgameSecret(context)).equals(header.getValue());
				}
			}
		} catch (Exception e) {
			HDLog.e(e);
		}
		HDLog.e("callback sign error");
		return false;
	}

	private static String md5(String text) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
			// Masked to 0..255 and printed as two lowercase hex digits, giving 32 characters in
			// all.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
