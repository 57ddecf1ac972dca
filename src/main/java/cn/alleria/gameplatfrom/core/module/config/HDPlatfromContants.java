/*
 * Holds constants shared across the SDK: request parameter keys grouped in USERParams and
 * PAYParams, HTTP header names, fragment tags, preference and storage names, mode flags, request
 * codes, and the event names in STATISTICSParams. Nothing is computed here except the 0x2710-based
 * float-window codes. Every field is static final with a constant initializer, so Java copies its
 * value into each class that uses it, and those classes must be recompiled when a value changes.
 * MODE_RELEASE and MODE_DEBUG also serve as switch case labels in HDHttpContants.getIP.
 */
package cn.alleria.gameplatfrom.core.module.config;

/**
 *
 *  HD游戏平台常量：HDSDK 本地使用
 *
 */
public class HDPlatfromContants {
	/** 本地文件夹名称 */
	public static final String SDK_FLODER_NAME = "hdgamesdk";

	/**
	 * 渠道号
	 */
	public static final String CHANNELID = "2";
	/**
	 * 分页显示的数量
	 */
	public static final int PAGE_SIZE = 5;

	/** 通用返回码 */
	public static final String COMMON_API_CODE = "common_api_code";
	/** 回调返回码 */
	public static final String CALLBACK_CODE = "callback_code";
	/** 互动福利返回码 */
	public static final String HD_SDK_WELFARE_CODE = "welfare_code";
	/** 互动福利返回码描述 */
	public static final String HD_SDK_WELFARE_MSG = "welfare_msg";

	/**
	 * 登录参数
	 */
	public static class USERParams {

		/** 获取服务器结果返回码：错误码／成功码 */
		public static final String ERRORCODE = "error_code";
		
		/**  手机密码的登陆方式 一直是 2， 用户名密码登陆  账号是 1
		 * */
		public static final String LOGINMODE = "login_mode";

		/** 登陆用户名 */
		public static final String USERNAME = "username";

		/** 账号ID */
		public static final String UID = "uid";

		/** 昵称 */
		public static final String NICK_NAME = "nickname";

		/** 返回的Token */
		public static final String TOKEN = "token";

		/**
		 * Key "order_id"; it sits among the login keys, while PAYParams holds the other payment
		 * keys.
		 */
		public static final String ORDER_ID = "order_id";

		/** 账号 */
		public static final String ACCOUNT = "account";

		/** 密码 */
		public static final String PASSWORD = "password";

		/** 是否自动登陆 */
		public static final String ISAUTOLOGIN = "isAutoLogin";
		/**
		 * 手机号码
		 */
		public static final String PHONENUM = "phonenum";

		/** 注册时传入的username参数 */
		public static final String REGISTER_MODE = "register_mode";

		/**
		 * 分享正文
		 */
		public static final String CONTENT = "content";

		/**
		 * 分享类型
		 */
		public static final String TYPE = "type";
	}

	/**
	 * 支付参数
	 */
	public static class PAYParams {
		/** 支付方式 */
		public static final String PAY_METHOD = "paymethod";

		/** 支付类型 */
		public static final String PAY_TYPE = "paytype";

		/** 商品单价 */
		public static final String GOODS_PRICE = "goodsprice";

		/** 购买数量 */
		public static final String GOODS_NUMBER = "goodsnumber";

		/** 商品合计数目 */
		public static final String GOODS_ORDER = "goodsorder";
		
		/** 支付成功回调地址 */
		public static final String PAY_CALL_BACK_URL = "pay_call_back_url";

		/**
		 * AREA_ID, AREA_NAME, ROLE_ID and ROLE_NAME are "areaid", "areaname", "roleid" and
		 * "rolename", written without underscores like every key in this class except
		 * PAY_CALL_BACK_URL.
		 */
		public static final String AREA_ID = "areaid";

		public static final String AREA_NAME = "areaname";

		public static final String ROLE_ID = "roleid";

		public static final String ROLE_NAME = "rolename";

		/** 商品名称 */
		public static final String GOODS_NAME = "goodsname";

		/** 商品ID */
		public static final String GOODS_ID = "goodsid";

		/** 游戏自定义道具ID */
		public static final String GOODS_ITEM = "goodsitem";

		/** 服务器向CP服务器推送信息接口 */
		public static final String PUSH_INFO = "pushinfo";

		/**
		 * 支付类型：支付宝
		 */
		public static final int PAY_MODE_ALIPAY = 10004;

		/**
		 * 支付类型：支付选择
		 */
		public static final int PAY_PAYMENT_MODE = 10001;
	}

	/**
	 * http请求头参数
	 */
	public static final String HDHTTPCLIENT_HEADER_SIGN = "sign";

	/**  http请求头参数 
	 * 游戏id
	 */
	public static final String HDHTTPCLIENT_HEADER_GAME_ID = "gameid";
	/**  http请求头参数 
	 * 渠道
	 */
	public static final String HDHTTPCLIENT_HEADER_CHANNEL_ID = "channelid";
	/**  http请求头参数 
	 * CP方游戏流水号
	 */
	public static final String HDHTTPCLIENT_HEADER_CP_SID = "cpsid";
	/**  http请求头参数 
	 * 获取手机设备唯一标识符
	 */
	public static final String HDHTTPCLIENT_HEADER_DEVICE_ID = "deviceid";
	/**  http请求头参数 
	 * 设备型号
	 */
	public static final String HDHTTPCLIENT_HEADER_DEVICE = "device";
	/**  http请求头参数 
	 * 操作系统版本 
	 */
	public static final String HDHTTPCLIENT_HEADER_OS_VERSION = "os";
	/**  http请求头参数 
	 * SDK版本号
	 */
	public static final String HDHTTPCLIENT_HEADER_SDK_VERSION = "sdkversion";
	/**  http请求头参数 
	 * 游戏版本号
	 */
	public static final String HDHTTPCLIENT_HEADER_GAME_VERSION = "gameversion";

	/**
	 * Key "phone_number", which differs from USERParams.PHONENUM ("phonenum"), so a value stored
	 * under one is not found under the other.
	 */
	public static final String HD_LOGIN_PHONE_NUMBER = "phone_number";

	/**
	 * Key "phone_code"; like HD_LOGIN_PHONE_NUMBER it is declared at the top level rather than in
	 * USERParams.
	 */
	public static final String HD_LOGIN_PHONE_CODE = "phone_code";

	/** Fragmeng tag */
	public static class FragmentTag {
		/**
		 * Tag "CYMGLoadingDialogFragment"; unlike every other tag here it does not start with
		 * "HD", so a search on that prefix misses it.
		 */
		public static final String LOADING = "CYMGLoadingDialogFragment";
		/** 用户协议 */
		public static final String USER_PROTOCOL = "HDProtocolDialogFragment";
		/** 登录 */
		public static final String OFFICIAL_LOGIN = "HDLoginDialogFragment";
		/** 注册－选择账号 */
		public static final String REGISTER_ACCOUNT = "HDResgisrForAccountFragment";
		/** 注册－手机号 */
		public static final String REGISTER_PHONE = "HDResgisrForPhoneFragment";
		/** 注册－手机号－验证 */
		public static final String REGISTER_PHONE_VERIFICATION = "HDResgisrForPhoneVerificationFragment";
		/** 注册－手机号－ 密码 */
		public static final String REGISTER_PHONE_PASSWORD = "HDResgisrForPhonePasswordFragment";
		/** 忘记密码－手机号－重置密码提醒 */
		public static final String FORGET_PASSWORD = "HDForgetPasswordFragment";
		/** 忘记密码－手机验证－发送短信 */
		public static final String FORGET_PASSWORD_HINT = "HDForgetPasswordHintFragment";
		/** 忘记密码－手机验证－其他方法 */
		public static final String FORGER_PASSWORD_PHONE = "HDForgetPasswordPhoneFragment";
		/** 忘记密码－手机验证－发送短信点击完成提醒 */
		public static final String FORGET_PASSWORD_PHONE_HINT = "HDForgetPasswordPhoneHintFragment";
		
		/** 快速进入 */
		public static final String QUICK_INTO = "HDQuickIntoDialogFragment";
		/** 快速进入提醒 */
		public static final String QUICK_INTO_HINT = "HDQuickIntoHintFragment";
		/** 切换账号 */
		public static final String SWITCH_ACCOUNNT = "HDSwitchAccountDialogFragment";
		/** 支付方式 */
		public static final String PAY_PAYMENT_MODE ="HDPaymentModeFragment";
		/**
		 * All tags in this class are distinct strings, so a lookup by one tag can match only one
		 * entry.
		 */
		public static final String PAY_PAYMENT_SUCCESS_FRAGMENT = "HDPaymentSuccessFragment";
	}

	/** SharePreference */
	public static final String SP_USER_INFO = "sp_user_info";
	/** 显示浮窗标识 */
	public static final String SHOW_FLOAT_WINDOW = "show_float_window";
	/** 微信分享成功的状态 */
	public static final String KEY_WX_SHARE_STATE_SUCCEED = "1";

	/**
	 * DATA, STATE_CODE and KEY_URL_CODE are the plain keys "data", "state_code" and
	 * "key_url_code".
	 */
	public static final String DATA = "data";

	public static final String STATE_CODE = "state_code";

	public static final String KEY_URL_CODE = "key_url_code";

	/**
	 * Plain int 10000, the same number as 0x2710 in the float-window codes below.
	 */
	public static final int TIME_OUT = 10000;

	/**
	 * Compared with the integer parsed in HDHttpContants.getIP: 0 selects the release host, 1 the
	 * debug host, and any other value leaves the base URL null.
	 */
	public static final int MODE_RELEASE = 0;
	public static final int MODE_DEBUG = 1;

	/** 公告 */
	public static final int CODE_SERVICE_TEXT_ACCOUNT = 0x01;
	/** 充值帮助 */
	public static final int CODE_SERVICE_TEXT_PAY = 0x02;
	/** 提交其他问题 */
	public static final int CODE_SERVICE_TEXT_OTHER = 0x03;

	/**
	 * Matching text must use these exact values, including "chage_nick" and "chage_password".
	 */
	public static final String FLOAT_WINDOW_HOME_CHANGE_NICK = "chage_nick";
	public static final String FLOAT_WINDOW_HOME_CHANGE_PASSWORD = "chage_password";
	public static final String FLOAT_WINDOW_HOME_BINDING_PHONE = "binding_phone";
	public static final String FLOAT_WINDOW_HOME_PAY_LIST = "paylist";
	public static final String FLOAT_WINDOW_HOME_LOGOUT = "logout";

	/**
	 * 0x2710 is 10000, so these codes run 10001 to 10005 in the same order as the keys above;
	 * 10001 equals PAYParams.PAY_PAYMENT_MODE, so one switch cannot list both as case labels.
	 */
	public static final int CODE_FLOAT_WINDOW_HOME_CHANGE_NICK = 0x2710 + 1;
	public static final int CODE_FLOAT_WINDOW_HOME_CHANGE_PASSWORD = 0x2710 + 2;
	public static final int CODE_FLOAT_WINDOW_HOME_BINDING_PHONE = 0x2710 + 3;
	public static final int CODE_FLOAT_WINDOW_HOME_PAY_LIST = 0x2710 + 4;
	public static final int CODE_FLOAT_WINDOW_HOME_LOGOUT = 0x2710 + 5;

	/**
	 * HDDBHelper appends the name it is given directly after the database folder path, so the
	 * ".db" suffix becomes part of the file name exactly as written.
	 */
	public static final String DB_NAME = "gameplatfrom_sdk.db";

	/**
	 * USER_NOTICE and XIAN_NOTICE are 1 and 2; WINDOW_FLOAT, CODE_CAMERA, CODE_PHOTO and the
	 * CODE_SERVICE_TEXT values reuse 1 to 3, so these groups stay distinct only when each group is
	 * compared on its own.
	 */
	public static final int USER_NOTICE = 1;
	public static final int XIAN_NOTICE = 2;

	/** 浮窗 */
	public static final int WINDOW_FLOAT = 1;

	/** 调用相机 */
	public static final int CODE_CAMERA = 0x01;
	/** 调用相册 */
	public static final int CODE_PHOTO = 0x02;

	/**
	 * The value of each field is the exact event string, words capitalised and joined by
	 * underscores.
	 */
	public static class STATISTICSParams {
		/**
		 * 开始游戏
		 */
		public static final String START = "Start";
		/**
		 * 分享
		 */
		public static final String SHARE_ONCLICK = "Share";
		
		
		/**
		 * 分享成功
		 */
		public static final String SHARE_SUCCESS = "Share_Success";
		
		/**
		 * 福利
		 */
		public static final String WELFARE_ONCLICK = "Welfare";

		public static final String LOGIN_BU = "Login_Bu";
		public static final String LOGIN_SUCCESS = "Login_Success";

		/**  选择登录 */
		public static final String SELECT_LOGIN = "Select_Login";

		/**  快速开始 */
		public static final String QUICK_START = "Quick_Start";
		/**  开始游戏 */
		public static final String ENTER_GAME_BU = "Enter_Game_Bu";

		/**    账号注册 */
		public static final String ACCOUNT_REGISTER_BU = "Account_Register_Bu";
		public static final String ACCOUNT_REGISTER_SUCCESS = "Account_Register_Success";

		/**  忘记密码 */
		public static final String FORGOT_PASSWORD_BU = "Forgot_Password_Bu";
		/**  获取验证码 */
		public static final String GET_CODE_BU = "Get_Code_Bu";
		/**  提交验证码 */
		public static final String SUBMIT_CODE_BU = "Submit_Code_Bu";

		/**  手机注册 */
		public static final String PHONE_REGISTER_BU = "Phone_Register_Bu";
		/**  设置密码 */
		public static final String PHONE_PASSWORD_BU = "Phone_Password_Bu";

		/**   账号登录 */
		public static final String ACCOUNT_LOGIN = "Account_Login";

		/**  礼包领取 */
		public static final String RECEIVE_BU = "Receive_Bu";
		/**  复制 */
		public static final String COPY_BU = "Copy_Bu";

		/**  个人中心 */
		public static final String PERSONAL_CENTER_BU = "Personal_Center_Bu";
		/**  我的礼包 */
		public static final String MY_GIFT_BAG = "My_Gift_Bag";
		/**  充值记录 */
		public static final String PERPAID_RECORD_BU = "Perpaid_Record_Bu";
		/**  充值记录 - 顶部 */
		public static final String PERPAID_RECORD_TOP = "Perpaid_Record_Top";
		/**  充值记录 - 底部 */
		public static final String PERPAID_RECORD_UNDER = "Perpaid_Record_Under";
		/**
		 * The field is named BINDING_PNONE, but its value is "Binding_Phone".
		 */
		public static final String BINDING_PNONE = "Binding_Phone";
		/**  客服 */
		public static final String SERVICE = "Service";
		/**
		 * "Binding_Success" and "Now_Binding"; BINDING_GIFT_SUCCESS further down is a separate
		 * event string.
		 */
		public static final String BINDING_SUCCESS = "Binding_Success";
		public static final String NOW_BINDING = "Now_Binding";

		/**  服务器加载开始 */
		public static final String BEGAN_PERPAID = "Began_Perpaid";
		/**  渠道充值结束 */
		public static final String CHANNEL_PERPAID_SUCCESS = "Channel_Perpaid_Success";
		/**  SDK充值成功 */
		public static final String SDK_PERPAID_SUCCESS = "SDK_Perpaid_Success";

		
		/**
		 * 礼包领取
		 */
		public static final String GIFT_BAG_RECEIVE = "Gift_Bag_Receive";

		/**
		 * 绑定礼包
		 */
		public static final String BINDING_GIFT_SUCCESS = "Binding_Gift_Success";
		/**
		 * 分享礼包
		 */
		public static final String SHARE_GIFT = "Share_Gift";
		/**
		 * 绑定礼包点击
		 */
		public static final String BINDING_GIFT = "Binding_Gift";
	
	}
}
