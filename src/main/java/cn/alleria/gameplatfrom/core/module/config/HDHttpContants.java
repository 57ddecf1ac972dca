/*
 * Builds request URLs for the platform API. getIP picks a base address: a server URL from
 * AppInfoUtils, or else one of two fixed hosts chosen by the debug mode. getURL appends one of the
 * path constants below to that base. NETerror only holds the numeric codes 2201 to 2205 and takes
 * no part in building URLs.
 */
package cn.alleria.gameplatfrom.core.module.config;

import android.content.Context;

import cn.alleria.gameplatfrom.core.utils.AppInfoUtils;

/**
 * URL 地址
 * 
 */
public class HDHttpContants {
	
	/**
	 * 
	 * 状态码
	 *
	 */
	public static class NETerror{
		/**
		 * 2201：缺少请求头
		 */
		public static final int TWO_TWO_ZERO_ONE = 2201;
		/**
		 * 2202：请求方式错误，或者请求URL错误
		 */
		public static final int TWO_TWO_ZERO_TWO = 2202;
		/**
		 * 2203：数据返回失败
		 */
		public static final int TWO_TWO_ZERO_THREE = 2203;
		/**
		 * 2204：数据返回格式错误
		 */
		public static final int TWO_TWO_ZERO_FOUR = 2204;
		/**
		 * 2205：数据返回码错误
		 */
		public static final int TWO_TWO_ZERO_FIVE = 2205;
	}
	
	
	public static String getIP(Context context){
		
		// A non-null server URL from AppInfoUtils wins over both built-in hosts, so the debug mode
		// is read only when it is null.
		String ip = AppInfoUtils.getServerUrl(context);
		if (ip != null) {
			return ip;
		}
		// The mode string is parsed with Integer.valueOf, so text that is not a decimal integer
		// throws NumberFormatException; the case labels require MODE_RELEASE (0) and MODE_DEBUG
		// (1) to stay compile-time constants.
		switch ((Integer.valueOf(AppInfoUtils.getDebugMode(context)))) {
			case HDPlatfromContants.MODE_RELEASE:{
//				正式地址
				ip =	"https://platform.gamesdk.example/GameAPI";
				break;
			}
			
			case HDPlatfromContants.MODE_DEBUG:{
	//			test 地址
				ip = "http://platformdebug.gamesdk.example/GameAPI";
				break;
			}
		}
		// Any mode other than 0 or 1 matches no case, so null is returned.
		return ip;
	}
	
	/**
	 * Most paths end in "?", so text appended after getURL's result starts the query string;
	 * USER_PROTOCOL and XIAOMI_PROTOCOL end in ".jsp" without one.
	 */
	public static String GAME_INIT = "/game/init?";

	public static String getURL(Context context, String URLkey){
		
		return new StringBuilder(getIP(context)).append(URLkey).toString();
	}
	
	/**
	 * 游客登陆
	 */
	public static String VISITOR_LOGIN = "/user/register/visitor?";
	
	/**
	 * 账号注册
	 */
	public static String ACCOUNT_REGISTER = "/user/register/account?";
	/**
	 * 官方账号登录
	 */
	public static String OFFICIAL_LOGIN = "/user/login?";
	/**
	 * 平台协议
	 */
	public static String USER_PROTOCOL = "/protocol.jsp";
	
	/**
	 * 小米支付协议
	 */
	public static String XIAOMI_PROTOCOL = "/xiaomi.jsp";
	
	/**
	 * 发送验证码
	 */
	public static String SEND_PHONE_CODE = "/user/code/send?";
	
	/**
	 * 检验手机验证码
	 */
	public static String VALIDATE_PHONE_CODE = "/user/code/validate?";
	
	/**
	 * 手机账号注册接口
	 */
	public static String PHONE_REGISITER = "/user/register/phone?";
	
	/**
	 * 修改昵称接口
	 */
	public static String UPDATE_NICK_NAME = "/user/nickname/update?";
	
	/**
	 * 修改密码接口
	 */
	public static String UPDATE_PASS_WORD = "/user/password/update?";
	
	/**
	 * 绑定手机接口
	 */
	public static String BINDING_PHONE = "/user/phone/binding?";
	
	/**
	 * 支付订单生成
	 */
	public static String PAY_ORDERS = "/pay/orders/create?";
	
	/**
	 * 支付验证
	 */
	public static String PAY_ORDERS_VALIDATE = "/pay/orders/validate?";
	/**
	 * 支付记录
	 */
	public static String PAY_ORDERS_LIST = "/pay/orders/list?";
	
	/**
	 * token验证
	 */
	public static String TOKEN_VALIDATE = "/user/token?";
	
	/**
	 * 重置密码
	 */
	public static String RESET_PASSWORD = "/user/password/reset?";

	/**
	 * 礼品信息
	 */
	public static String GIFT_LIST = "/gift/list?";
	
	/**
	 * 获取礼物
	 */
	public static String GIFT_GET = "/gift/get?";
	
	/**
	 * 我的礼品
	 */
	public static String GIFT_RECORD = "/gift/record?";

	/**
	 * 获取打折
	 */
	public static String PAY_DISCOUNT = "/pay/discount?";

	
}
