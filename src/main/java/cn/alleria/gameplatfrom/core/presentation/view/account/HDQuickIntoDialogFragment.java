/*
 * First dialog of the login flow, opened when no account is stored, offering close, quick start
 * and account login. Clicks hand off to the host HDMainDialogFragmentActivity through
 * changeDialogFragment, which adds the next dialog on top of this one. A button-state value from
 * AppInfoUtils decides whether the user may leave: any value other than "0" hides the close button
 * and swallows the back key. Leaving by close or by cancel finishes the whole host activity.
 */
package cn.alleria.gameplatfrom.core.presentation.view.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import cn.alleria.gameplatfrom.core.presentation.view.base.BaseDialogFragment;
import cn.alleria.gameplatfrom.core.utils.AppInfoUtils;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

import com.umeng.analytics.MobclickAgent;

public class HDQuickIntoDialogFragment extends BaseDialogFragment implements
		View.OnClickListener, DialogInterface.OnKeyListener {

	private Activity mActivity;
	private ImageButton mCloseBtn;
	private Button mQuickIntoBtn;
	private Button mAccountBtn;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				ResourcesUtil.getLayout("hd_sdk_dialog_quick_into"), container,
				false);
		initView(view);
		initData();
		initEvent();
		return view;
	}

	@Override
	protected void initView(View view) {
		mCloseBtn = (ImageButton) view.findViewById(ResourcesUtil
				.getId("hd_sdk_quick_into_close_ImageButton"));
		mQuickIntoBtn = (Button) view.findViewById(ResourcesUtil
				.getId("hd_sdk_quick_into_kuaisu_Button"));
		mAccountBtn = (Button) view.findViewById(ResourcesUtil
				.getId("hd_sdk_quick_into_account_Button"));
	}

	@Override
	protected void initData() {
		// Records an analytics event each time the view is created.
		MobclickAgent.onEvent(mActivity, "Select_Login");
		if (!"0".equals(AppInfoUtils.getButtonState(mActivity))) {
			mCloseBtn.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initEvent() {
		mCloseBtn.setOnClickListener(this);
		mQuickIntoBtn.setOnClickListener(this);
		mAccountBtn.setOnClickListener(this);
		// The key listener lets onKey intercept the back key before the dialog would be cancelled.
		getDialog().setOnKeyListener(this);
	}

	public static HDQuickIntoDialogFragment newInewInstance(Bundle bundle) {
		HDQuickIntoDialogFragment hdQuickIntoDialogFragment = new HDQuickIntoDialogFragment();

		hdQuickIntoDialogFragment.setArguments(bundle);
		hdQuickIntoDialogFragment.setStyle(STYLE_NORMAL,
				ResourcesUtil.getStyle("hd_sdk_mian_dialog"));
		return hdQuickIntoDialogFragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling the dialog, for example with back when that is allowed, ends the host
		// activity and not just this dialog.
		mActivity.finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourcesUtil.getId("hd_sdk_quick_into_close_ImageButton")) {
			mActivity.finish();
		} else if (v.getId() == ResourcesUtil
				.getId("hd_sdk_quick_into_kuaisu_Button")) {
			// Quick start records its own event and opens the hint dialog, while the account
			// button opens the login dialog with no arguments.
			MobclickAgent.onEvent(mActivity, "Quick_Start");
			((HDMainDialogFragmentActivity) mActivity).changeDialogFragment(
					"HDQuickIntoHintFragment", null);
		} else if (v.getId() == ResourcesUtil
				.getId("hd_sdk_quick_into_account_Button")) {
			((HDMainDialogFragmentActivity) mActivity).changeDialogFragment(
					"HDLoginDialogFragment", null);
		}
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the back key, so the dialog is not cancelled and onCancel is
			// not reached. With state "0" the method returns false, and the default back handling
			// cancels the dialog.
			if (!"0".equals(AppInfoUtils.getButtonState(mActivity))) {
				return true;
			}

		}
		return false;
	}

}
