/*
 * Runs the phone-binding screen of the user centre, showing either the already-bound number or a
 * form to bind one, based on values read from SPUserInfoUtil in initData. The code button starts a
 * MyCount countdown and requests an SMS code; the OK button or the GO action on the confirm field
 * runs checkET and then bindingPhone. On success bindingPhone stores the phone, sets account type
 * 2 and updates the database through the host. The host activity is cast to both
 * HDUserCentreActivity and HDBindingPhoneFragmentFragmentListener, so it must be both or the casts
 * throw ClassCastException. Seconds left on the countdown are saved while the fragment is detached
 * and used to resume it when the view is next built.
 */
package cn.alleria.gameplatfrom.core.presentation.view.usercenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.alleria.gameplatfrom.core.module.db.HDAccDto;
import cn.alleria.gameplatfrom.core.module.http.HDHttpRequest;
import cn.alleria.gameplatfrom.core.presentation.view.account.HDLoadingDialogFragment;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseFragment;
import cn.alleria.gameplatfrom.core.utils.AppInfoUtils;
import cn.alleria.gameplatfrom.core.utils.HDLog;
import cn.alleria.gameplatfrom.core.utils.KeyboardUtil;
import cn.alleria.gameplatfrom.core.utils.NetWorkUtils;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;
import cn.alleria.gameplatfrom.core.utils.SPUserInfoUtil;
import cn.alleria.gameplatfrom.core.utils.SettingSPUtil;
import cn.alleria.gameplatfrom.core.widgets.HDWarningDialog;

import com.umeng.analytics.MobclickAgent;

/**
 * 绑定手机号页面
 */
public class HDBindingPhoneFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Set in onAttach and used as the context, host and listener everywhere, including in network
     * callbacks that may run after the fragment is removed.
     */
    private Activity mContext;
    private Bundle mBundle;
    private View mTitle;
    private ImageButton mBackImgBtn, mCloseImgBtn;
    private TextView mTitleName, mNickName, mPhoneText, mHintText;
    private Button mCodeBtn, mOkBtn, mStatebtn;
    private EditText mPhoneEdit, mCodeEdit, mPassWordEdit, mAffirmPdEdit;
    private LinearLayout mPasswordLinear, mBindingLayout, mNoBindingLayout;
    private RelativeLayout mPasswordRelatie;
    /**
     * Built fresh in initData for each new view; its onTick and onFinish write straight to
     * mCodeBtn.
     */
    private MyCount mCount;
    private String mUid;
    /**
     * Set when the code button is tapped and set again by checkET, so bindingPhone always sends
     * the value read by the last checkET call.
     */
    private String mPhoneStr;
    private String mCodeStr;
    private String mPassWordStr;
    private String mPassWordAffirmStr;
    /**
     * True while both password fields are masked; it is flipped only after the new transformation
     * has been applied.
     */
    private boolean isHidden = true;  //密码是否隐藏的标志

    /**
     * Implemented by the host activity; back() is called from the title back button and from the
     * success dialog.
     */
    public interface HDBindingPhoneFragmentFragmentListener {
        public void back();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and every view id are looked up by name through ResourcesUtil rather than
        // through generated R constants.
        View view = inflater.inflate((ResourcesUtil.getLayout("hd_sdk_user_centre_binding_phone"))
                , container, false);
        // initView must run first because initData and initEvent write to and attach listeners on
        // the views it finds.
        initView(view);
        initData();
        initEvent();
        return view;
    }

    private void initView(View view) {
        mTitle = view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_binding_phone_title"));
        mBackImgBtn = (ImageButton) mTitle.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_back"));
        mTitleName = (TextView) mTitle.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_textview"));
        mCloseImgBtn = (ImageButton) mTitle.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_close"));
        // The close button is hidden, and initEvent never gives it a listener.
        mCloseImgBtn.setVisibility(View.GONE);
        mTitleName.setText(mContext.getString(ResourcesUtil.getString("hd_sdk_user_centre_home_str_6")));
        mNickName = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_binding_phone_nick_name_TextView"));
        mPhoneEdit = (EditText) view.findViewById(ResourcesUtil.getId("hd_sdk_register_account_phone_EditText"));
        mCodeEdit = (EditText) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_binding_phone_code_EditText"));
        mPassWordEdit = (EditText) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_binding_phone_password_EditText"));
        mAffirmPdEdit = (EditText) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_binding_phone_password_affirm_EditText"));
        mOkBtn = (Button) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_binding_phone_ok_Button"));
        mStatebtn = (Button) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_binding_phone_password_state_Button"));
        mCodeBtn = (Button) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_binding_phone_code"));
        mBindingLayout = (LinearLayout) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_binding_phone_Linear"));
        mNoBindingLayout = (LinearLayout) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_no_binding_phone_Linear"));
        mPhoneText = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_binding_phone_phone_TextView"));
        mHintText = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_binding_phone_hint_TextView"));
        mPasswordRelatie = (RelativeLayout) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_binding_phone_password_relative"));
        mPasswordLinear = (LinearLayout) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_binding_phone_password_affirm_Linear"));
    }

    protected void initData() {
        mBundle = getArguments();
        String name = SPUserInfoUtil.getNickName(mContext);
        mUid = SPUserInfoUtil.getUid(mContext);
        if (name != null && !"".equals(name)) {
            mNickName.setText(name);
        }
        String phone = SPUserInfoUtil.getPhone(mContext);
        // A stored non-empty phone means the account is already bound, so the form is hidden and
        // the bound number is shown.
        if (phone != null && !"".equals(phone)) {
            mBindingLayout.setVisibility(View.GONE);
            mNoBindingLayout.setVisibility(View.VISIBLE);
            mPhoneText.setText(phone);
            mHintText.setText(ResourcesUtil.getString("hd_sdk_user_centre_binding_phone_str_4"));
        } else {
            mBindingLayout.setVisibility(View.VISIBLE);
            mNoBindingLayout.setVisibility(View.GONE);
            // The hint text depends on orientation: sensor-portrait gets str_6 and every other
            // value gets str_3.
            if (Integer.valueOf(AppInfoUtils.getScreenOrientation(mContext)) == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                mHintText.setText(ResourcesUtil.getString("hd_sdk_user_centre_binding_phone_str_6"));
            } else {
                mHintText.setText(ResourcesUtil.getString("hd_sdk_user_centre_binding_phone_str_3"));
            }
        }
        int type = SPUserInfoUtil.getAccountType(mContext);
        // Any account type other than 0 hides both password rows; checkET decides whether
        // passwords are required from the stored username, not from this type.
        if (type != 0) {
            mPasswordRelatie.setVisibility(View.GONE);
            mPasswordLinear.setVisibility(View.GONE);
        }
        mPassWordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());  //设置密码隐藏
        mAffirmPdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The stored number is the seconds left, saved by onTick while the fragment was detached;
        // 1 means no countdown to resume.
        long num = SettingSPUtil.getNumber(mContext);
        HDLog.e("-------mCount-----" + num);
        // With 1 the timer is prepared for 30 s but not started, so the code button stays enabled.
        if (num == 1) {
            mCount = new MyCount(30000, 1000);
        } else {
            // Any other value resumes at once, for example 12 gives a 12000 ms timer and disables
            // the code button.
            mCount = new MyCount(num * 1000, 1000);
            mCount.startCount();
        }
    }

    protected void initEvent() {
        mBackImgBtn.setOnClickListener(this);
        mOkBtn.setOnClickListener(this);
        // Only the confirm-password field submits from the keyboard; the other fields get no
        // editor listener.
        mAffirmPdEdit.setOnEditorActionListener(this);
        mStatebtn.setOnClickListener(this);
        mCodeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by comparing ids looked up by name, since the same listener serves
        // all four buttons.
        if (v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_title_back")) {
            ((HDBindingPhoneFragmentFragmentListener) mContext).back();
            // The keyboard is hidden after back() so it does not stay open over the previous
            // screen.
            if (KeyboardUtil.isImeShow(mContext)) {
                KeyboardUtil.hideIme(mContext);
            }
        } else if (v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_binding_phone_code")) {
            mPhoneStr = mPhoneEdit.getText().toString();
            if (mPhoneStr == null || "".equals(mPhoneStr)) {
                Toast.makeText(mContext, ResourcesUtil.getString("hd_sdk_error_phone_register_account_2"), Toast.LENGTH_SHORT)
                        .show();
            } else {
                // The countdown starts before the request is sent, and sendSMS's failure callback
                // stops it and re-enables the button.
                mCount.startCount();
                sendSMS(mPhoneStr);
            }
        } else if (v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_binding_phone_password_state_Button")) {
            // When masked, both fields switch to plain text and the button label changes;
            // otherwise both are masked again.
            if (isHidden) {
                mPassWordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                mAffirmPdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mStatebtn.setText(ResourcesUtil.getString("hd_sdk_register_for_account_str_8"));
            } else {
                mPassWordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                mAffirmPdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mStatebtn.setText(ResourcesUtil.getString("hd_sdk_register_for_account_str_4"));
            }
            isHidden = !isHidden;
        } else if (v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_binding_phone_ok_Button")) {
            if (checkET()) {
                bindingPhone();
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_GO submits, but true is returned for every action, so the keyboard event
        // is always consumed.
        switch (actionId) {
            case EditorInfo.IME_ACTION_GO:
                if (checkET()) {
                    bindingPhone();
                }
                break;
        }
        return true;
    }

    /**
     * An inner class so its callbacks can reach the fragment's button, isAdded and mContext.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Also called directly from the SMS failure path to restore the button without waiting
            // for the timer.
            mCodeBtn.setEnabled(true);
            mCodeBtn.setText(ResourcesUtil.getString("hd_sdk_register_for_phone_str_7"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // getString on the fragment needs it to be attached, so a detached fragment instead
            // saves whole seconds left, for example 17500 ms saves 17, overwriting the value each
            // tick.
            if (isAdded()) {
                // The string resource is a format that takes the remaining whole seconds as its
                // argument.
                String text = getString(ResourcesUtil.getString("hd_sdk_user_centre_binding_phone_str_1"), millisUntilFinished / 1000);
                mCodeBtn.setText(text);
            } else {
                //页面已移除时保存剩余秒数
                long num = millisUntilFinished / 1000;
                SettingSPUtil.setNumber(mContext, num);
            }
        }

        /**
         * Starts the fragment's mCount field rather than this object; both calls shown go through
         * mCount, so they are the same timer.
         */
        public void startCount() {
            mCount.start();
            // The button stays disabled until onFinish runs, whether from the timer or from a
            // failed SMS request.
            mCodeBtn.setEnabled(false);
        }
    }

    /**
     * 发送绑定验证码
     */
    private void sendSMS(String phone) {
        // The phone and the literal "1" are passed unchanged to HDHttpRequest.phoneSendSMS.
        HDHttpRequest.phoneSendSMS(mContext, phone, "1",
                new HDHttpRequest.OnRequestListener<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int statCode, String info) {
                        mContext.isFinishing();
                    }

                    @Override
                    public void onFailed(int statCode, String content) {
                        mContext.isFinishing();
                        // cancel stops further ticks, then onFinish puts the button back at once.
                        mCount.cancel();
                        mCount.onFinish();
                        // The server's failure text is shown as it is.
                        Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 绑定号码
     */
    private void bindingPhone() {
        // Sends the uid read in initData and the phone, code and password last read by checkET.
        HDHttpRequest.bindingPhone(mContext, mUid, mPhoneStr, mCodeStr, mPassWordStr,
                new HDHttpRequest.OnRequestListener<String>() {
                    @Override
                    public void onSuccess(int statusCode, final String result) {
                        // Records a Binding_Success event in Umeng analytics before any UI work.
                        MobclickAgent.onEvent(mContext, "Binding_Success");
                        // Loading dialog calls are skipped while the activity is finishing.
                        if (!mContext.isFinishing()) {
                            ((HDUserCentreActivity) mContext).hideLoadingDialogFragment();
                        }
                        HDWarningDialog.Builder dialog = new HDWarningDialog.Builder(mContext);
                        // Stored type 2 is not 0, so when this screen is next built initData shows
                        // the bound layout and hides the password rows.
                        SPUserInfoUtil.setPhone(mContext, mPhoneStr);
                        SPUserInfoUtil.setAccountType(mContext, 2);
                        HDAccDto bean = new HDAccDto();
                        bean.setmUID(mUid);
                        bean.setmPhone(mPhoneStr);
                        bean.setmType(2);
                        ((HDUserCentreActivity) mContext).getDBMaster().updatePhone(bean);
                        dialog.setTitle(ResourcesUtil.getString("hd_sdk_quick_into_str_2"));
                        dialog.setMessage(ResourcesUtil.getString("hd_sdk_user_centre_binding_phone_str_2"));
                        // Confirming the dialog goes back to the previous screen and then
                        // dismisses the dialog.
                        dialog.setPositiveButton(ResourcesUtil.getString("hd_sdk_ok"),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ((HDBindingPhoneFragmentFragmentListener) mContext).back();
                                        dialog.dismiss();
                                    }
                                });
                        // The dialog is created on every success but only shown while the activity
                        // is not finishing.
                        if (!mContext.isFinishing()) {
                            dialog.create().show();
                        }
                    }

                    @Override
                    public void onStart() {
                        // Shows a loading dialog with an empty message and a timeout listener that
                        // does nothing.
                        if (!mContext.isFinishing()) {
                            ((HDUserCentreActivity) mContext).showLoadingDialogFragment("", new HDLoadingDialogFragment.TimeOutListener() {
                                @Override
                                public void dismiss() {
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(int statusCode, String content) {
                        // Hides the loading dialog started in onStart, then shows the server's
                        // failure text.
                        if (!mContext.isFinishing()) {
                            ((HDUserCentreActivity) mContext).hideLoadingDialogFragment();
                        }
                        Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 提交前对输入的手机号、验证码和密码进行检查
     */
    private boolean checkET() {
        // All four fields are read before any check, so every field is refreshed even when a check
        // fails.
        mCodeStr = mCodeEdit.getText().toString();
        mPassWordStr = mPassWordEdit.getText().toString();
        mPassWordAffirmStr = mAffirmPdEdit.getText().toString();
        mPhoneStr = mPhoneEdit.getText().toString();
        //检查手机号码
        if (mPhoneStr == null || "".equals(mPhoneStr)) {
            Toast.makeText(mContext, ResourcesUtil.getString("hd_sdk_error_phone_register_account_2"), Toast.LENGTH_SHORT).show();
            return false;
        }
        //验证码不能为空
        if (TextUtils.isEmpty(mCodeStr)) {
            Toast.makeText(mContext, ResourcesUtil.getString("hd_sdk_register_for_phone_str_5"), Toast.LENGTH_SHORT).show();
            return false;
        }
        //没有用户名的账号
        String account = SPUserInfoUtil.getUsername(mContext);
        // Password checks apply only when no username is stored, for example a phone-only account;
        // with a username the code passes once phone and code are non-empty.
        if (account == null || "".equals(account)) {
            //检查密码
            if (TextUtils.isEmpty(mPassWordStr)) {
                Toast.makeText(mContext, ResourcesUtil.getString("hd_sdk_user_centre_password_str_3"), Toast.LENGTH_SHORT).show();
                return false;
            }
            //检查确认密码
            if (TextUtils.isEmpty(mPassWordAffirmStr)) {
                Toast.makeText(mContext, ResourcesUtil.getString("hd_sdk_user_centre_password_str_4"), Toast.LENGTH_SHORT).show();
                return false;
            }
            //检查密码一致性
            if (!mPassWordStr.equals(mPassWordAffirmStr)) {
                Toast.makeText(mContext, ResourcesUtil.getString("hd_sdk_error_register_account_3"), Toast.LENGTH_SHORT).show();
                return false;
            }
            //检查网络
            if (!NetWorkUtils.isNetworkConnected(mContext)) {
                Toast.makeText(mContext, ResourcesUtil.getString("hd_sdk_error_common_net"), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // Reached when every check that applies has passed; the caller then calls bindingPhone.
        return true;
    }
}
