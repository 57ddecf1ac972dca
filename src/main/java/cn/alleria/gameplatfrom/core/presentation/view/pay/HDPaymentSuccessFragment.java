/*
 * Shows the payment result and reports it when the user leaves. The "type" argument picks the
 * success or failure text, and either the back arrow or the return button runs validatePayOrder.
 * For a success type, that checks the order with the server through HDHttpRequest and shows the
 * host's loading dialog during the request. It then reports a pay result through HDCallbackHelper
 * and finishes the host. A failure type finishes the host with no request or callback, and the
 * fragment must be hosted by HDPaymentActivity, which it casts to.
 */
package cn.alleria.gameplatfrom.core.presentation.view.pay;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.alleria.gameplatfrom.core.module.http.HDHttpRequest;
import cn.alleria.gameplatfrom.core.presentation.model.GoodsDto;
import cn.alleria.gameplatfrom.core.presentation.presenter.HDCallbackHelper;
import cn.alleria.gameplatfrom.core.presentation.view.account.HDLoadingDialogFragment;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseFragment;
import cn.alleria.gameplatfrom.core.utils.HDLog;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;
import cn.alleria.gameplatfrom.core.utils.SystemUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

/**
 * Fragment   支付结果通知界面
 *
 */
public class HDPaymentSuccessFragment extends BaseFragment implements View.OnClickListener {

    private Activity mActivity;

    private View mTitle;
    private ImageButton mBackImgBtn, mCloseImgBtn;
    private TextView mTitleName;
    /**
     * Values of the "type" argument; any value other than SUCCESS is handled like FAILED.
     */
    public static final int SUCCESS = 1;
    public static final int FAILED = 0;
    private Bundle mBundle;
    private String mUidStr;
    private TextView mtextTv;
    private Button mBackGameBtn;
    private String mOrderStr;
    private int mType;
    private GoodsDto mGoodsItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourcesUtil.getLayout("hd_sdk_pay_succeed"), container, false);
        // The title and body views must be found before initData sets the result text and
        // initEvent attaches listeners.
        initTitle(view);
        initView(view);
        initData();
        initEvent();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the soft keyboard each time the screen resumes.
        SystemUtils.dissmisSoftInput(mActivity);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initTitle(View view) {
        mTitle = view.findViewById(ResourcesUtil.getId("hd_sdk_pay_centre_succeed_title"));
        mBackImgBtn = (ImageButton) mTitle.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_back"));
        mTitleName = (TextView) mTitle.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_textview"));
        mCloseImgBtn = (ImageButton) mTitle.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_close"));
        // The close button is hidden, so leaving this screen always goes through validatePayOrder.
        mCloseImgBtn.setVisibility(View.GONE);
        mTitleName.setText(mActivity.getString(ResourcesUtil.getString("hd_sdk_pay_main_str_8")));
    }


    private void initView(View view) {
        mBackGameBtn = (Button) view.findViewById(ResourcesUtil.getId("hd_sdk_pay_centre_succeed_back_Button"));
        mtextTv = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_pay_centre_succeed_text_TextView"));
    }

    @Override
    protected void initData() {
        // This event is logged on every arrival at this screen, whatever the type.
        MobclickAgent.onEvent(mActivity, "Channel_Perpaid_Success");
        mBundle = getArguments();
        mType = mBundle.getInt("type");
        if (mType == SUCCESS) {
            mtextTv.setText(ResourcesUtil.getString("hd_sdk_pay_main_str_10"));
        } else {
            mtextTv.setText(ResourcesUtil.getString("hd_sdk_pay_main_str_11"));
        }
        // The uid, order id and goods are kept only to be passed to the server check and the
        // pay-result callback.
        mUidStr = mBundle.getString("uid");
        mOrderStr = mBundle.getString("goodsorder");
        mGoodsItem = (GoodsDto) mBundle.getSerializable("goodsitem");
    }

    @Override
    protected void initEvent() {
        mBackGameBtn.setOnClickListener(this);
        mBackImgBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Both buttons do the same thing, so the result is reported whichever way the user leaves.
        if (v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_title_back")) {
            validatePayOrder();
        } else if (v.getId() == ResourcesUtil.getId("hd_sdk_pay_centre_succeed_back_Button")) {
            validatePayOrder();
        }
    }

    private void validatePayOrder() {
        if (mType == SUCCESS) {
            HDHttpRequest.validatePayOrder(mActivity, mUidStr, mOrderStr, new HDHttpRequest.OnRequestListener<String>() {

                @Override
                public void onSuccess(int statusCode, String result) {
                    MobclickAgent.onEvent(mActivity, "SDK_Perpaid_Success");
                    try {
                        // A price or name that does not parse as a number throws here and is only
                        // logged, so the callback and finish below still run.
                        UMGameAgent.pay(Double.valueOf(mGoodsItem.getGoodsprice()), Double.valueOf(mGoodsItem.getGoodsname()), 2);
                    } catch (Exception e) {
                        HDLog.e(e);
                    }
                    ((HDPaymentActivity) mActivity).hideLoadingDialogFragment();
                    // Reports code 103 with status 1 for a verified order; onFailed reports the
                    // same code with status -1.
                    HDCallbackHelper.callbackResult(mActivity, HDCallbackHelper.getPayResult(103, 1, mUidStr, mOrderStr, mGoodsItem));
                    ((HDPaymentActivity) mActivity).finish();
                }

                @Override
                public void onStart() {
                    ((HDPaymentActivity) mActivity).showLoadingDialogFragment("", new HDLoadingDialogFragment.TimeOutListener() {

                        @Override
                        public void dismiss() {

                        }
                    });
                }

                @Override
                public void onFailed(int statusCode, String content) {
                    ((HDPaymentActivity) mActivity).hideLoadingDialogFragment();
                    HDCallbackHelper.callbackResult(mActivity, HDCallbackHelper.getPayResult(103, -1, mUidStr, mOrderStr, mGoodsItem));
                    ((HDPaymentActivity) mActivity).finish();
                }
            });
        } else {
            ((HDPaymentActivity) mActivity).finish();
        }
    }

}
