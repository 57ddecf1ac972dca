/*
 * Hosts the payment screens inside one root layout. onCreate inflates the root layout, and
 * initData then reads the launch extras; for the payment-mode method it puts HDPaymentModeFragment
 * in place through changeFragment. changeFragment replaces the root content with the named
 * fragment and pushes it on the back stack under its tag, and goback counts those entries to
 * decide when to finish. The hosted fragments call back into this activity to show or hide the
 * loading dialog, to go back and to finish.
 */
package cn.alleria.gameplatfrom.core.presentation.view.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.alleria.gameplatfrom.core.module.config.HDPlatfromContants;
import cn.alleria.gameplatfrom.core.presentation.view.account.HDLoadingDialogFragment;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseActivity;
import cn.alleria.gameplatfrom.core.utils.HDLog;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

/**
 * Activity 支付管理
 *
 */
public class HDPaymentActivity extends BaseActivity implements View.OnClickListener {


    private Bundle mBundle;

    private boolean mIsLandScape;
    private String currentTAG = "";
    private HDLoadingDialogFragment mHLoadingDialogFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        HDLog.i("HDPaymentActivity:onCreate");
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {//防止Activity销毁重建，导致出现相同界面,fragment重新叠加
            savedInstanceState.remove("android:support:fragments");
        }
        // The layout must contain hd_sdk_pay_root_layout, the container that changeFragment
        // replaces.
        setContentView(ResourcesUtil.getLayout("hd_sdk_pay_centret_root"));
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        HDLog.i("onDestroy");
        super.onDestroy();
    }

    @Override
    protected void initView() {
        HDLog.i("initView");
    }

    @Override
    protected void initData() {
        HDLog.i("initData");
        mBundle = getIntent().getExtras();
        // Only PAY_PAYMENT_MODE opens the mode screen; any other value leaves the root layout
        // empty. The launching intent must carry extras.
        if (mBundle.getInt(HDPlatfromContants.PAYParams.PAY_METHOD) == HDPlatfromContants.PAYParams.PAY_PAYMENT_MODE) {
            changeFragment("HDPaymentModeFragment", mBundle);
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourcesUtil.getId("mgp_title_left_ibtn")) {
            goback();
        }
    }

    /**
     * Adds the dialog fragment with no container under a fixed tag and keeps it in
     * mHLoadingDialogFragment. commitAllowingStateLoss lets the add go through even after state
     * has been saved. The message goes both into the arguments and through setMessage.
     */
    public void showLoadingDialogFragment(String msg, HDLoadingDialogFragment.TimeOutListener timeListener) {
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        mHLoadingDialogFragment = HDLoadingDialogFragment.newInewInstance(bundle);
        mHLoadingDialogFragment.setMessage(msg);
        mHLoadingDialogFragment.setTimeOutListener(timeListener);
        getSupportFragmentManager().beginTransaction().add(mHLoadingDialogFragment, "CYMGLoadingDialogFragment").commitAllowingStateLoss();
    }

    /**
     * Dismisses the dialog from the latest showLoadingDialogFragment call, so that call must come
     * first.
     */
    public void hideLoadingDialogFragment() {
        mHLoadingDialogFragment.dismissDialog();
    }

    /**
     * super is not called, so nothing, not even fragment state, is put into outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Finishes only when exactly one back-stack entry exists. With just the mode screen pushed the
     * count is 1 and the activity closes; after the success screen is pushed the count is 2 and
     * nothing happens. It never pops the stack.
     */
    public void goback() {
        int stackCount = getSupportFragmentManager().getBackStackEntryCount();
        if (stackCount == 1) {
            finish();
        }
    }

    /**
     * Replaces the default handling, so the back key never pops fragments by itself.
     */
    @Override
    public void onBackPressed() {
        goback();
    }

    /**
     * changeFragment 更改Fragment
     *
     * @param target Fragment Tag
     * @param bundle Fragment extras
     */
    public void changeFragment(final String target, Bundle bundle) {
        // An unknown target matches neither branch, so no transaction runs, but currentTAG is
        // still set.
        if (target.equals("HDPaymentModeFragment")) {
            HDPaymentModeFragment paymentWayFragment = new HDPaymentModeFragment();
            paymentWayFragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(ResourcesUtil.getId("hd_sdk_pay_root_layout"), paymentWayFragment, target).addToBackStack(target)
                    .commitAllowingStateLoss();
        } else if (target.equals("HDPaymentSuccessFragment")) {
            HDPaymentSuccessFragment paymentSuccessFragment = new HDPaymentSuccessFragment();
            paymentSuccessFragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(ResourcesUtil.getId("hd_sdk_pay_root_layout"), paymentSuccessFragment, target).addToBackStack(target)
                    .commitAllowingStateLoss();
        }
        currentTAG = target;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        HDLog.i("onActivityResult=" + requestCode);
    }


}
