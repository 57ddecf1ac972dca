/*
 * Shows the forgot-password choice dialog, where the user can close it, switch to resetting by
 * phone, or open the service centre. onCreateView inflates the layout, then runs initView,
 * initData and initEvent in that order, so the view fields are bound before listeners are
 * attached. All three controls share one click handler that compares the clicked view's id with
 * ids resolved by name. Cancelling the dialog finishes the host activity, while the back button
 * only dismisses the dialog.
 */
package cn.alleria.gameplatfrom.core.presentation.view.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.alleria.gameplatfrom.core.presentation.view.base.BaseDialogFragment;
import cn.alleria.gameplatfrom.core.presentation.view.service.HDServiceCentreActivity;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

/**
 * 忘记密码对话框，可选择手机找回密码或跳转到客服中心
 * 
 */
public class HDForgetPasswordFragment extends BaseDialogFragment implements
        View.OnClickListener {

    /**
     * Set in onAttach and used by onCancel and onClick. The phone branch casts it to
     * HDMainDialogFragmentActivity, so the host must be that type or the click throws
     * ClassCastException.
     */
    private Activity mActivity;

    private ImageButton mBackBtn;
    private LinearLayout mPhoneBtn;
    private LinearLayout mServiceBtn;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View view = inflater.inflate(
                ResourcesUtil.getLayout("hd_sdk_dialog_forget_password"),
                container, false);
        initView(view);
        initData();
        initEvent();
        return view;

    }

    @Override
    protected void initView(View view) {
        mBackBtn = (ImageButton) view
                .findViewById(ResourcesUtil
                        .getId("hd_sdk_forget_password_back_ImageButton"));
        mPhoneBtn = (LinearLayout) view.findViewById(ResourcesUtil
                .getId("hd_sdk_forget_password_phone_linear"));
        mServiceBtn = (LinearLayout) view.findViewById(ResourcesUtil
                .getId("hd_sdk_forget_password_service_linear"));

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mBackBtn.setOnClickListener(this);
        mPhoneBtn.setOnClickListener(this);
        mServiceBtn.setOnClickListener(this);
    }

    /**
     * Builds the fragment with the given arguments and the dialog style looked up by name, so
     * every instance gets the same look.
     */
    public static HDForgetPasswordFragment newInewInstance(Bundle bundle) {
        HDForgetPasswordFragment fg = new HDForgetPasswordFragment();
        fg.setArguments(bundle);
        fg.setStyle(STYLE_NORMAL,
                ResourcesUtil.getStyle("hd_sdk_mian_dialog"));
        return fg;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancel (the back key, or a touch outside if allowed) closes the whole host activity, not
        // just this dialog.
        mActivity.finish();
    }

    @Override
    public void onClick(View v) {
        // Ids are looked up by resource name on each click. Each branch must use the same name as
        // initView, or the click falls through with no effect.
        if (v.getId() == ResourcesUtil
                .getId("hd_sdk_forget_password_back_ImageButton")) {
            this.dismiss();
        } else if (v.getId() == ResourcesUtil
                .getId("hd_sdk_forget_password_phone_linear")) {
            ((HDMainDialogFragmentActivity) mActivity).changeDialogFragment(
                    "HDForgetPasswordPhoneFragment", null);

        } else if (v.getId() == ResourcesUtil
                .getId("hd_sdk_forget_password_service_linear")) {
            Intent intent =new Intent(mActivity, HDServiceCentreActivity.class);
            // FLAG_ACTIVITY_NEW_TASK starts the service centre activity as a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
