/*
 * Shows the account login dialog: it reads an optional prefilled account from its arguments, sends
 * clicks from all six buttons and editor actions from both text fields to itself, validates the
 * input and then sends the login request. onCreateView must run initView before initData and
 * initEvent, because those two use the view fields initView fills. checkET stores the
 * space-stripped account and password in fields that officialLogin then sends, so the check must
 * come first. Screen changes and the loading dialog go through the attaching activity, cast to
 * HDMainDialogFragmentActivity, and a successful login is handed to the login listener held by
 * HDOfficialMobile.
 */
package cn.alleria.gameplatfrom.core.presentation.view.account;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import cn.alleria.gameplatfrom.core.module.http.HDHttpRequest;
import cn.alleria.gameplatfrom.core.module.http.HDHttpRequest.OnRequestListener;
import cn.alleria.gameplatfrom.core.presentation.model.LoginInfoDto;
import cn.alleria.gameplatfrom.core.presentation.presenter.HDOfficialMobile;
import cn.alleria.gameplatfrom.core.presentation.view.account.HDLoadingDialogFragment.TimeOutListener;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseDialogFragment;
import cn.alleria.gameplatfrom.core.utils.AppInfoUtils;
import cn.alleria.gameplatfrom.core.utils.HDLog;
import cn.alleria.gameplatfrom.core.utils.NetWorkUtils;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

import com.umeng.analytics.MobclickAgent;

public class HDLoginDialogFragment extends BaseDialogFragment implements OnClickListener,OnEditorActionListener{

	/**
	 * Set in onAttach and used as the context for analytics, toasts and the network check, and as
	 * the host for screen changes.
	 */
	private Activity mActivity;
	/**
	 * Holds the arguments set by newInewInstance, and is null when no bundle was given.
	 */
	private Bundle mBundle;

	private ImageButton mBackBtn;
	private ImageButton mCloseBtn;
	private RelativeLayout mForgetBtn;
	private RelativeLayout mAccuontRegisterBtn;
	private RelativeLayout mPhoneRegisterBtn;
	private Button mLoginBtn;
	
	private EditText mAccountET;
	private EditText mPasswordET;
	
	/**
	 * Filled by checkET with every space removed, so officialLogin sends these values rather than
	 * the live field text.
	 */
	private String mAccountStr;
	private String mPasswordStr;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(ResourcesUtil.getLayout("hd_sdk_dialog_login"), container, false);
		initView(view);
		initData();
		initEvent();
		return view;
	}

	
	
	@Override
	protected void initView(View view) {
		mBackBtn = (ImageButton) view.findViewById(ResourcesUtil.getId("hd_sdk_login_back_ImageButton"));
		mCloseBtn = (ImageButton) view.findViewById(ResourcesUtil.getId("hd_sdk_login_close_ImageButton"));
		mForgetBtn = (RelativeLayout) view.findViewById(ResourcesUtil.getId("hd_sdk_login_forget_Button"));
		mAccuontRegisterBtn = (RelativeLayout) view.findViewById(ResourcesUtil.getId("hd_sdk_login_account_Button"));
		mPhoneRegisterBtn = (RelativeLayout) view.findViewById(ResourcesUtil.getId("hd_sdk_login_phone_Button"));
		mAccountET = (EditText) view.findViewById(ResourcesUtil.getId("hd_sdk_login_account_EditText"));
		mPasswordET = (EditText) view.findViewById(ResourcesUtil.getId("hd_sdk_login_password_EditText"));
		mLoginBtn = (Button) view.findViewById(ResourcesUtil.getId("hd_sdk_login_login_Button"));
		
	}

	@Override
	protected void initData() {
		mBundle = getArguments();
		MobclickAgent.onEvent(mActivity, "Account_Login");
		
		// The close button stays only when AppInfoUtils reports "0", and any other value,
		// including null, hides it.
		if(!"0".equals(AppInfoUtils.getButtonState(mActivity))){
			mCloseBtn.setVisibility(View.GONE);
		}
		if(mBundle != null){
			String acc = mBundle.getString("account");
			// A non-empty prefilled account hides the back button and fills the account field,
			// while an empty or missing one leaves both as laid out.
			if(acc!=null&&!"".equals(acc)){
				mBackBtn.setVisibility(View.GONE);
				mAccountET.setText(acc);
			} 
		}
		
	}



	@Override
	protected void initEvent() {
		mBackBtn.setOnClickListener(this);
		mCloseBtn.setOnClickListener(this);
		mForgetBtn.setOnClickListener(this);
		mAccuontRegisterBtn.setOnClickListener(this);
		mPhoneRegisterBtn.setOnClickListener(this);
		mLoginBtn.setOnClickListener(this);
		mAccountET.setOnEditorActionListener(this);
		mPasswordET.setOnEditorActionListener(this);
	}
	
	
	/**
	 * Builds the fragment with the bundle as its arguments, where an "account" key prefills the
	 * field, and applies the dialog style looked up by name.
	 */
	public static HDLoginDialogFragment newInewInstance(Bundle bundle){
		HDLoginDialogFragment hdLoginDialogFragment = new HDLoginDialogFragment();
		hdLoginDialogFragment.setArguments(bundle);
		hdLoginDialogFragment.setStyle(STYLE_NORMAL,  ResourcesUtil.getStyle("hd_sdk_mian_dialog"));
		return hdLoginDialogFragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Next moves focus to the password field, and Go takes the same check-then-login path as
		// the login button; returning true marks every action, including others, as handled.
		switch (actionId) {
		case EditorInfo.IME_ACTION_NEXT:
			mPasswordET.requestFocus();
			break;
		case EditorInfo.IME_ACTION_GO:
			if(checkET()){
			officialLogin();
			}
		default:
			break;
		}
		return true;
	}	
		
	@Override
	public void onClick(View v) {
		
		// Each branch compares the clicked id with one resolved by name, so these names must match
		// those used in initView.
		if(v.getId() == ResourcesUtil.getId("hd_sdk_login_back_ImageButton")){
			// Back only dismisses this dialog, whereas close finishes the whole host activity.
			dismiss();
			
		}else if(v.getId() == ResourcesUtil.getId("hd_sdk_login_close_ImageButton")){
			mActivity.finish();
			
		}else if(v.getId() == ResourcesUtil.getId("hd_sdk_login_forget_Button")){
			MobclickAgent.onEvent(mActivity, "Forgot_Password_Bu");
			// Any exception from this cast or switch, for example a host of another type, is
			// logged rather than thrown.
			try{
				((HDMainDialogFragmentActivity) mActivity).changeDialogFragment("HDForgetPasswordFragment", null);
			}catch (Exception e){
				HDLog.e(e);
			}
		}else if(v.getId() == ResourcesUtil.getId("hd_sdk_login_account_Button")){
			MobclickAgent.onEvent(mActivity, "Account_Register_Bu");
			((HDMainDialogFragmentActivity) mActivity).changeDialogFragment("HDResgisrForAccountFragment", null);
			
		}else if(v.getId() == ResourcesUtil.getId("hd_sdk_login_phone_Button")){
			MobclickAgent.onEvent(mActivity, "Phone_Register_Bu");
			((HDMainDialogFragmentActivity) mActivity).changeDialogFragment("HDResgisrForPhoneFragment", null);
			
		}else if(v.getId() == ResourcesUtil.getId("hd_sdk_login_login_Button")){
			MobclickAgent.onEvent(mActivity, "Login_Bu");
			if(checkET()){
				officialLogin();
			}
		}
		
	}

	/**
	 * Returns true only when the account and password are both non-empty after stripping spaces
	 * and the network is connected, and it shows one toast for the first check that fails; for
	 * example, " a b " is stored as "ab".
	 */
	private boolean checkET() {
		boolean flag = false;
		mAccountStr = mAccountET.getText().toString().replace(" ", "");
		mPasswordStr = mPasswordET.getText().toString().replace(" ", "");

		if(TextUtils.isEmpty(mAccountStr)){
			Toast.makeText(mActivity, ResourcesUtil.getString("hd_sdk_error_register_account_1"), Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(mPasswordStr)){
			Toast.makeText(mActivity, ResourcesUtil.getString("hd_sdk_error_register_Password_1"), Toast.LENGTH_SHORT).show();
		}else if(mPasswordStr.contains(" ")){
			Toast.makeText(mActivity, ResourcesUtil.getString("hd_sdk_error_login_space"), Toast.LENGTH_SHORT).show();
		}else if(!NetWorkUtils.isNetworkConnected(mActivity)){
			Toast.makeText(mActivity, ResourcesUtil.getString("hd_sdk_error_common_net"), Toast.LENGTH_SHORT).show();
		}else{
			flag = true;
		}

		return flag;
	}
	
	
	private void officialLogin() {

		// The callbacks drive the loading dialog: onStart shows it, and both outcomes hide it
		// before reporting the result.
		HDHttpRequest.accountOfficialLogin(mActivity, mAccountStr, mPasswordStr, new OnRequestListener<LoginInfoDto>(){

			@Override
			public void onStart() {
				((HDMainDialogFragmentActivity) mActivity).showLoadingDialogFragment("", new TimeOutListener() {
					
					@Override
					public void dismiss() {
						
					}
				});
			}

			@Override
			public void onSuccess(int statCode, LoginInfoDto info) {
				((HDMainDialogFragmentActivity) mActivity).hideLoadingDialogFragment();
				MobclickAgent.onEvent(mActivity, "Login_Success");
				
				String uid = info.getUid();
				String token =  info.getToken();
				String username = info.getUsername();
				String nickname = info.getNickname();
				String phone = info.getPhone();
				int type = info.getType();
				
				// The listener field on the HDOfficialMobile singleton must already be set,
				// otherwise this call throws a NullPointerException.
				HDOfficialMobile.getInstance().mHDLoginListener.onSuccess(mActivity, username, uid, token, nickname, phone, type);
			}

			@Override
			public void onFailed(int statCode, String content) {
				((HDMainDialogFragmentActivity) mActivity).hideLoadingDialogFragment();
				// The failure text from the request is shown unchanged.
				Toast.makeText(mActivity, content, Toast.LENGTH_SHORT).show();
			}});
		
	}
	
	

}
