/*
 * Lets the signed-in user change their password. Three masked fields take the old, new and
 * confirmation passwords, and a state button toggles them between masked and plain text. The OK
 * button, and the Go action on the confirmation field, run checkET, which copies the fields into
 * mOldStr, mNewStr and mAffirmStr. updatePassword then sends the uid with the old and new values
 * through HDHttpRequest.updatePassword. On success, the returned string is saved as the account's
 * token in the host's database, and a dialog leads back. The host must be both an
 * HDUserCentreActivity and an HDChangePasswordFragmentListener, since mContext is cast to each.
 */
package cn.alleria.gameplatfrom.core.presentation.view.usercenter;

import android.app.Activity;
import android.content.DialogInterface;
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

import cn.alleria.gameplatfrom.core.module.db.HDAccDto;
import cn.alleria.gameplatfrom.core.module.http.HDHttpRequest;
import cn.alleria.gameplatfrom.core.presentation.view.account.HDLoadingDialogFragment;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseFragment;
import cn.alleria.gameplatfrom.core.utils.KeyboardUtil;
import cn.alleria.gameplatfrom.core.utils.NetWorkUtils;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;
import cn.alleria.gameplatfrom.core.utils.SPUserInfoUtil;
import cn.alleria.gameplatfrom.core.widgets.HDWarningDialog;

public class HDChangePasswordFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener {
	private Activity mContext;
	private View mTitle;
	private ImageButton mBackImgBtn;
	private TextView mTitleName;
	private Bundle mBundle;
	private ImageButton mCloseImgBtn;
	private TextView mNickName;
	private EditText mOld;
	private EditText mNew;
	private EditText mAffirm;
	private Button mOk;
	private Button mState;
	private String mUid;
	private String mOldStr;
	private String mNewStr;
	private String mAffirmStr;
	/**
	 * True while the three fields are masked. It starts true to match the transformation initData
	 * applies, and the state button flips it after each swap.
	 */
	private boolean isHidden = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored here because initView already needs it for the title string, and every handler
		// casts it to the host activity.
		mContext = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views must exist before initData sets their text and masking and before initEvent
		// attaches listeners, so this order is required.
		View view = inflater.inflate(ResourcesUtil.getLayout("hd_sdk_user_centre_change_password"), container, false);
		initView(view);
		initData();
		initEvent();
		return view;
	}

	private void initView(View view) {
		mTitle = view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_password_title"));
		mBackImgBtn = (ImageButton) mTitle.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_back"));
		mTitleName = (TextView) mTitle.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_textview"));
		mCloseImgBtn = (ImageButton) mTitle.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_close"));
		// The shared title bar's close button is hidden here, leaving back as the only exit.
		mCloseImgBtn.setVisibility(View.GONE);
		mTitleName.setText(mContext.getString(ResourcesUtil.getString("hd_sdk_user_centre_home_str_5")));

		mNickName = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_password_nick_name_TextView"));
		mOld = (EditText) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_password_old_EditText"));
		mNew = (EditText) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_password_new_EditText"));
		mAffirm = (EditText) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_password_affirm_EditText"));
		mOk = (Button) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_password_ok_Button"));
		mState = (Button) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_password_state_Button"));
	}

	@Override
	protected void initData() {
		mBundle = getArguments();
		String name = SPUserInfoUtil.getNickName(mContext);
		mUid = SPUserInfoUtil.getUid(mContext);
		if (null != name && !"".equals(name)) {
			mNickName.setText(name);
		}
		// All three fields start masked, so what is typed stays hidden until the state button is
		// pressed.
		mOld.setTransformationMethod(PasswordTransformationMethod.getInstance());
		mNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
		mAffirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
	}

	@Override
	protected void initEvent() {
		mBackImgBtn.setOnClickListener(this);
		mOk.setOnClickListener(this);
		// Only the confirmation field submits on the keyboard's Go action; the old and new fields
		// have no editor listener.
		mAffirm.setOnEditorActionListener(this);
		mState.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_title_back")) {
			if(KeyboardUtil.isImeShow(mContext)){
				KeyboardUtil.hideIme(mContext);
			}
			((HDChangePasswordFragmentListener) mContext).back();
		} else if (v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_password_state_Button")) {
			// HideReturnsTransformationMethod shows the text plainly, and the button label
			// switches with each tap. For example, starting masked, one tap reveals all three
			// fields and a second tap masks them again.
			if (isHidden) {
				mOld.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				mNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				mAffirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				mState.setText(ResourcesUtil.getString("hd_sdk_register_for_account_str_8"));
			} else {
				mOld.setTransformationMethod(PasswordTransformationMethod.getInstance());
				mNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
				mAffirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
				mState.setText(ResourcesUtil.getString("hd_sdk_register_for_account_str_4"));
			}
			isHidden = !isHidden;
		} else if (v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_password_ok_Button")) {
			if (checkET()) {
				updatePassword();
			}
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_GO:
			if (checkET()) {
				updatePassword();
			}
			break;
		default:
			break;
		}
		// Returning true consumes every editor action; only Go leads to validation and a request.
		return true;
	}

	private void updatePassword() {
		// The request uses the strings checkET stored on its last successful run rather than
		// re-reading the fields.
		HDHttpRequest.updatePassword(mContext, mUid, mOldStr, mNewStr, new HDHttpRequest.OnRequestListener<String>() {
			@Override
			public void onSuccess(int statusCode, String result) {
				if (!mContext.isFinishing()) {
					((HDUserCentreActivity) mContext).hideLoadingDialogFragment();
				}
				// The token is saved as soon as the server reports success, before the dialog is
				// built. The local record therefore changes even when the activity is finishing
				// and the dialog is not shown.
				HDAccDto bean = new HDAccDto();
				bean.setmUID(mUid);
				bean.setmToken(result);
				((HDUserCentreActivity)mContext).getDBMaster().updateToken(bean);
				// Tapping OK only returns to the previous screen; nothing else is stored at that
				// point.
				HDWarningDialog.Builder dialog = new HDWarningDialog.Builder(mContext);
				dialog.setTitle(ResourcesUtil.getString("hd_sdk_quick_into_str_2"));
				dialog.setMessage(ResourcesUtil.getString("hd_sdk_user_centre_password_str_5"));
				dialog.setPositiveButton(ResourcesUtil.getString("hd_sdk_ok"),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								((HDChangePasswordFragmentListener) mContext).back();
								dialog.dismiss();
							}
						});
				if (!mContext.isFinishing()) {
					dialog.create().show();
				}
			}

			@Override
			public void onStart() {
				// The loading dialog is shown only while the activity is alive; onSuccess and
				// onFailed hide it again under the same guard.
				if (!mContext.isFinishing()) {
					((HDUserCentreActivity) mContext).showLoadingDialogFragment("",
							new HDLoadingDialogFragment.TimeOutListener() {

								@Override
								public void dismiss() {

								}
							});
				}
			}

			@Override
			public void onFailed(int statusCode, String content) {
				if (!mContext.isFinishing()) {
					((HDUserCentreActivity) mContext).hideLoadingDialogFragment();
				}
				// The server's failure text is shown unchanged.
				Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Checks in order and stops at the first failure with its own toast: old empty, new empty,
	 * confirmation empty, new and confirmation different, and no network. For example, new "abc1"
	 * with confirmation "abc2" gets the mismatch toast and returns false without any request; the
	 * comparison is exact and case-sensitive.
	 */
	private boolean checkET() {
		boolean result = false;
		// All three strings are captured before validating, so updatePassword sends exactly what
		// passed these checks.
		mOldStr = mOld.getText().toString();
		mNewStr = mNew.getText().toString();
		mAffirmStr = mAffirm.getText().toString();
		if (TextUtils.isEmpty(mOldStr)) {
			Toast.makeText(mContext, ResourcesUtil.getString("hd_sdk_user_centre_password_str_2"), Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(mNewStr)) {
			Toast.makeText(mContext, ResourcesUtil.getString("hd_sdk_user_centre_password_str_3"), Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(mAffirmStr)) {
			Toast.makeText(mContext, ResourcesUtil.getString("hd_sdk_user_centre_password_str_4"), Toast.LENGTH_SHORT)
					.show();
		} else if (!mNewStr.equals(mAffirmStr)) {
			Toast.makeText(mContext, ResourcesUtil.getString("hd_sdk_error_register_account_3"), Toast.LENGTH_SHORT)
					.show();
		}else if (!NetWorkUtils.isNetworkConnected(mContext)) {
			Toast.makeText(mContext, ResourcesUtil.getString("hd_sdk_error_common_net"), Toast.LENGTH_SHORT).show();
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Implemented by the host activity; the back button and the success dialog cast mContext to
	 * this type to leave the screen.
	 */
	public interface HDChangePasswordFragmentListener {
		void back();
	}
}
