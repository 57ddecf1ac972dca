/*
 * Collects and confirms a password for the last step of phone registration, then submits it
 * together with the phone number and code that arrive in the arguments Bundle. onCreateView runs
 * initView, initData and initEvent in that order; the submit button and the keyboard GO action
 * both run checkET and then phoneRegister. checkET leaves the space-stripped inputs in fields that
 * phoneRegister sends. The show/hide button flips one isHidden flag that both password fields
 * share. On success the account details go to the login listener held by HDOfficialMobile; on
 * failure the server's message is shown in a toast.
 */
package cn.alleria.gameplatfrom.core.presentation.view.account;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import cn.alleria.gameplatfrom.core.presentation.model.LoginInfoDto;
import cn.alleria.gameplatfrom.core.presentation.presenter.HDOfficialMobile;
import cn.alleria.gameplatfrom.core.presentation.view.account.HDLoadingDialogFragment.TimeOutListener;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseDialogFragment;
import cn.alleria.gameplatfrom.core.utils.NetWorkUtils;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

import com.umeng.analytics.MobclickAgent;

/**
 * Dialog page shown inside HDMainDialogFragmentActivity, which it reaches by casting mActivity.
 */
public class HDResgisrForPhonePasswordFragment extends BaseDialogFragment
		implements OnClickListener, OnEditorActionListener {

	/* UI控件 */
	private ImageButton mBackBtn;
	private EditText mPasswordET;
	private EditText mAffirmET;
	private Button mStateBtn;
	private TextView mTreatyTV;
	private Button mCommitBtn;

	/* 参数 */
	private Activity mActivity;
	/**
	 * Holds the arguments read in initData; it must hold "phone_number" and "phone_code", as the
	 * verification step supplies.
	 */
	private Bundle mBundle;
	/**
	 * Written by checkET with all spaces removed and read by phoneRegister, so it only holds the
	 * submitted value after a passing check.
	 */
	private String mPasswordStr;
	private String mPasswordAffirmStr;
	private String mPhoneStr;
	private String mCodeStr;
	
	/*密码是否隐藏*/
	private boolean isHidden = true;

	public EditText getmPasswordET() {
		return mPasswordET;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for toasts, analytics and the casts to HDMainDialogFragmentActivity, so the host
		// activity must be that type or every click and request callback fails.
		mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				ResourcesUtil
						.getLayout("hd_sdk_dialog_register_for_phone_password"),
				container, false);
		// initData and initEvent use the views that initView looks up, so this order must stay.
		initView(view);
		initData();
		initEvent();
		return view;
	}

	@Override
	protected void initView(View view) {
		mBackBtn = (ImageButton) view
				.findViewById(ResourcesUtil
						.getId("hd_sdk_register_phone_password_back_ImageButton"));
		mPasswordET = (EditText) view
				.findViewById(ResourcesUtil
						.getId("hd_sdk_register_phone_password_EditText"));
		mAffirmET = (EditText) view
				.findViewById(ResourcesUtil
						.getId("hd_sdk_register_phone_password_affirm_EditText"));
		mTreatyTV = (TextView) view
				.findViewById(ResourcesUtil
						.getId("hd_sdk_register_phone_user_protocol"));
		mStateBtn = (Button) view
				.findViewById(ResourcesUtil
						.getId("hd_sdk_register_phone_password_state_Button"));
		mCommitBtn = (Button) view
				.findViewById(ResourcesUtil
						.getId("hd_sdk_register_phone_sumbit_Button"));
	}

	@Override
	protected void initData() {
		mBundle = getArguments();
		// A missing key gives null here, and that null is passed unchanged to the register
		// request.
		mPhoneStr = mBundle.getString("phone_number");
		mCodeStr = mBundle.getString("phone_code");
		mTreatyTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// Both fields start masked, which matches the initial isHidden value of true.
		mPasswordET
				.setTransformationMethod(PasswordTransformationMethod.getInstance());
		mAffirmET
				.setTransformationMethod(PasswordTransformationMethod.getInstance());
	}

	@Override
	protected void initEvent() {
		mTreatyTV.setOnClickListener(this);
		mCommitBtn.setOnClickListener(this);
		mPasswordET.setOnEditorActionListener(this);
		mAffirmET.setOnEditorActionListener(this);
		mStateBtn.setOnClickListener(this);
		mBackBtn.setOnClickListener(this);

		mPasswordET.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

			}
		});

	}

	/**
	 * Factory that attaches the arguments and the dialog theme; style 0 is
	 * DialogFragment.STYLE_NORMAL, so the look comes from the named theme resource.
	 */
	public static HDResgisrForPhonePasswordFragment newInewInstance(
			Bundle bundle) {
		HDResgisrForPhonePasswordFragment hdResgisrForPhonePasswordFragment =
		new HDResgisrForPhonePasswordFragment();
		hdResgisrForPhonePasswordFragment.setArguments(bundle);
		hdResgisrForPhonePasswordFragment.setStyle(0,
				ResourcesUtil.getStyle("hd_sdk_mian_dialog"));
		return hdResgisrForPhonePasswordFragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		// NEXT from either field moves focus to the confirm field, and GO validates and submits
		// just as the submit button does.
		case EditorInfo.IME_ACTION_NEXT:
			mAffirmET.requestFocus();
			break;
		case EditorInfo.IME_ACTION_GO:
			if (checkET()) {
				phoneRegister();
			}
			break;
		default:
			break;
		}
		// Returning true consumes every editor action, including ones this switch ignores.
		return true;
	}

	@Override
	public void onClick(View v) {
		
		// View ids are resolved by resource name at run time, so each branch compares against a
		// lookup rather than a constant.
		if (v.getId() == ResourcesUtil.getId("hd_sdk_register_phone_password_back_ImageButton")) {
			dismiss();		
		}else if (v.getId() == ResourcesUtil.getId("hd_sdk_register_phone_user_protocol")) {
			Bundle bundle = new Bundle();
			// The host's changeDialogFragment swaps in the protocol dialog by name and hands it
			// this bundle.
			bundle.putInt("key_url_code", 1);
			((HDMainDialogFragmentActivity)mActivity).changeDialogFragment("HDProtocolDialogFragment",bundle);			
		} else 	if (v.getId() == ResourcesUtil.getId("hd_sdk_register_phone_password_state_Button")) {
			// While masked, a press switches both fields to plain text and changes the button
			// label; the flag is flipped afterwards, so the next press masks them again.
			if (isHidden) {
				mPasswordET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				mAffirmET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				mStateBtn.setText(ResourcesUtil.getString("hd_sdk_register_for_account_str_8"));
			}else {
				mPasswordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
				mAffirmET.setTransformationMethod(PasswordTransformationMethod.getInstance());
				mStateBtn.setText(ResourcesUtil.getString("hd_sdk_register_for_account_str_4"));
			}
			isHidden = !isHidden;
		} else if (v.getId() == ResourcesUtil.getId("hd_sdk_register_phone_sumbit_Button")) {
			// The analytics event is logged on every press, even when validation then fails.
			MobclickAgent.onEvent(mActivity, "Phone_Password_Bu");
			if (checkET()) {
				phoneRegister();
			}
		}
	}

	private boolean checkET() {
		// Every space is removed before checking, so "ab c" and "abc" compare equal, and "abc" is
		// the value that gets sent.
		mPasswordStr = mPasswordET.getText().toString().replace(" ", "");
		mPasswordAffirmStr = mAffirmET.getText().toString().replace(" ", "");
		boolean isCool = false;
		// Checks run in order (empty password, mismatch with confirmation, spaces, no network);
		// the first one that fails shows its toast and the method returns false.
		if (TextUtils.isEmpty(mPasswordStr)) {
			Toast.makeText(mActivity,
					ResourcesUtil.getString("hd_sdk_error_register_Password_1"),
					Toast.LENGTH_SHORT).show();
		} else {
			if (!mPasswordStr.equals(mPasswordAffirmStr)) {
				Toast.makeText(mActivity,
						ResourcesUtil.getString("hd_sdk_error_register_account_3"),
						Toast.LENGTH_SHORT).show();
			} else {
				if (mPasswordStr.contains(" ")) {
					Toast.makeText(mActivity,
							ResourcesUtil.getString("hd_sdk_error_register_space"),
							Toast.LENGTH_SHORT).show();
				} else {
					if (!NetWorkUtils.isNetworkConnected(mActivity)) {
						Toast.makeText(mActivity, ResourcesUtil.getString("hd_sdk_error_common_net"),
								Toast.LENGTH_SHORT).show();
					} else {
						isCool = true;
					}

				}
			}
		}
		return isCool;
	}
	/**
	 * 手机注册表单提交方法
	 */
	private void phoneRegister() {
		// Sends the phone, the code and the password saved by the last checkET; the loading dialog
		// shown in onStart is hidden in both outcome callbacks.
		HDHttpRequest.phoneRegister(mActivity, mPhoneStr, mCodeStr,
				mPasswordStr,new HDHttpRequest.OnRequestListener<LoginInfoDto>() {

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
					public void onSuccess(int statCode, LoginInfoDto info) {
						((HDMainDialogFragmentActivity)
								mActivity).hideLoadingDialogFragment();
						// This page is not dismissed here; closing the dialogs is left to the
						// login listener or the host.
						String uid = info.getUid();
						String token = info.getToken();
						String username = info.getUsername();
						String nickname = info.getNickname();
						String phone = info.getPhone();
						int type = info.getType();
						
						// Uses the listener stored on the HDOfficialMobile singleton, which must
						// already be set before registration completes.
						HDOfficialMobile.getInstance().mHDLoginListener.onSuccess(mActivity, username, uid, token,nickname,phone,type);

					}

					@Override
					public void onFailed(int statCode, String content) {
						((HDMainDialogFragmentActivity)
								mActivity).hideLoadingDialogFragment();
						// The server's failure text is shown as it is, and the inputs stay filled
						// so the user can retry.
						Toast.makeText(mActivity, content,
								Toast.LENGTH_SHORT).show();
					}
				});
	}

}
