/*
 * Second step of phone registration: it shows the number from the arguments, takes the SMS code
 * and checks it with the server, and on success opens the password page, passing the phone and
 * code under the keys that page reads. initData starts a 30-second countdown, and the resend link
 * stays disabled until the timer's onFinish enables it again. Each resend sends a new SMS and
 * restarts the countdown at once. onDestroyView cancels the timer so its ticks stop writing to
 * views that are gone. The host must be HDMainDialogFragmentActivity, which shows the loading
 * dialog and swaps the pages.
 */
package cn.alleria.gameplatfrom.core.presentation.view.account;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import cn.alleria.gameplatfrom.core.module.http.HDHttpRequest;
import cn.alleria.gameplatfrom.core.presentation.view.account.HDLoadingDialogFragment.TimeOutListener;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseDialogFragment;
import cn.alleria.gameplatfrom.core.utils.NetWorkUtils;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

import com.umeng.analytics.MobclickAgent;

public class HDResgisrForPhoneVerificationFragment extends BaseDialogFragment
		implements OnClickListener, OnEditorActionListener {

	/* UI控件 */
	private ImageButton mBackBtn;
	private EditText mCodeET;
	private Button mCommitCodeBtn;
	private TextView mTimeTV;
	private TextView mSendSMSTV;
	private TextView mPhone;
	/**
	 * Created and started in initData, restarted on each resend and cancelled in onDestroyView.
	 */
	private MyCount mCount;

	/* 参数 */
	private Activity mActivity;
	private Bundle mBundle;
	private String mPhoneStr;
	/**
	 * Set by checkET with spaces removed; sent for checking and then forwarded to the password
	 * step.
	 */
	private String mCodeStr;

	public EditText getmAccountET() {
		return mCodeET;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(
						ResourcesUtil
								.getLayout("hd_sdk_dialog_register_for_phone_verification"),
						container, false);
		initView(view);
		initData();
		initEvent();
		return view;
	}

	@Override
	protected void initView(View view) {
		mBackBtn = (ImageButton) view
				.findViewById(ResourcesUtil
						.getId("hd_sdk_register_phone_verification_back_ImageButton"));
		mCodeET = (EditText) view
				.findViewById(ResourcesUtil
						.getId("hd_sdk_register_phone_code_EditText"));
		mPhone = (TextView) view
				.findViewById(ResourcesUtil
						.getId("hd_sdk_register_phone_verification_phone_TextView"));
		mCommitCodeBtn = (Button) view
				.findViewById(ResourcesUtil
						.getId("hd_sdk_register_phone_commit_code_Button"));
		mTimeTV = (TextView) view
				.findViewById(ResourcesUtil
						.getId("hd_sdk_register_phone_acquire_code_TextView"));
		mSendSMSTV = (TextView) view
				.findViewById(ResourcesUtil
						.getId("hd_sdk_register_phone_acquire_code_again_TextView"));
	}

	@Override
	protected void initData() {
		mBundle = getArguments();
		mPhoneStr = mBundle.getString("phone_number");
		mPhone.setText(mPhoneStr);
		//30s计时
		mCount = new MyCount(30000, 1000);
		// startCount also disables the resend link until onFinish runs.
		mCount.startCount();
	}

	@Override
	protected void initEvent() {
		mCommitCodeBtn.setOnClickListener(this);
		mCodeET.setOnEditorActionListener(this);
		mSendSMSTV.setOnClickListener(this);
		mBackBtn.setOnClickListener(this);
		mCodeET.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

			}
		});
	}

	/**
	 * Factory that attaches the arguments and the dialog theme, with style 0 as STYLE_NORMAL.
	 */
	public static HDResgisrForPhoneVerificationFragment newInewInstance(
			Bundle bundle) {
		HDResgisrForPhoneVerificationFragment hdResgisrForPhoneVerificationFragment = 
		new HDResgisrForPhoneVerificationFragment();
		hdResgisrForPhoneVerificationFragment.setArguments(bundle);
		hdResgisrForPhoneVerificationFragment.setStyle(0,
				ResourcesUtil.getStyle("hd_sdk_mian_dialog"));
		return hdResgisrForPhoneVerificationFragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		// Only GO submits; returning true still consumes every other action.
		case EditorInfo.IME_ACTION_GO:
			if (checkET()) {
				phoneVerificationCode();
			}
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourcesUtil
				.getId("hd_sdk_register_phone_verification_back_ImageButton")) {
			dismiss();
		}else if (v.getId() == ResourcesUtil
				.getId("hd_sdk_register_phone_acquire_code_again_TextView")) {
			//重新发送验证码
			phoneRegister(mPhoneStr);
			// The countdown restarts as soon as the send request is issued, whether or not the SMS
			// send later succeeds.
			mCount.startCount();
		}else if (v.getId() == ResourcesUtil.getId("hd_sdk_register_phone_commit_code_Button")) {
			// Logged on every press, before validation.
			MobclickAgent.onEvent(mActivity, "Submit_Code_Bu");
			if (checkET()) {
				phoneVerificationCode();
			}
		}
	}

	private boolean checkET() {
		// Spaces are stripped, e.g. "12 34" becomes "1234", which is the code sent and forwarded.
		mCodeStr = mCodeET.getText().toString().replace(" ", "");
		boolean isCool = false;
		// An empty code is reported first; only a non-empty code goes on to the network check.
		if (TextUtils.isEmpty(mCodeStr)) {
			Toast.makeText(mActivity,
					ResourcesUtil.getString("hd_sdk_error_phone_register_account_1"),
					Toast.LENGTH_SHORT).show();
		} else {
			if (!NetWorkUtils.isNetworkConnected(mActivity)) {
				Toast.makeText(mActivity,
						ResourcesUtil.getString("hd_sdk_error_common_net"),
						Toast.LENGTH_SHORT).show();
			} else {
				isCool = true;
			}
		}
		return isCool;
	}
	/**
	 * 手机注册的验证码验证
	 */
	private void phoneVerificationCode() {

		// The loading dialog from onStart is hidden in both outcome callbacks.
		HDHttpRequest.phoneRegisterValidateCode(mActivity, mPhoneStr, mCodeStr,new HDHttpRequest.OnRequestListener<String>() {

			@Override
			public void onStart() {
				//显示加载对话框
				((HDMainDialogFragmentActivity)
						mActivity).showLoadingDialogFragment("", new TimeOutListener() {
				@Override
						public void dismiss() {
							
						}
							});
				
			}
			
			@Override
			public void onSuccess(int statCode, String info) {
				((HDMainDialogFragmentActivity)
						mActivity).hideLoadingDialogFragment();
				//验证码验证成功,跳转到设置密码界面
				Bundle bundle = new Bundle();
				// These keys must match the ones HDResgisrForPhonePasswordFragment reads in
				// initData.
				bundle.putString("phone_number", mPhoneStr);
				bundle.putString("phone_code", mCodeStr);
				((HDMainDialogFragmentActivity)
						mActivity).changeDialogFragment(
						"HDResgisrForPhonePasswordFragment", bundle);
			}
			
			@Override
			public void onFailed(int statCode, String content) {
				((HDMainDialogFragmentActivity)
						mActivity).hideLoadingDialogFragment();
				Toast.makeText(mActivity, content,
						Toast.LENGTH_SHORT).show();
				
			}
		});
	}

	/**
	 * 手机注册发送短信验证码
	 */
	private void phoneRegister(String phone) {
		
		// Sends a new SMS to the number shown; its callbacks only manage the loading dialog and
		// report failure.
		HDHttpRequest.phoneSendSMS(mActivity, phone, "0",new HDHttpRequest.OnRequestListener<String>() {
			
			@Override
			public void onStart() {
				//显示加载对话框
				((HDMainDialogFragmentActivity)
						mActivity).showLoadingDialogFragment("", new TimeOutListener() {
				@Override
						public void dismiss() {
							
						}
							});
				
			}
			
			// Nothing else happens on success, because the caller has already restarted the
			// countdown.
			@Override
			public void onSuccess(int statCode, String info) {
				((HDMainDialogFragmentActivity)
						mActivity).hideLoadingDialogFragment();
				
			}
			
			@Override
			public void onFailed(int statCode, String content) {
				((HDMainDialogFragmentActivity)
						mActivity).hideLoadingDialogFragment();
				Toast.makeText(mActivity, content, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * However the dialog goes, its countdown stops with it.
	 */
	@Override
	public void onDestroyView() {
		// Cancelled before the views go away; otherwise pending ticks would keep writing to the
		// old TextViews.
		mCount.cancel();
		super.onDestroyView();
	}

	/* 定义一个倒计时的内部类 */
	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Re-enables the resend link, clears the seconds and swaps its label, so a new code
			// can be requested.
			mSendSMSTV.setEnabled(true);
			mTimeTV.setText("");
			mSendSMSTV.setText(ResourcesUtil.getString("hd_sdk_register_for_phone_str_7"));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the remainder, so 4999 ms left shows "4".
			mTimeTV.setText(millisUntilFinished / 1000 + "");
			mSendSMSTV.setText(ResourcesUtil.getString("hd_sdk_register_for_phone_str_8"));
		}

		public void startCount() {
			// Starts through the outer mCount field, which is the same timer this method is always
			// called on.
			mCount.start();
			mSendSMSTV.setEnabled(false);
		}
	}

}
