/*
 * Persists the user's username, uid, token, nickname, phone number and account type under the
 * "sp_user_info" name through SharedPreferenceUtils. Each setter passes a one-entry map holding
 * its key. Each getter fetches that name's contents as a map and casts the value stored under the
 * same key. Getters and setters must agree on both the key string and the value type: a wrong key
 * yields null, and a wrong type throws ClassCastException.
 */
package cn.alleria.gameplatfrom.core.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 保持用户的一些信息<br/>
 * username, uid ,token,phone...
 * 
 */
public class SPUserInfoUtil {

	public static String getUsername(Context context) {
		Map<String, Object> map = SharedPreferenceUtils.getSharedPreference(
				context, "sp_user_info");
		// A key that was never saved gives null from map.get, and the cast passes that null
		// through to the caller.
		return (String) map.get("username");
	}

	public static void setUsername(Context context, String username) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("username", username);
		SharedPreferenceUtils.saveSharedPreference(context, "sp_user_info", map);
	}

	public static String getUid(Context context) {
		Map<String, Object> map = SharedPreferenceUtils.getSharedPreference(
				context, "sp_user_info");
		return (String) map.get("uid");
	}

	public static void setUid(Context context, String uid) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", uid);
		SharedPreferenceUtils.saveSharedPreference(context, "sp_user_info", map);
	}
	
	public static String getToken(Context context) {
		Map<String, Object> map = SharedPreferenceUtils.getSharedPreference(
				context, "sp_user_info");
		return (String) map.get("token");
	}

	public static void setToken(Context context, String token) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("token", token);
		SharedPreferenceUtils.saveSharedPreference(context, "sp_user_info", map);
	}
	
	
	public static String getNickName(Context context) {
		Map<String, Object> map = SharedPreferenceUtils.getSharedPreference(
				context, "sp_user_info");
		return (String) map.get("nickname");
	}

	public static void setNickName(Context context, String nickname) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("nickname", nickname);
		SharedPreferenceUtils.saveSharedPreference(context, "sp_user_info", map);
	}

	public static void setPhone(Context context, String phone) {
		Map<String, Object> map = new HashMap<String, Object>();
		// Stored under "phonenum", the key getPhone reads; the key differs from the method name.
		map.put("phonenum", phone);
		SharedPreferenceUtils.saveSharedPreference(context, "sp_user_info", map);
	}

	public static String getPhone(Context context) {
		Map<String, Object> map = SharedPreferenceUtils.getSharedPreference(
				context, "sp_user_info");
		return (String) map.get("phonenum");

	}
	
	public static void setAccountType(Context context, int type){
		Map<String, Object> map = new HashMap<String, Object>();
		// The int is boxed to Integer, which getAccountType casts back; before any save it reads 0.
		map.put("type", type);
		SharedPreferenceUtils.saveSharedPreference(context, "sp_user_info", map);
	}
	
	public static int getAccountType(Context context){
		Map<String, Object> map = SharedPreferenceUtils.getSharedPreference(
				context, "sp_user_info");
		// Cast to Integer because setAccountType boxes its int; a value saved under "type" as
		// another type would throw ClassCastException here.
		Integer type = (Integer) map.get("type");
		return type == null ? 0 : type;
	}
	
	
}
