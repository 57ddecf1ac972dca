/*
 * Collects an account name, a password and its confirmation, validates them, and registers the
 * account over HTTP. onCreateView runs initView, initData and initEvent in order: views and the
 * HDWarningDialog builder are created first, then both password fields start masked, then click
 * and editor listeners are attached. Submitting through the button or the keyboard's Go action
 * runs checkET, which fills the three string fields that userRegister then sends. On success the
 * loading dialog is hidden and a confirmation dialog is shown, and the new login reaches the
 * HDOfficialMobile login listener only when its OK button is tapped.
 */
package cn.alleria.gameplatfrom.core.presentation.view.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.alleria.gameplatfrom.core.module.http.HDHttpRequest;
import cn.alleria.gameplatfrom.core.presentation.model.LoginInfoDto;
import cn.alleria.gameplatfrom.core.presentation.presenter.HDOfficialMobile;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseDialogFragment;
import cn.alleria.gameplatfrom.core.utils.NetWorkUtils;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;
import cn.alleria.gameplatfrom.core.widgets.HDWarningDialog;

import com.umeng.analytics.MobclickAgent;

/**
 * 帐号注册页面
 */
public class HDResgisrForAccountFragment extends BaseDialogFragment implements View.OnClickListener, TextView.OnEditorActionListener {

	/**
	 * Host activity saved in onAttach and cast to HDMainDialogFragmentActivity for the loading
	 * dialog and fragment switching, so the host must be of that type.
	 */
	private Activity mActivity;
	private Bundle mBundle;
	/**
	 * True while both password fields are masked; it matches the masking set in initData, and each
	 * click on the state button flips it.
	 */
	private boolean isHidden = true;

	/**
	 * One builder is created in initView and reused for every successful registration.
	 */
	private HDWarningDialog.Builder mDialog;
	private ImageButton mBackBtn;
	private EditText mAccountET, mPasswordET, mAffirmET;
	/**
	 * Filled by checkET with spaces removed; userRegister reads mAccountStr and mPasswordStr, so
	 * checkET must run first.
	 */
	private String mAccountStr, mPasswordStr, mPasswordAffirmStr;
	private TextView mTreatyTV;
	private Button mStateBtn, mCommitBtn;

	/**
	 * Returns null until onCreateView has run initView.
	 */
	public EditText getmAccountET() {
		return mAccountET;
	}

	public EditText getmPasswordET() {
		return mPasswordET;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(ResourcesUtil.getLayout("hd_sdk_dialog_register_for_account"), container, false);

		initView(view);
		initData();
		initEvent();

		return view;
	}

	@Override
	protected void initView(View view) {
		mBackBtn = (ImageButton) view.findViewById(ResourcesUtil.getId("hd_sdk_register_account_back_ImageButton"));
		mAccountET = (EditText) view.findViewById(ResourcesUtil.getId("hd_sdk_register_account_account_EditText"));
		mPasswordET = (EditText) view.findViewById(ResourcesUtil.getId("hd_sdk_register_account_password_EditText"));
		mAffirmET = (EditText) view.findViewById(ResourcesUtil.getId("hd_sdk_register_account_password_affirm_EditText"));
		mTreatyTV = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_register_user_protocol"));
		mStateBtn = (Button) view.findViewById(ResourcesUtil.getId("hd_sdk_register_account_password_state_Button"));
		mCommitBtn = (Button) view.findViewById(ResourcesUtil.getId("hd_sdk_register_account_sumbit_Button"));

		// Uses mActivity, which onAttach has already set by the time onCreateView runs.
		mDialog = new HDWarningDialog.Builder(mActivity);
	}

	@Override
	protected void initData() {

		mBundle = getArguments();

		/** 给协议文字加下划线 */
		mTreatyTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		/** 设置初始化显示方式(little点) */
		mPasswordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
		// Both fields start masked, which matches the initial isHidden value of true.
		mAffirmET.setTransformationMethod(PasswordTransformationMethod.getInstance());
	}

	@Override
	protected void initEvent() {

		mTreatyTV.setOnClickListener(this);
		mCommitBtn.setOnClickListener(this);
		mAccountET.setOnEditorActionListener(this);
		mPasswordET.setOnEditorActionListener(this);
		mAffirmET.setOnEditorActionListener(this);
		mStateBtn.setOnClickListener(this);
		mBackBtn.setOnClickListener(this);

		// Both focus listeners are empty and react to nothing.
		mAccountET.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});

		mPasswordET.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
	}

	/**
	 * Builds the fragment with its arguments and dialog theme; style 0 is
	 * DialogFragment.STYLE_NORMAL.
	 */
	public static HDResgisrForAccountFragment newInewInstance(Bundle bundle) {

		HDResgisrForAccountFragment fragment = new HDResgisrForAccountFragment();
		fragment.setArguments(bundle);
		fragment.setStyle(0, ResourcesUtil.getStyle("hd_sdk_mian_dialog"));

		return fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// For Next, the password field moves focus to the confirmation field, and any other field
		// moves it to the password field. For example, Next on the account field goes to the
		// password field, and Next on the confirmation field goes back to the password field.
		switch (actionId) {
		case EditorInfo.IME_ACTION_NEXT:

			if (ResourcesUtil.getId("hd_sdk_register_account_password_EditText") == v.getId()) {

				mAffirmET.requestFocus();

			} else {

				mPasswordET.requestFocus();
			}

			break;

		// Go acts like the submit button: it validates the input first and sends the request only
		// if the input passes.
		case EditorInfo.IME_ACTION_GO:

			if (checkET()) {
				userRegister();
			}

			break;

		}

		// Returning true marks every editor action as handled, including the ones the switch
		// ignores.
		return true;
	}

	@Override
	public void onClick(View v) {
		// 返回
		if (v.getId() == ResourcesUtil.getId("hd_sdk_register_account_back_ImageButton")) {
			dismiss();
		}
		// 关闭
		else if (v.getId() == ResourcesUtil.getId("hd_sdk_register_account_close_ImageButton")) {
			mActivity.finish();
		}
		// 注册协议
		else if (v.getId() == ResourcesUtil.getId("hd_sdk_register_user_protocol")) {

			// The protocol page is opened by fragment name through the host activity, with
			// key_url_code set to 1.
			Bundle bundle = new Bundle();
			bundle.putInt("key_url_code", 1);
			((HDMainDialogFragmentActivity) mActivity)
					.changeDialogFragment("HDProtocolDialogFragment", bundle);
		}
		// 密码显示状态
		else if (v.getId() == ResourcesUtil.getId("hd_sdk_register_account_password_state_Button")) {

			// For example, the first click shows both passwords as plain text, sets the button
			// label to str_8 and sets isHidden to false; the second click masks them again and
			// restores the str_4 label.
			if (this.isHidden) {
				mPasswordET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				mAffirmET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

				mStateBtn.setText(ResourcesUtil.getString("hd_sdk_register_for_account_str_8"));

			} else {
				mPasswordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
				mAffirmET.setTransformationMethod(PasswordTransformationMethod.getInstance());

				mStateBtn.setText(ResourcesUtil.getString("hd_sdk_register_for_account_str_4"));
			}
			this.isHidden = !this.isHidden;
		}
		// 提交
		else if (v.getId() == ResourcesUtil.getId("hd_sdk_register_account_sumbit_Button")) {

			if (checkET()) {
				userRegister();
			}
		}
	}

	/**
	 * 检查传值
	 */
	private boolean checkET() {
		boolean result = false;

		// Every space is removed, not only the leading and trailing ones: " ab c " becomes "abc",
		// and that is what gets sent.
		mAccountStr = mAccountET.getText().toString().replace(" ", "");
		mPasswordStr = mPasswordET.getText().toString().replace(" ", "");
		mPasswordAffirmStr = mAffirmET.getText().toString().replace(" ", "");

		// The checks run in this order and the first one that fails shows its toast and stops.
		// Connectivity is checked last, so input errors are reported even when offline.
		if (TextUtils.isEmpty(mAccountStr)) {

			Toast.makeText(mActivity, ResourcesUtil.getString("hd_sdk_error_register_account_1"), Toast.LENGTH_SHORT).show();

		} else if (TextUtils.isEmpty(mPasswordStr)) {

			Toast.makeText(mActivity, ResourcesUtil.getString("hd_sdk_error_register_Password_1"), Toast.LENGTH_SHORT).show();

		} else if (!mPasswordStr.equals(mPasswordAffirmStr)) {

			Toast.makeText(mActivity, ResourcesUtil.getString("hd_sdk_error_register_account_3"), Toast.LENGTH_SHORT).show();

		} else if (!NetWorkUtils.isNetworkConnected(mActivity)) {

			Toast.makeText(mActivity, ResourcesUtil.getString("hd_sdk_error_common_net"), Toast.LENGTH_SHORT).show();

		} else {

			result = true;
		}
		return result;
	}

	/**
	 * 注册网络请求
	 */

	private void userRegister() {

		// Sends the values stored by checkET. The callbacks toggle the host's loading dialog
		// around the request.
		HDHttpRequest.accountRegister(mActivity, mAccountStr, mPasswordStr, new HDHttpRequest.OnRequestListener<LoginInfoDto>() {

			@Override
			public void onStart() {

				((HDMainDialogFragmentActivity) mActivity).showLoadingDialogFragment("", new HDLoadingDialogFragment.TimeOutListener() {

					@Override
					public void dismiss() {

					}

				});
			}

			@Override
			public void onSuccess(int statCode, LoginInfoDto info) {

				((HDMainDialogFragmentActivity) mActivity).hideLoadingDialogFragment();
				// 统计Event注册成功数量
				MobclickAgent.onEvent(mActivity, "Account_Register_Success");

				// Declared final so the OK button's anonymous listener can capture them.
				final String uid = info.getUid();
				final String token = info.getToken();
				final String account = info.getUsername();
				final String nickname = info.getNickname();
				final String phone = info.getPhone();
				final int type=info.getType();

				// Title, message and button are set again on the shared builder on each success
				// before create builds a new dialog.
				mDialog.setTitle(ResourcesUtil.getString("hd_sdk_register_for_account_str_9"));
				mDialog.setMessage(ResourcesUtil.getString("hd_sdk_register_for_account_str_10"));
				mDialog.setPositiveButton(ResourcesUtil.getString("hd_sdk_ok"), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// The login is reported only after the user confirms, and then the dialog
						// is closed.
						HDOfficialMobile.getInstance().mHDLoginListener.onSuccess(mActivity, account, uid, token, nickname, phone,type);
						dialog.dismiss();
					}
				});

				mDialog.create().show();

			}

			@Override
			public void onFailed(int statCode, String content) {

				((HDMainDialogFragmentActivity) mActivity).hideLoadingDialogFragment();

				// The server-supplied failure text is shown unchanged.
				Toast.makeText(mActivity, content, Toast.LENGTH_SHORT).show();
			}

		});
	}
}
