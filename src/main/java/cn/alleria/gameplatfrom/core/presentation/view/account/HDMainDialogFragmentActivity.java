/*
 * Hosts the login flow's account dialogs and decides at start which one to open, or skips them by
 * validating a stored token. initView opens the local account database and reads the saved uid
 * from shared preferences. It then opens the quick-entry dialog, opens the switch-account dialog,
 * or calls tokenValidate for a stored account whose state is 1. Fragments move between screens by
 * calling changeDialogFragment on this activity, and wrap waits in showLoadingDialogFragment and
 * hideLoadingDialogFragment. A successful validation hands the server's login data to the listener
 * held by HDOfficialMobile, and a failure reopens the login dialog with the account filled in.
 */
package cn.alleria.gameplatfrom.core.presentation.view.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.alleria.gameplatfrom.core.module.db.HDAccDto;
import cn.alleria.gameplatfrom.core.module.db.HDDBMaster;
import cn.alleria.gameplatfrom.core.module.http.HDHttpRequest;
import cn.alleria.gameplatfrom.core.presentation.model.LoginInfoDto;
import cn.alleria.gameplatfrom.core.presentation.presenter.HDOfficialMobile;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseActivity;
import cn.alleria.gameplatfrom.core.utils.HDLog;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;
import cn.alleria.gameplatfrom.core.utils.SPUserInfoUtil;

import java.util.List;

public class HDMainDialogFragmentActivity extends BaseActivity {

	/**
	 * Same object as this, kept so the anonymous request listener in tokenValidate can reach this
	 * activity's methods through a cast.
	 */
	private Activity mActivity;
	private HDDBMaster mHDDBMaster;
	/**
	 * Holds the latest loading dialog; it starts null, so showLoadingDialogFragment must run
	 * before any call to hideLoadingDialogFragment.
	 */
	private HDLoadingDialogFragment mHLoadingDialogFragment;
	/**
	 * Each of these holds the most recent instance made for its tag in changeDialogFragment; a new
	 * call for the same tag overwrites the reference but does not remove the older fragment.
	 */
	private HDQuickIntoDialogFragment hdQuickIntoDialogFragment;
	private HDLoginDialogFragment hdLoginDialogFragment;
	private HDResgisrForAccountFragment hdResgisrForAccountFragment;
	private HDProtocolDialogFragment hdProtocolDialogFragment;
	private HDResgisrForPhoneFragment hdResgisrForPhoneFragment;
	private HDResgisrForPhoneVerificationFragment hdResgisrForPhoneVerificationFragment;
	private HDResgisrForPhonePasswordFragment hdResgisrForPhonePasswordFragment;
	private HDQuickIntoHintFragment hdQuickIntoHintFragment;
	private HDForgetPasswordFragment hdForgetPasswordFragment;
	private HDForgetPasswordHintFragment hdForgetPasswordHintFragment;
	private HDSwitchAccountDialogFragment hdSwitchAccountDialogFragment;

	private HDForgetPasswordPhoneFragment hdForgetPasswordPhoneFragment;
	private HDForgetPasswordPhoneHintFragment hdForgetPasswordPhoneHintFragment;

	/**
	 * Set by getUserSP; null or empty means no remembered account, which makes initView fall back
	 * to the entry at index 0 of the stored list.
	 */
	private String mUid;
	private String mType;

	/**
	 * Exposes the database opened in initView; null until onCreate has run.
	 */
	public HDDBMaster getmHDDBMaster() {
		return mHDDBMaster;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView does all the start-up work, choosing and opening the first dialog or starting
		// token validation; initData and initEvent are empty here.
		super.onCreate(savedInstanceState);
		initView();
		initData();
		initEvent();
	}

	@Override
	protected void initView() {

		mActivity = this;
		mHDDBMaster = new HDDBMaster(HDMainDialogFragmentActivity.this,
				"gameplatfrom_sdk.db");
		// Only an empty result is treated as first use; when no uid is saved, the entry at index 0
		// is the one tried.
		List<HDAccDto> list = mHDDBMaster.getAccList(-1);

		// Must run before the branch below, which reads mUid.
		getUserSP(HDMainDialogFragmentActivity.this);

		if (list.isEmpty()) {
			changeDialogFragment("HDQuickIntoDialogFragment", null);
		} else {
			if (!TextUtils.isEmpty(mUid)) {
				// Searches for the saved uid, and only a match whose state is 1 is validated.
				// Example: with saved uid u2 and list [u1 state 1, u2 state 0] no usable match is
				// found, so the switch-account dialog opens even though u1 has state 1.
				for (int i = 0; i < list.size(); i++) {
					if (mUid.equals(list.get(i).getmUID())
							&& list.get(i).getmState() == 1) {
						String uid = list.get(i).getmUID();
						String token = list.get(i).getmToken();
						String acc = list.get(i).getmAcc();
						String newNickname = list.get(i).getmNickName();
						String newPhone = list.get(i).getmPhone();
						int type = list.get(0).getmType();
						tokenValidate(uid, token, acc);
						// Returning here keeps the switch-account dialog below from also opening.
						return;
					}
				}

				changeDialogFragment("HDSwitchAccountDialogFragment", null);
			} else {
				// 判断登录账号的状态
				if (list.get(0).getmState() == 1) {
					String uid = list.get(0).getmUID();
					String token = list.get(0).getmToken();
					String acc = list.get(0).getmAcc();
					String newNickname = list.get(0).getmNickName();
					String newPhone = list.get(0).getmPhone();
					int type = list.get(0).getmType();
					tokenValidate(uid, token, acc);
				} else {
					// 切换账号
					changeDialogFragment("HDSwitchAccountDialogFragment", null);
				}
			}
		}

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void changeDialogFragment(final String tag, final Bundle bundle) {
		// Posting to the main looper lets callers on any thread use this, and the transaction runs
		// after the current main-thread work. commitAllowingStateLoss lets the add go through even
		// after the activity state has been saved.
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				HDLog.d("tag:" + tag);
				// Each known tag builds a new fragment from the bundle and adds it without
				// removing other fragments, so dialogs stack on top of each other. An unknown tag
				// does nothing, and a null tag throws inside the posted task.
				if (tag.equals("HDQuickIntoDialogFragment")) {
					hdQuickIntoDialogFragment = HDQuickIntoDialogFragment
							.newInewInstance(bundle);
					getSupportFragmentManager()
							.beginTransaction()
							.add(hdQuickIntoDialogFragment,
									"HDQuickIntoDialogFragment")
							.commitAllowingStateLoss();
				} else if (tag.equals("HDLoginDialogFragment")) {
					hdLoginDialogFragment = HDLoginDialogFragment
							.newInewInstance(bundle);
					getSupportFragmentManager()
							.beginTransaction()
							.add(hdLoginDialogFragment, "HDLoginDialogFragment")
							.commitAllowingStateLoss();
				} else if (tag.equals("HDResgisrForAccountFragment")) {
					hdResgisrForAccountFragment = HDResgisrForAccountFragment
							.newInewInstance(bundle);
					getSupportFragmentManager()
							.beginTransaction()
							.add(hdResgisrForAccountFragment,
									"HDResgisrForAccountFragment")
							.commitAllowingStateLoss();
				} else if (tag.equals("HDProtocolDialogFragment")) {
					hdProtocolDialogFragment = HDProtocolDialogFragment
							.newInewInstance(bundle);
					getSupportFragmentManager()
							.beginTransaction()
							.add(hdProtocolDialogFragment,
									"HDProtocolDialogFragment")
							.commitAllowingStateLoss();
				} else if (tag.equals("HDResgisrForPhoneFragment")) {
					hdResgisrForPhoneFragment = HDResgisrForPhoneFragment
							.newInewInstance(bundle);
					getSupportFragmentManager()
							.beginTransaction()
							.add(hdResgisrForPhoneFragment,
									"HDResgisrForPhoneFragment")
							.commitAllowingStateLoss();
				} else if (tag.equals("HDResgisrForPhoneVerificationFragment")) {
					hdResgisrForPhoneVerificationFragment = HDResgisrForPhoneVerificationFragment
							.newInewInstance(bundle);
					getSupportFragmentManager()
							.beginTransaction()
							.add(hdResgisrForPhoneVerificationFragment,
									"HDResgisrForPhoneVerificationFragment")
							.commitAllowingStateLoss();
				} else if (tag.equals("HDResgisrForPhonePasswordFragment")) {
					hdResgisrForPhonePasswordFragment = HDResgisrForPhonePasswordFragment
							.newInewInstance(bundle);
					getSupportFragmentManager()
							.beginTransaction()
							.add(hdResgisrForPhonePasswordFragment,
									"HDResgisrForPhonePasswordFragment")
							.commitAllowingStateLoss();
				} else if (tag.equals("HDQuickIntoHintFragment")) {
					hdQuickIntoHintFragment = HDQuickIntoHintFragment
							.newInewInstance(bundle);
					getSupportFragmentManager()
							.beginTransaction()
							.add(hdQuickIntoHintFragment,
									"HDQuickIntoHintFragment")
							.commitAllowingStateLoss();
				} else if (tag.equals("HDForgetPasswordFragment")) {
					hdForgetPasswordFragment = HDForgetPasswordFragment
							.newInewInstance(bundle);
					getSupportFragmentManager()
							.beginTransaction()
							.add(hdForgetPasswordFragment,
									"HDForgetPasswordFragment")
							.commitAllowingStateLoss();
				} else if (tag.equals("HDForgetPasswordHintFragment")) {
					hdForgetPasswordHintFragment = HDForgetPasswordHintFragment
							.newInewInstance(bundle);
					getSupportFragmentManager()
							.beginTransaction()
							.add(hdForgetPasswordHintFragment,
									"HDForgetPasswordHintFragment")
							.commitAllowingStateLoss();
				} else if (tag.equals("HDSwitchAccountDialogFragment")) {
					hdSwitchAccountDialogFragment = HDSwitchAccountDialogFragment
							.newInewInstance(bundle);
					getSupportFragmentManager()
							.beginTransaction()
							.add(hdSwitchAccountDialogFragment,
									"HDSwitchAccountDialogFragment")
							.commitAllowingStateLoss();
				} else if (tag.equals("HDForgetPasswordPhoneFragment")) {
					hdForgetPasswordPhoneFragment = HDForgetPasswordPhoneFragment
							.newInewInstance(bundle);
					getSupportFragmentManager()
							.beginTransaction()
							.add(hdForgetPasswordPhoneFragment,
									"HDForgetPasswordPhoneFragment")
							.commitAllowingStateLoss();
				} else if (tag.equals("HDForgetPasswordPhoneHintFragment")) {
					hdForgetPasswordPhoneHintFragment = HDForgetPasswordPhoneHintFragment
							.newInewInstance(bundle);
					getSupportFragmentManager()
							.beginTransaction()
							.add(hdForgetPasswordPhoneHintFragment,
									"HDForgetPasswordPhoneHintFragment")
							.commitAllowingStateLoss();
				}
			}
		});
	}

	public void showLoadingDialogFragment(String msg,
			HDLoadingDialogFragment.TimeOutListener timeOutListener) {
		// The message goes into the arguments and is also set directly through setMessage.
		Bundle b = new Bundle();
		b.putString("msg", msg);
		mHLoadingDialogFragment = HDLoadingDialogFragment.newInewInstance(b);

		mHLoadingDialogFragment.setMessage(msg);
		mHLoadingDialogFragment.setTimeOutListener(timeOutListener);

		// Unlike changeDialogFragment, this commit is not posted, and it uses its own fixed tag.
		getSupportFragmentManager()
				.beginTransaction()
				.add(mHLoadingDialogFragment, "CYMGLoadingDialogFragment")
				.commitAllowingStateLoss();
	}

	public void hideLoadingDialogFragment() {
		// Dismisses only the dialog from the most recent show call; one from an earlier call is no
		// longer referenced here.
		mHLoadingDialogFragment.dismissDialog();
	}

	private void getUserSP(Context context) {
		// Read again each time initView runs, so the choice of dialog follows the current
		// preferences.
		mUid = SPUserInfoUtil.getUid(context);
		mType = SPUserInfoUtil.getNickName(context);

	}

	/**
	 * 靜默登錄
	 */
	private void tokenValidate(final String uid, final String token,
			final String acc) {
		// The loading dialog shown in onStart is hidden in both onSuccess and onFailed.
		HDHttpRequest.tokenValidate(mActivity, uid, token,
				new HDHttpRequest.OnRequestListener<LoginInfoDto>() {
					@Override
					public void onStart() {
						((HDMainDialogFragmentActivity) mActivity)
								.showLoadingDialogFragment("",
										new HDLoadingDialogFragment.TimeOutListener() {

											@Override
											public void dismiss() {

											}
										});
					}

					@Override
					public void onSuccess(int statCode, LoginInfoDto info) {
						((HDMainDialogFragmentActivity) mActivity)
								.hideLoadingDialogFragment();
						String uid = info.getUid();
						String token = info.getToken();
						String username = info.getUsername();
						String nickname = info.getNickname();
						String phone = info.getPhone();
						int type = info.getType();

						// The data passed on comes from the server response, not from the stored
						// database row, and this activity is not finished here.
						HDOfficialMobile.getInstance().mHDLoginListener
								.onSuccess(mActivity, username, uid, token,
										nickname, phone, type);
					}

					@Override
					public void onFailed(int statCode, String content) {
						((HDMainDialogFragmentActivity) mActivity)
								.hideLoadingDialogFragment();
						// statCode -1 closes the activity without showing a dialog. Any other
						// failure reopens the login dialog with the stored account name under
						// "account" and shows a resource string as a toast.
						if (statCode == -1) {
							finish();
						} else {
							Bundle bundle = new Bundle();
							bundle.putString("account", acc);
							((HDMainDialogFragmentActivity) mActivity)
									.changeDialogFragment(
											"HDLoginDialogFragment", bundle);
							Toast.makeText(
									mActivity,
									ResourcesUtil
											.getString("hd_sdk_forget_password_str_6"),
									Toast.LENGTH_SHORT).show();
						}

					}
				});
	}
}
