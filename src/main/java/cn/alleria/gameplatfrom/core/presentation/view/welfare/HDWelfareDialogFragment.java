/*
 * Shows a claimed welfare code and a message, and lets the user copy the code. It reads
 * "welfare_code" and "welfare_msg" from the fragment arguments, which is the Bundle
 * HDWelfareGetFragment builds on a successful claim. initData fills the two TextViews. The copy
 * button puts the stored code on the system clipboard as plain text and shows a toast. OK, or a
 * cancel, only dismisses the dialog.
 */
package cn.alleria.gameplatfrom.core.presentation.view.welfare;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.alleria.gameplatfrom.core.presentation.view.base.BaseDialogFragment;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

import com.umeng.analytics.MobclickAgent;

/**
 * 领取福利hint界面
 */
@SuppressLint("NewApi")
public class HDWelfareDialogFragment extends BaseDialogFragment implements
		View.OnClickListener {
	private Activity mActivity;
	private Bundle mBundle;
	private TextView mCodeTxt;// 福利码
	private TextView mMsgTxt;// 提示信息
	private String mMsg;// 提示信息
	/**
	 * The raw code is kept here, so the copy button copies the argument value rather than reading
	 * it back from the TextView.
	 */
	private String mCode;// 福利码
	private Button mCopyBtn;// 复制按钮
	private Button mOkBtn;// 确定按钮

	public HDWelfareDialogFragment() {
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
				ResourcesUtil.getLayout("hd_sdk_welfare_dialog_hint"),
				container, false);
		initView(view);
		// initData runs after initView because it writes into the TextViews that initView looks
		// up.
		initData();
		initEvent();
		return view;
	}

	@Override
	protected void initView(View v) {
		mCopyBtn = (Button) v.findViewById(ResourcesUtil
				.getId("hd_sdk_welfare_dialog_copy_Button"));
		mOkBtn = (Button) v.findViewById(ResourcesUtil
				.getId("hd_sdk_welfare_dialog_ok_Button"));
		mCodeTxt = (TextView) v.findViewById(ResourcesUtil
				.getId("hd_sdk_welfare_dialog_code_TextView"));
		mMsgTxt = (TextView) v.findViewById(ResourcesUtil
				.getId("hd_sdk_welfare_dialog_exchange_TextView"));

	}

	@Override
	protected void initData() {
		mBundle = getArguments();
		// Without arguments both TextViews keep whatever the layout gives them, and mCode stays
		// null.
		if (mBundle != null) {
			mCode = mBundle.getString("welfare_code");
			mCodeTxt.setText(mCode);
			// The text is the resource "hd_sdk_welfare_str_14" followed directly by the argument,
			// with no separator. A message of "X" becomes that string plus "X".
			mMsg = mActivity.getResources().getString(
					ResourcesUtil.getString("hd_sdk_welfare_str_14"))
					+ mBundle.getString("welfare_msg");
			mMsgTxt.setText(mMsg);
		}
	}

	@Override
	protected void initEvent() {
		mCopyBtn.setOnClickListener(this);
		mOkBtn.setOnClickListener(this);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dismiss();
	}

	/**
	 * ClipboardManager and ClipData in android.content need API 11, which is why the NewApi lint
	 * check is suppressed.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		if (v.getId() == ResourcesUtil
				.getId("hd_sdk_welfare_dialog_ok_Button")) {
			dismiss();
		} else if (v.getId() == ResourcesUtil
				.getId("hd_sdk_welfare_dialog_copy_Button")) {
		    MobclickAgent.onEvent(mActivity, "Copy_Bu");
			ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
	        // "text" is only the clip's label; the clip's content is mCode.
	        ClipData clip = ClipData.newPlainText("text", mCode);
	        clipboard.setPrimaryClip(clip);
			// ResourcesUtil.getString returns a resource id, as the getResources().getString call
			// in initData shows, so Toast resolves the text itself.
			Toast.makeText(mActivity, ResourcesUtil.getString("hd_sdk_welfare_str_17"), Toast.LENGTH_LONG).show();
		}
	}
}
