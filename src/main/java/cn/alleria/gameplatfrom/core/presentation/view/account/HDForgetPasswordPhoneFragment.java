/*
 * Resets a password by phone. The user enters a number and requests an SMS code, then enters the
 * code and the new password twice and submits. Sending the code starts a 30-second countdown that
 * disables the send control until it ends or the request fails. Submitting, from the commit button
 * or the GO action on the confirm field, first calls checkET, which strips spaces, stores the
 * inputs in fields and validates them. Only then does resetPassWord send those stored fields. Both
 * requests show the host's loading dialog and hide it on either result. On success the host
 * switches to the phone hint dialog.
 */
package cn.alleria.gameplatfrom.core.presentation.view.account;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.alleria.gameplatfrom.core.module.http.HDHttpRequest;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseDialogFragment;
import cn.alleria.gameplatfrom.core.utils.NetWorkUtils;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

/**
 * 忘记密码通过手机找回密码相关提示
 * 
 */
public class HDForgetPasswordPhoneFragment extends BaseDialogFragment implements
        View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Saved in onAttach. The request callbacks cast it to HDMainDialogFragmentActivity, so the
     * host must be that type.
     */
    private Activity mActivity;

    private ImageButton mBackBtn;

    private EditText mPhoneEd;
    private LinearLayout mSendSMSBtn;
    private TextView mTimeTV;// 倒计时
    private TextView mSendTV;// 倒计时上显示的文字
    private EditText mCodeET;
    private EditText mPassWordET;
    private EditText mPassWordAET;
    private Button mCommitBtn;

    private Bundle mBundle;
    /**
     * Created once in initData and reused for every send. The send control stays disabled while it
     * runs, so a second click cannot start it again.
     */
    private MyCount mCount;// 倒计时内部类

    /**
     * Inputs with spaces removed. checkET refreshes all four, and the send click also refreshes
     * mPhoneStr. resetPassWord reads these fields, so it must run only after checkET has returned
     * true.
     */
    private String mPhoneStr;
    private String mCodeStr;
    private String mPassWordStr;
    private String mPassWordAStr;

    /**
     * Returns the verification-code field, not an account field.
     */
    public EditText getmAccountET() {
        return mCodeET;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without attaching to container, since the dialog fragment hosts the view.
        View view = inflater.inflate(ResourcesUtil
                .getLayout("hd_sdk_dialog_forget_password_phone"), container,
                false);
        initView(view);
        initData();
        initEvent();
        return view;
    }

    @Override
    protected void initView(View view) {
        mBackBtn = (ImageButton) view
                .findViewById(ResourcesUtil
                        .getId("hd_sdk_forget_password_phone_back_ImageButton"));
        mPhoneEd = (EditText) view
                .findViewById(ResourcesUtil
                        .getId("hd_sdk_forget_password_phone_munber_EditText"));
        mSendSMSBtn = (LinearLayout) view
                .findViewById(ResourcesUtil
                        .getId("hd_sdk_forget_password_phone_send_code_Button"));
        mCodeET = (EditText) view
                .findViewById(ResourcesUtil
                        .getId("hd_sdk_forget_password_phone_code_EditText"));
        mTimeTV= (TextView) view
                .findViewById(ResourcesUtil
                .getId("hd_sdk_forget_password_phone_send_code_s_Textview"));
        mSendTV= (TextView) view
                .findViewById(ResourcesUtil
                .getId("hd_sdk_forget_password_phone_send_code_t_Textview"));

        mPassWordET = (EditText) view
                .findViewById(ResourcesUtil
                        .getId("hd_sdk_forget_password_phone_password_EditText"));

        mPassWordAET = (EditText) view
                .findViewById(ResourcesUtil
                        .getId("hd_sdk_forget_password_phone_password_affirm_EditText"));
        mCommitBtn = (Button) view
                .findViewById(ResourcesUtil
                        .getId("hd_sdk_forget_password_phone_commit_Button"));
    }

    @Override
    protected void initData() {
        mBundle = getArguments();
        // 30000 ms in total with a 1000 ms interval. For example, a tick with 29500 ms left shows
        // 29, because onTick uses integer division.
        mCount = new MyCount(30000, 1000);

    }

    @Override
    protected void initEvent() {
        mCommitBtn.setOnClickListener(this);
        // The GO action on the confirm field submits in the same way as the commit button.
        mPassWordAET.setOnEditorActionListener(this);
        mBackBtn.setOnClickListener(this);
        mSendSMSBtn.setOnClickListener(this);
        mCodeET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        
    }

    /**
     * Builds the fragment with the given arguments and the shared dialog style looked up by name.
     */
    public static HDForgetPasswordPhoneFragment newInewInstance(Bundle bundle) {
        HDForgetPasswordPhoneFragment fg = new HDForgetPasswordPhoneFragment();
        fg.setArguments(bundle);
        fg.setStyle(STYLE_NORMAL,
                ResourcesUtil.getStyle("hd_sdk_mian_dialog"));
        return fg;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Only IME_ACTION_GO submits; any other action id does nothing here.
        switch (actionId) {
        case EditorInfo.IME_ACTION_GO:
            if (checkET()) {
                resetPassWord();
            }
            break;
        }
        // Returning true for every action marks it as handled, so the editor's default handling of
        // other actions does not run either.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourcesUtil
                .getId("hd_sdk_forget_password_phone_back_ImageButton")) {
            this.dismiss();
        } else if (v.getId() == ResourcesUtil
                .getId("hd_sdk_forget_password_phone_send_code_Button")) {
            // Spaces are removed before the check, so "123 456" is sent as "123456", and an input
            // of only spaces counts as empty.
            mPhoneStr = mPhoneEd.getText().toString().replace(" ", "");
            if (TextUtils.isEmpty(mPhoneStr)) {
                Toast.makeText(
                        mActivity,
                        ResourcesUtil
                                .getString("hd_sdk_error_phone_register_account_2"),
                        Toast.LENGTH_SHORT).show();
            } else {
                // The countdown starts together with the request, not after it succeeds. onFailed
                // undoes it if the server rejects the request.
                phoneRegister(mPhoneStr);
                mCount.startCount();
            }
        } else if (v.getId() == ResourcesUtil
                .getId("hd_sdk_forget_password_phone_commit_Button")) {
            // Same validation and submit path as the GO action on the confirm field.
            if (checkET()) {
                resetPassWord();
            }
        }
    }

    /**
     * Checks run in order, and only the first failure is shown as a toast. The network is checked
     * last. This also stores the inputs, spaces removed as login does, that resetPassWord sends.
     */
    private boolean checkET(){
        boolean isy = false;
        mPhoneStr = mPhoneEd.getText().toString().replace(" ", "");
        mCodeStr = mCodeET.getText().toString().replace(" ", "");
        mPassWordStr = mPassWordET.getText().toString().replace(" ", "");
        mPassWordAStr = mPassWordAET.getText().toString().replace(" ", "");
        // Only emptiness is checked for the phone and the code. Any non-empty value passes on to
        // the server.
        if (TextUtils.isEmpty(mPhoneStr)) {
            Toast.makeText(
                    mActivity,
                    ResourcesUtil
                            .getString("hd_sdk_error_phone_register_account_2"),
                    Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mCodeStr)) {
            Toast.makeText(
                    mActivity,
                    ResourcesUtil
                            .getString("hd_sdk_error_phone_register_account_1"),
                    Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mPassWordStr)) {
            Toast.makeText(
                    mActivity,
                    ResourcesUtil
                            .getString("hd_sdk_error_register_Password_1"),
                    Toast.LENGTH_SHORT).show();
        } else if (!mPassWordAStr.equals(mPassWordStr)) {
            // The first password is already known to be non-empty here, so a matching confirmation
            // is non-empty too.
            Toast.makeText(mActivity, ResourcesUtil
                    .getString("hd_sdk_error_register_account_3"),
                    Toast.LENGTH_SHORT).show();
        } else if (!NetWorkUtils.isNetworkConnected(mActivity)) {
            Toast.makeText(
                    mActivity,
                    ResourcesUtil
                            .getString("hd_sdk_error_common_net"),
                    Toast.LENGTH_SHORT).show();
        } else {
            isy = true;
        }
        return isy;
    }

    // 发送找回密码的短信验证码
    private void phoneRegister(String phone) {
        // The request runs through HDHttpRequest. The listener callbacks drive the host's loading
        // dialog and the countdown.
        HDHttpRequest.phoneSendSMS(mActivity, phone, "2",
                new HDHttpRequest.OnRequestListener<String>() {

                    // The loading dialog gets an empty message. Its timeout callback has an empty
                    // body, so this screen takes no action of its own on a timeout.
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

                    // On success only the loading dialog is hidden, and the countdown keeps
                    // running until it ends.
                    @Override
                    public void onSuccess(int statCode, String info) {
                        ((HDMainDialogFragmentActivity) mActivity)
                                .hideLoadingDialogFragment();
                    }

                    @Override
                    public void onFailed(int statCode, String content) {
                        ((HDMainDialogFragmentActivity) mActivity)
                                .hideLoadingDialogFragment();
                        // The server's failure text is shown as is.
                        Toast.makeText(mActivity, content, Toast.LENGTH_SHORT)
                                .show();
                        // cancel stops further ticks. Calling onFinish directly then re-enables
                        // the send control and restores its label at once, so the user can retry
                        // without waiting.
                        mCount.cancel();
                        mCount.onFinish();
                    }
                });
    }

    // 重设密码
    private void resetPassWord() {
        // Sends the values stored by the last passing checkET, not the live text of the fields.
        HDHttpRequest.resetPassWord(mActivity, mPhoneStr, mCodeStr,
                mPassWordStr, new HDHttpRequest.OnRequestListener<String>() {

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

                    // Hides the loading dialog first, then asks the host to replace this form with
                    // the phone hint dialog.
                    @Override
                    public void onSuccess(int statCode, String info) {
                        ((HDMainDialogFragmentActivity) mActivity)
                                .hideLoadingDialogFragment();
                        ((HDMainDialogFragmentActivity) mActivity)
                                .changeDialogFragment(
                                        "HDForgetPasswordPhoneHintFragment",
                                        null);
                    }

                    @Override
                    public void onFailed(int statCode, String content) {
                        ((HDMainDialogFragmentActivity) mActivity)
                                .hideLoadingDialogFragment();
                        // On failure the server's message is shown and the form stays open with
                        // its inputs intact, so the user can correct them and submit again.
                        Toast.makeText(mActivity, content, Toast.LENGTH_SHORT)
                                .show();
                    }
                });
    }

    /*
     * 内部类继承倒计数类 时间间隔类
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the idle state: the send control is enabled, the seconds are cleared, and
            // the label goes back to the idle string at 12sp.
            mSendSMSBtn.setEnabled(true);
            mTimeTV.setText("");
            mSendTV.setText(ResourcesUtil.getString("hd_sdk_register_for_phone_str_7"));
            mSendTV.setTextSize(12f);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining milliseconds are floored to whole seconds. The label switches to the
            // counting string at a smaller 9sp size to fit beside the number.
            mTimeTV.setText(millisUntilFinished / 1000 + "");
            mSendTV.setText(ResourcesUtil.getString("hd_sdk_register_for_phone_str_8"));
            mSendTV.setTextSize(9f);
        }

        public void startCount() {
            // Starts the shared mCount instance, the one this method is called on. The send
            // control is disabled until onFinish re-enables it.
            mCount.start();
            mSendSMSBtn.setEnabled(false);
        }
    }
}
