/*
 * Shows a hint dialog whose text is the service QQ number stored in settings, with a back text
 * that closes it. onCreateView inflates the layout, binds the views, fills the number, then
 * attaches the listener, in that order.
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
import cn.alleria.gameplatfrom.core.utils.SettingSPUtil;

/**
 * 忘记密码客服QQ相关显示
 * 
 */
public class HDForgetPasswordHintFragment extends BaseDialogFragment implements
        View.OnClickListener {

    /**
     * Saved in onAttach. initData uses it as the context for reading the stored QQ number, so
     * onAttach must run before onCreateView, which the fragment lifecycle ensures.
     */
    private Activity mActivity;

    private TextView mBackBtn;
    private TextView mQQ;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the view to its own window.
        View view = inflater.inflate(ResourcesUtil
                .getLayout("hd_sdk_dialog_forget_password_hint"), container,
                false);
        initView(view);
        initData();
        initEvent();
        return view;

    }

    @Override
    protected void initView(View view) {
        mBackBtn = (TextView) view.findViewById(ResourcesUtil
                .getId("hd_sdk_dialog_forget_password_hint_back"));
        mQQ= (TextView) view.findViewById(ResourcesUtil
                .getId("hd_sdk_dialog_forget_password_hint_qq"));
    }

    @Override
    protected void initData() {
    	// Runs after initView, so mQQ is already bound. The text shown is whatever SettingSPUtil
    	// returns for this activity.
    	mQQ.setText(SettingSPUtil.getServiceQQ(mActivity));
    }

    @Override
    protected void initEvent() {
        mBackBtn.setOnClickListener(this);
    }

    public static HDForgetPasswordHintFragment newInewInstance(Bundle bundle) {
        HDForgetPasswordHintFragment fg = new HDForgetPasswordHintFragment();
        fg.setArguments(bundle);
        fg.setStyle(STYLE_NORMAL,
                ResourcesUtil.getStyle("hd_sdk_mian_dialog"));
        return fg;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancel only dismisses this dialog and leaves the host activity open, unlike the choice
        // dialog, which finishes it.
        this.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the back text has a listener, so this is the only id that can arrive here.
        if (v.getId() == ResourcesUtil
                .getId("hd_sdk_dialog_forget_password_hint_back")) {
            this.dismiss();
        }
    }
}
