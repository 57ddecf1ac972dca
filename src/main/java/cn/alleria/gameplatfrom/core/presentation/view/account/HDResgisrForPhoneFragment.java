/*
 * Takes a phone number, validates it, asks the server to send an SMS code, and then moves on to
 * the verification step. onCreateView finds the views and attaches listeners through initView,
 * initData and initEvent. Both the code button and the keyboard's Go action run checkET, which
 * stores the space-stripped number in mPhoneStr; phoneRegister then calls
 * HDHttpRequest.phoneSendSMS with that number. On success the host activity swaps to
 * HDResgisrForPhoneVerificationFragment and passes the number under "phone_number". On failure the
 * server message is shown as a toast.
 */
package cn.alleria.gameplatfrom.core.presentation.view.account;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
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
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseDialogFragment;
import cn.alleria.gameplatfrom.core.utils.NetWorkUtils;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

import com.umeng.analytics.MobclickAgent;

/**
 * 手机号注册页面
 */
public class HDResgisrForPhoneFragment extends BaseDialogFragment implements
		View.OnClickListener, TextView.OnEditorActionListener {

	/**
	 * Host activity saved in onAttach. Request callbacks cast it to HDMainDialogFragmentActivity,
	 * so the host must be of that type.
	 */
	private Activity mActivity;
	private Bundle mBundle;

	private ImageButton mBackBtn;
	private Button mCommitBtn;
	private EditText mPhoneET;
	/**
	 * Set by checkET, then read by phoneRegister and passed on in the success bundle.
	 */
	private String mPhoneStr;

	/**
	 * Returns the phone field; it is null until initView has run.
	 */
	public EditText getmAccountET() {
		return mPhoneET;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(ResourcesUtil
				.getLayout("hd_sdk_dialog_register_for_phone"), container, false);

		initView(view);
		initData();
		initEvent();

		return view;
	}

	@Override
	protected void initView(View view) {
		mBackBtn = (ImageButton) view.findViewById(ResourcesUtil
				.getId("hd_sdk_register_phone_back_ImageButton"));
		mPhoneET = (EditText) view.findViewById(ResourcesUtil
				.getId("hd_sdk_register_account_phone_EditText"));
		mCommitBtn = (Button) view.findViewById(ResourcesUtil
				.getId("hd_sdk_register_phone_code_Button"));
	}

	@Override
	protected void initData() {

		mBundle = getArguments();
	}

	@Override
	protected void initEvent() {

		mCommitBtn.setOnClickListener(this);
		mPhoneET.setOnEditorActionListener(this);
		mBackBtn.setOnClickListener(this);

		// The focus listener is empty.
		mPhoneET.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
	}

	/**
	 * Builds the fragment with its arguments and dialog theme; style 0 is
	 * DialogFragment.STYLE_NORMAL.
	 */
	public static HDResgisrForPhoneFragment newInewInstance(Bundle bundle) {

		HDResgisrForPhoneFragment fragment = new HDResgisrForPhoneFragment();
		fragment.setArguments(bundle);
		fragment.setStyle(0, ResourcesUtil.getStyle("hd_sdk_mian_dialog"));

		return fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only Go is acted on, but true is returned for every action, so all of them count as
		// handled.
		switch (actionId) {
		case EditorInfo.IME_ACTION_GO:

			if (checkET()) {

				phoneRegister();
			}

			break;

		}

		return true;
	}

	@Override
	public void onClick(View v) {
		// 返回
		if (v.getId() == ResourcesUtil
				.getId("hd_sdk_register_phone_back_ImageButton")) {
			dismiss();
		}
		// 提交
		else if (v.getId() == ResourcesUtil
				.getId("hd_sdk_register_phone_code_Button")) {

			// The analytics event is recorded on every tap before validation, so taps that fail
			// the checks are counted too.
			MobclickAgent.onEvent(mActivity, "Get_Code_Bu");

			if (checkET()) {
				phoneRegister();
			}
		}
	}

	/**
	 * 检查传值
	 */
	private boolean checkET() {

		boolean result = false;

		// Every space is removed, so "12 34" becomes "1234".
		mPhoneStr = mPhoneET.getText().toString().replace(" ", "");

		// An empty number is rejected before connectivity is checked; only the first failure is
		// shown.
		if (TextUtils.isEmpty(mPhoneStr)) {

			Toast.makeText(mActivity,
					ResourcesUtil.getString("hd_sdk_error_phone_register_account_2"),
					Toast.LENGTH_SHORT).show();

		} else if (!NetWorkUtils.isNetworkConnected(mActivity)) {

			Toast.makeText(mActivity,
					ResourcesUtil.getString("hd_sdk_error_common_net"),
					Toast.LENGTH_SHORT).show();

		} else {

			result = true;
		}

		return result;
	}

	/**
	 * 手机注册网络请求
	 */
	private void phoneRegister() {

		// Sends the number stored by checkET. The callbacks show the host's loading dialog on
		// start and hide it on either outcome.
		HDHttpRequest.phoneSendSMS(mActivity, mPhoneStr, "0", new HDHttpRequest.OnRequestListener<String>() {

			@Override
			public void onStart() {

				((HDMainDialogFragmentActivity) mActivity)
						.showLoadingDialogFragment("", new HDLoadingDialogFragment.TimeOutListener() {

							@Override
							public void dismiss() {

							}

						});
			}

			@Override
			public void onSuccess(int statCode, String info) {

				((HDMainDialogFragmentActivity) mActivity)
						.hideLoadingDialogFragment();

				Bundle bundle = new Bundle();
				// The verification step receives the same space-stripped number that was sent to
				// the server.
				bundle.putString("phone_number", mPhoneStr);
				((HDMainDialogFragmentActivity) mActivity).changeDialogFragment("HDResgisrForPhoneVerificationFragment", bundle);

			}

			@Override
			public void onFailed(int statCode, String content) {

				((HDMainDialogFragmentActivity) mActivity)
						.hideLoadingDialogFragment();

				// The server-supplied failure text is shown unchanged, and the user stays on this
				// page.
				Toast.makeText(mActivity, content, Toast.LENGTH_SHORT).show();
			}

		});
	}

}
