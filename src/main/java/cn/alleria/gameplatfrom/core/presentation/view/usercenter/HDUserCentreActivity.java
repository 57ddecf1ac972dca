/*
 * Hosts the user-centre screens in a single container, swapping fragments by tag and pushing each
 * one onto the back stack. It implements the listener interfaces that the fragments reach by
 * casting their activity, and it also provides the loading dialog and a database helper. The first
 * screen depends on the intent extras: binding phone when TAG_TYPE equals TAG_BINDING_PHONE,
 * otherwise home. Back, whether from the system or from back(), pops one screen, or finishes the
 * activity when only the first screen is left.
 */
package cn.alleria.gameplatfrom.core.presentation.view.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.alleria.gameplatfrom.core.module.db.HDDBMaster;
import cn.alleria.gameplatfrom.core.presentation.presenter.HDOfficialMobile;
import cn.alleria.gameplatfrom.core.presentation.view.account.HDLoadingDialogFragment;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseActivity;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseFragment;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

/**
 * 类描述：用户中心
 */

public class HDUserCentreActivity extends BaseActivity implements
		HDHomeFragment.HDHomepageFragmentListener,
		HDChangeNickNameFragment.HDChangeNickNameFragmentListener,
		HDBindingPhoneFragment.HDBindingPhoneFragmentFragmentListener,
		HDChangePasswordFragment.HDChangePasswordFragmentListener {

	/**
	 * Key in the intent extras that initData reads to choose the first screen.
	 */
	public static final String TAG_TYPE = "tag_type";
	private static final String TAG_HOME = "HDHomeFragment";
	private static final String TAG_NICK_NAME = "HDChangeNickNameFragment";
	private static final String TAG_PASS_WORD = "HDChangePasswordFragment";
	public static final String TAG_BINDING_PHONE = "HDBindingPhoneFragment";
	private static final String TAG_PAY_ORDER_LIST = "HDPayOrderListFragment";
	/**
	 * Each field holds only the newest instance of its screen, because changeFragment creates a
	 * new fragment on every visit.
	 */
	private BaseFragment hdHomeFragment = null;
	private BaseFragment hdChangeNickNameFragment = null;
	private BaseFragment hdChangePasswordFragment = null;
	private BaseFragment hdBindingPhoneFragment = null;
	private BaseFragment hdPayOrderListFragment = null;
	/**
	 * Holds only the dialog shown most recently. hideLoadingDialogFragment dismisses that one, so
	 * a dialog must have been shown before hide is called.
	 */
	private HDLoadingDialogFragment mHLoadingDialogFragment; // 加载等待

	/**
	 * The intent extras; every screen is given these as its arguments.
	 */
	private Bundle mBundle;

	private HDDBMaster mHDDBMaster;

	private FragmentManager mFragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourcesUtil
				.getLayout("hd_sdk_user_centre_root"));
		initView();
		initData();
		initEvent();
	}
	@Override
	protected void initView() {
	}


	@Override
	protected void initData() {
		mBundle = getIntent().getExtras();
		// Opens the helper on this database file name; fragments can get it through getDBMaster.
		mHDDBMaster = new HDDBMaster(this,
				"gameplatfrom_sdk.db");
		mFragmentManager = getSupportFragmentManager();
		// Without intent extras no fragment is added, and the container stays empty. A recreated
		// activity gets its pages back with the restored back stack.
		if (mBundle != null && mFragmentManager.getBackStackEntryCount() == 0) {
			if (TAG_BINDING_PHONE.equals(mBundle.getString(TAG_TYPE))) {
				intoBindingPhone(mBundle);
			} else {
				// Any value of TAG_TYPE other than the binding-phone tag, including none, opens
				// home.
				changeFragment(TAG_HOME, mBundle);
			}
		}
	}

	public HDDBMaster getDBMaster() {
		return mHDDBMaster;
	}
	@Override
	protected void initEvent() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void showLoadingDialogFragment(String msg,
			HDLoadingDialogFragment.TimeOutListener listener) {
		Bundle bundle = new Bundle();
		bundle.putString("msg", msg);
		mHLoadingDialogFragment = HDLoadingDialogFragment
				.newInewInstance(bundle);
		mHLoadingDialogFragment.setMessage(msg);
		mHLoadingDialogFragment.setTimeOutListener(listener);
		// The dialog is added by tag with no container, and commitAllowingStateLoss keeps this
		// from throwing if it runs after the state has been saved.
		getSupportFragmentManager().beginTransaction()
				.add(mHLoadingDialogFragment, "CYMGLoadingDialogFragment")
				.commitAllowingStateLoss();
	}

	public void hideLoadingDialogFragment() {
		mHLoadingDialogFragment.dismissDialog();
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	private void goBack() {
		// Every changeFragment call pushes a back-stack entry, so the first screen is entry 1.
		// Going back from it, or from an empty container, finishes the activity.
		if (mFragmentManager.getBackStackEntryCount() <= 1) {
			finish();
		} else {
			mFragmentManager.popBackStack();
		}
	}

	private void changeFragment(String tag, Bundle bundle) {
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		// Every branch creates a new fragment and replaces the same container.
		if (tag.equals(TAG_HOME)) {
			hdHomeFragment = new HDHomeFragment();
			hdHomeFragment.setArguments(bundle);
			transaction.replace(
					ResourcesUtil.getId("hd_sdk_user_centre_root_framelayout"),
					hdHomeFragment, tag);
		} else if (tag.equals(TAG_NICK_NAME)) {
			hdChangeNickNameFragment = new HDChangeNickNameFragment();
			hdChangeNickNameFragment.setArguments(bundle);
			transaction.replace(
					ResourcesUtil.getId("hd_sdk_user_centre_root_framelayout"),
					hdChangeNickNameFragment, tag);
		} 
		else if (tag.equals(TAG_PASS_WORD)) {
			hdChangePasswordFragment = new HDChangePasswordFragment();
			hdChangePasswordFragment.setArguments(bundle);
			transaction.replace(
					ResourcesUtil.getId("hd_sdk_user_centre_root_framelayout"),
					hdChangePasswordFragment, tag);
		} 
		
		else if (tag.equals(TAG_BINDING_PHONE)) {
			hdBindingPhoneFragment= new HDBindingPhoneFragment();
			hdBindingPhoneFragment.setArguments(bundle);
			transaction.replace(ResourcesUtil.getId("hd_sdk_user_centre_root_framelayout"),
					hdBindingPhoneFragment, tag);
		} 
		else if (tag.equals(TAG_PAY_ORDER_LIST)) {
			hdPayOrderListFragment= new HDPayOrderListFragment();
			hdPayOrderListFragment.setArguments(bundle);
			transaction.replace(
					ResourcesUtil.getId("hd_sdk_user_centre_root_framelayout"),
					hdPayOrderListFragment, tag);
		} 
		// Each call adds one entry named by its tag, and goBack counts these entries.
		transaction.addToBackStack(tag);
		// Allowing state loss means a change made after onSaveInstanceState does not throw, but it
		// may be missing when the activity is restored.
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void close() {
		finish();
	}

	@Override
	public void intoChangeNickName(Bundle bundle) {
		// Forwards the activity's own extras, so the action code in the fragment's bundle does not
		// reach the new screen; the same holds for the three methods below.
		changeFragment(TAG_NICK_NAME, mBundle);
	}

	@Override
	public void intoChangePassword(Bundle bundle) {
		changeFragment(TAG_PASS_WORD, mBundle);
	}

	@Override
	public void intoBindingPhone(Bundle bundle) {
		changeFragment(TAG_BINDING_PHONE, mBundle);
	}

	@Override
	public void intoPayList(Bundle bundle) {
		changeFragment(TAG_PAY_ORDER_LIST, mBundle);
	}

	@Override
	public void logout(Bundle bundle) {
		// The session ends through the presenter singleton before the user centre closes.
		HDOfficialMobile.getInstance().logout(this);
		finish();
	}

	@Override
	public void back() {
		goBack();
	}

}
