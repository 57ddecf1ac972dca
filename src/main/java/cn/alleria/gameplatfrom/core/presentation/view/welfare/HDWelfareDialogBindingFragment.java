/*
 * Shows a dialog with two buttons. OK closes it. The bind button logs a Umeng analytics event,
 * starts HDUserCentreActivity with a single "tag_type" extra set to "HDBindingPhoneFragment", and
 * then closes the dialog. The layout and view ids are looked up by name through ResourcesUtil at
 * runtime, not through compiled R constants.
 */
package cn.alleria.gameplatfrom.core.presentation.view.welfare;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.alleria.gameplatfrom.core.presentation.view.base.BaseDialogFragment;
import cn.alleria.gameplatfrom.core.presentation.view.usercenter.HDUserCentreActivity;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

import com.umeng.analytics.MobclickAgent;

/**
 * 显示未绑定手机界面
 */
public class HDWelfareDialogBindingFragment extends BaseDialogFragment implements
		View.OnClickListener {
	/**
	 * Captured in onAttach. It is the Context for the analytics event and the Intent, so it is
	 * only set once the fragment is attached.
	 */
	private Activity mActivity;
	private Button mBindingBtn;// 绑定按钮
	private Button mOkBtn;//确认按钮
	private Bundle mBundle;

	public HDWelfareDialogBindingFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				ResourcesUtil
						.getLayout("hd_sdk_welfare_dialog_binding_phone"),
				container, false);
		// The order matters: initEvent sets listeners on the buttons that initView just found, so
		// running it first would hit null fields.
		initView(view);
		initData();
		initEvent();
		return view;
	}

	@Override
	protected void initView(View v) {
		mBindingBtn = (Button) v.findViewById(ResourcesUtil
				.getId("hd_sdk_welfare_dialog_binding_Button"));
		mOkBtn = (Button) v.findViewById(ResourcesUtil.getId("hd_sdk_welfare_dialog_binding_ok_Button"));

	}

	@Override
	protected void initData() {
		mBundle = getArguments();
	}

	@Override
	protected void initEvent() {
		mBindingBtn.setOnClickListener(this);
		mOkBtn.setOnClickListener(this);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// A cancel from the back key or an outside touch also dismisses the fragment, so it does
		// not stay in the fragment manager.
		dismiss();
	}

	@Override
	public void onClick(View v) {
		// Ids are resolved by name on each click, so these names must match the ones used in
		// initView for the branches to fire.
		if(v.getId() == ResourcesUtil.getId("hd_sdk_welfare_dialog_binding_ok_Button")){
			dismiss();
		}else if(v.getId() == ResourcesUtil.getId("hd_sdk_welfare_dialog_binding_Button")){
		    MobclickAgent.onEvent(mActivity, "Now_Binding");
		    Bundle bundle = new Bundle();
			bundle.putString("tag_type", "HDBindingPhoneFragment");
			Intent intent = new Intent(mActivity, HDUserCentreActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			// Dismissed after startActivity, so the dialog is already gone when the user returns
			// from the user centre.
			dismiss();
		}
	}
}
