/*
 * Read-only user data from login, registration or token checks; fields are set by name, as
 * JsonAPI.jsonToObject does, and absent keys leave null or 0.
 */
package cn.alleria.gameplatfrom.core.presentation.model;

/**
 * 登录、注册、token 验证返回的用户信息
 */
public class LoginInfoDto {

	private String uid;
	private String token;
	private String username;
	private String nickname;
	private String phone;
	private int type;

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}

	public String getUsername() {
		return username;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhone() {
		return phone;
	}

	public int getType() {
		return type;
	}
}
