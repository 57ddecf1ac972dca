/*
 * Shows the user-centre home screen. It picks a landscape or portrait layout from the screen
 * orientation and fills the uid, nickname, phone and account rows from SPUserInfoUtil. Each row
 * tap becomes a call on the host activity. onCreateView runs initView, initData and initEvent in
 * that order, because filling data and wiring listeners both use the views that initView looks up.
 * The host captured in onAttach is cast to HDHomepageFragmentListener on every click. Each
 * navigation call carries a new Bundle holding one int code for the chosen action.
 */
package cn.alleria.gameplatfrom.core.presentation.view.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alleria.gameplatfrom.core.module.config.HDPlatfromContants;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseFragment;
import cn.alleria.gameplatfrom.core.utils.AppInfoUtils;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;
import cn.alleria.gameplatfrom.core.utils.SPUserInfoUtil;

import com.umeng.analytics.MobclickAgent;

/**
 * 类描述：用户中心主页面
 */

public class HDHomeFragment extends BaseFragment implements View.OnClickListener {

	// data
	private Context mContext;
	/**
	 * Set in onCreateView and true only when the reported orientation equals
	 * SCREEN_ORIENTATION_SENSOR_LANDSCAPE; any other value, including other landscape constants,
	 * gets the portrait layout.
	 */
	private boolean mIsLandScape;

	private Bundle mBundle;
	// view
	private View mTitle;

	private ImageButton mBackImgBtn;
	private TextView mTitleName;
	private ImageButton mCloseImgBtn;

	/**
	 * The five tappable rows; initEvent gives each one this fragment as its click listener, and
	 * onClick tells them apart by resource id.
	 */
	private LinearLayout mCName, mCPassWord, mBindingPhone, mPayList, mLogout;

	private TextView mUid, mPhone;
	private TextView mName, mAccount;

	/**
	 * initData only ever sets these to VISIBLE and never hides them, so they stay in their layout
	 * state when the phone is empty or the account type is 0.
	 */
	private LinearLayout mPhoneLayout, mAccountLayout;
	
	/**
	 * The host must implement this, because onClick casts mContext to it; a host without it fails
	 * with ClassCastException on the first tap.
	 */
	public interface HDHomepageFragmentListener {// 由宿主Activity实现的事件监听
		/**
		 * 关闭fragment
		 */
		void close();

		/**
		 * 修改昵称
		 */
		void intoChangeNickName(Bundle bundle);

		/**
		 * 修改密码
		 */
		void intoChangePassword(Bundle bundle);

		/**
		 * 绑定手机
		 */
		void intoBindingPhone(Bundle bundle);

		/**
		 * 充值记录
		 */
		void intoPayList(Bundle bundle);

		/**
		 * 退出账号
		 */
		void logout(Bundle bundle);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// onAttach runs before onCreateView, so the orientation lookup and every click cast can
		// rely on this context.
		mContext = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mIsLandScape = Integer.valueOf(AppInfoUtils.getScreenOrientation(mContext)) == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
		View view;
		if (mIsLandScape) {
			view = inflater.inflate(ResourcesUtil
					.getLayout("hd_sdk_user_centre_home"), container, false);
		} else {
			view = inflater.inflate(ResourcesUtil
					.getLayout("hd_sdk_user_centre_home_port"), container, false);
		}
		// Order matters: initData and initEvent dereference the fields that initView assigns.
		initView(view);
		initData();
		initEvent();
		return view;
	}

	private void initView(View view) {
		mTitle = view.findViewById(ResourcesUtil
				.getId("hd_sdk_user_centre_home_title"));

		mBackImgBtn = (ImageButton) mTitle
				.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_back"));
		mTitleName = (TextView) mTitle
				.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_textview"));
		mCloseImgBtn = (ImageButton) mTitle
				.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_close"));

		// The back button is hidden on this first screen, and initEvent does not register it; the
		// close button stays and finishes the host.
		mBackImgBtn.setVisibility(View.GONE);
		mTitleName.setText(mContext.getString(ResourcesUtil
				.getString("hd_sdk_flow_string_user_center")));

		mCName = (LinearLayout) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_home_change_nickname"));
		// 修改密码
		mCPassWord = (LinearLayout) view
				.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_home_change_password"));
		// 绑定手机
		mBindingPhone = (LinearLayout) view
				.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_home_binding_phone"));
		// 充值记录
		mPayList = (LinearLayout) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_home_pay_lsit"));
		// 退出账号
		mLogout = (LinearLayout) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_home_Logout"));

		mUid = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_home_uid_TextView"));
		mAccount = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_home_account_TextView"));
		mName = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_home_name_TextView"));
		mPhone = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_home_phone_TextView"));

		mPhoneLayout = (LinearLayout) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_home_phone_Linear"));
		mAccountLayout = (LinearLayout) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_home_account_Linear"));

	}
	@Override
	protected void initData() {
		mBundle = getArguments();
		String uid = SPUserInfoUtil.getUid(mContext);

		// A null or empty uid leaves whatever text the layout holds; nickname and phone follow the
		// same rule below.
		if (uid != null && !"".equals(uid)) {
			mUid.setText(uid);
		}
		String nickname = SPUserInfoUtil.getNickName(mContext);
		if (nickname != null && !"".equals(nickname)) {
			mName.setText(nickname);
		}
		String phone = SPUserInfoUtil.getPhone(mContext);
		if (phone != null && !"".equals(phone)) {
			mPhone.setText(phone);
			mPhoneLayout.setVisibility(View.VISIBLE);
		}

		String account = SPUserInfoUtil.getUsername(mContext);
		// The account type drives two things. With 0, the account row stays as laid out and
		// password change is disabled. With any other value, for example 1, the username is shown
		// and its row is made visible.
		int type_account = SPUserInfoUtil.getAccountType(mContext);
		if (type_account != 0) {
			mAccount.setText(account);
			mAccountLayout.setVisibility(View.VISIBLE);
		}
		// 账号类型为0时禁用修改密码
		if (type_account == 0) {
			// setEnabled(false) stops the row from delivering clicks, so onClick never receives
			// the change-password id for type 0; the colour only marks it.
			mCPassWord.setBackgroundColor(getResources().getColor(ResourcesUtil.getColor("hd_sdk_1d7ea3")));
			mCPassWord.setEnabled(false);
		}
	}

	@Override
	protected void initEvent() {
		// Only the close button and the five rows are registered; the hidden back button has no
		// listener.
		mCloseImgBtn.setOnClickListener(this);
		mCName.setOnClickListener(this);
		mCPassWord.setOnClickListener(this);
		mBindingPhone.setOnClickListener(this);
		mPayList.setOnClickListener(this);
		mLogout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Ids are looked up again by name on every tap, so these names must match the ones
		// initView used.
		if (v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_title_close")) {
			((HDHomepageFragmentListener) mContext).close();
		} else if (v.getId() == ResourcesUtil
				.getId("hd_sdk_user_centre_home_change_nickname")) {
			// HDUserCentreActivity's implementations pass their own intent extras to the next
			// screen, not this bundle.
			Bundle bundle = new Bundle();
			bundle.putInt(HDPlatfromContants.FLOAT_WINDOW_HOME_CHANGE_NICK, HDPlatfromContants.CODE_FLOAT_WINDOW_HOME_CHANGE_NICK);
			((HDHomepageFragmentListener) mContext).intoChangeNickName(bundle);
		} else if (v.getId() == ResourcesUtil
				.getId("hd_sdk_user_centre_home_change_password")) {
			Bundle bundle = new Bundle();
			bundle.putInt(HDPlatfromContants.FLOAT_WINDOW_HOME_CHANGE_PASSWORD, HDPlatfromContants.CODE_FLOAT_WINDOW_HOME_CHANGE_PASSWORD);
			((HDHomepageFragmentListener) mContext)
					.intoChangePassword(bundle);
		} else if (v.getId() == ResourcesUtil
				.getId("hd_sdk_user_centre_home_binding_phone")) {
			// The analytics event is sent before navigating, so it counts taps whether or not
			// binding finishes.
			MobclickAgent.onEvent(mContext, "Binding_Phone");
			Bundle bundle = new Bundle();
			bundle.putInt(HDPlatfromContants.FLOAT_WINDOW_HOME_BINDING_PHONE, HDPlatfromContants.CODE_FLOAT_WINDOW_HOME_BINDING_PHONE);
			((HDHomepageFragmentListener) mContext).intoBindingPhone(bundle);
		} else if (v.getId() == ResourcesUtil
				.getId("hd_sdk_user_centre_home_pay_lsit")) {
			Bundle bundle = new Bundle();
			bundle.putInt(HDPlatfromContants.FLOAT_WINDOW_HOME_PAY_LIST, HDPlatfromContants.CODE_FLOAT_WINDOW_HOME_PAY_LIST);
			((HDHomepageFragmentListener) mContext).intoPayList(bundle);
		} else if (v.getId() == ResourcesUtil
				.getId("hd_sdk_user_centre_home_Logout")) {
			Bundle bundle = new Bundle();
			bundle.putInt(HDPlatfromContants.FLOAT_WINDOW_HOME_LOGOUT, HDPlatfromContants.CODE_FLOAT_WINDOW_HOME_LOGOUT);
			((HDHomepageFragmentListener) mContext).logout(bundle);
		}
	}

}
