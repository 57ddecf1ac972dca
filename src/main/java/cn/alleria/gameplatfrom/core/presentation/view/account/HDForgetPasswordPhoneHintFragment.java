/*
 * Confirmation dialog shown after a successful phone reset. Its single OK text asks the host
 * activity to switch to the login dialog, while cancelling only dismisses it. onCreateView binds
 * the view, then attaches the listener.
 */
package cn.alleria.gameplatfrom.core.presentation.view.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alleria.gameplatfrom.core.presentation.view.base.BaseDialogFragment;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

/**
 * 忘记密码界面点击手机找回密码后跳出点击确定的对话框
 * 
 */
public class HDForgetPasswordPhoneHintFragment extends BaseDialogFragment
        implements View.OnClickListener {

    /**
     * Saved in onAttach. The OK click casts it to HDMainDialogFragmentActivity, so the host must
     * be that type.
     */
    private Activity mActivity;

    private TextView mBackBtn;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater
                .inflate(
                        ResourcesUtil
                                .getLayout("hd_sdk_dialog_forget_password_phone_hint"),
                        container, false);
        initView(view);
        initData();
        initEvent();
        return view;

    }

    @Override
    protected void initView(View view) {
        // Despite its name, mBackBtn is bound to the OK text view.
        mBackBtn = (TextView) view.findViewById(ResourcesUtil
                .getId("hd_sdk_dialog_forget_password_phone_hint_ok"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        mBackBtn.setOnClickListener(this);

    }

    /**
     * Builds the fragment with the given arguments and the shared dialog style looked up by name.
     */
    public static HDForgetPasswordPhoneHintFragment newInewInstance(
            Bundle bundle) {
        HDForgetPasswordPhoneHintFragment fg = new HDForgetPasswordPhoneHintFragment();
        fg.setArguments(bundle);
        fg.setStyle(STYLE_NORMAL,
                ResourcesUtil.getStyle("hd_sdk_mian_dialog"));
        return fg;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancel only dismisses the dialog and does not move on to the login dialog the way OK
        // does.
        this.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the OK text has a listener, so this is the only id handled.
        if (v.getId() == ResourcesUtil
                .getId("hd_sdk_dialog_forget_password_phone_hint_ok")) {
            ((HDMainDialogFragmentActivity) mActivity).changeDialogFragment(
                    "HDLoginDialogFragment", null);
        }
    }
}
