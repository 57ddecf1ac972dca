/*
 * Shows the order summary for a payment and starts the payment when the Alipay button is tapped.
 * On creation it picks a landscape or portrait layout, looks up the views, reads the goods, order
 * id and uid from its arguments, and fills each summary row, hiding rows whose value is empty.
 * Tapping Alipay loads an HDPaymentMode implementation by reflection from a class name held in a
 * string resource and hands it the context and the full argument bundle. The close button asks the
 * host HDPaymentActivity to go back, so the fragment must be hosted by that activity.
 */
package cn.alleria.gameplatfrom.core.presentation.view.pay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alleria.gameplatfrom.core.module.pay.HDPaymentMode;
import cn.alleria.gameplatfrom.core.module.pay.HDPaymentModeEntity;
import cn.alleria.gameplatfrom.core.presentation.model.GoodsDto;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseFragment;
import cn.alleria.gameplatfrom.core.utils.AppInfoUtils;
import cn.alleria.gameplatfrom.core.utils.HDLog;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;
import cn.alleria.gameplatfrom.core.utils.SPUserInfoUtil;
import cn.alleria.gameplatfrom.core.utils.SettingSPUtil;
import cn.alleria.gameplatfrom.core.utils.SystemUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * Fragment   支付界面
 */
public class HDPaymentModeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onAttach and used as the context for string lookups and as the host that is cast to
     * HDPaymentActivity.
     */
    private Activity mActivity;

    private LinearLayout mGameNameLt, mAccLt, mUidLt, mGoodsNameLt, mGoodsPriceLt;

    private boolean mIsLandScape;

    private View mTitle;
    private ImageButton mBackImgBtn, mCloseImgBtn;
    private TextView mTitleName;

    private GoodsDto mGoodsItem;
    private Bundle mBundle;
    private String mUID;
    private TextView mUidTv, mGameAccTv, mGameNameTv, mGoodsNameTv, mGoodsPriceTv, mQQTv;
    private ImageButton mAlipayBtn;

    private String mCurrentOrderID;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only SCREEN_ORIENTATION_SENSOR_LANDSCAPE selects the landscape layout; any other value,
        // plain landscape included, gets the portrait one.
        mIsLandScape = Integer.valueOf(AppInfoUtils.getScreenOrientation(mActivity)) == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        View view;
        if (mIsLandScape) {
            view = inflater.inflate(ResourcesUtil.getLayout("hd_sdk_pay_centre_home"), container, false);
        } else {
            view = inflater.inflate(ResourcesUtil.getLayout("hd_sdk_pay_centre_home_port"), container, false);
        }
        // initView must run before initData, because WidgetBindData writes into the views that
        // initView finds.
        initView(view);
        initData();
        initEvent();
        return view;
    }

    private void initView(View view) {
        mTitle = view.findViewById(ResourcesUtil.getId("hd_sdk_pay_centre_home_title"));
        mBackImgBtn = (ImageButton) mTitle.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_back"));
        mTitleName = (TextView) mTitle.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_textview"));
        mCloseImgBtn = (ImageButton) mTitle.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_close"));
        // The first screen has no back arrow, so the user leaves through the close button.
        mBackImgBtn.setVisibility(View.GONE);
        mTitleName.setText(mActivity.getString(ResourcesUtil.getString("hd_sdk_pay_main_str_8")));
        mUidTv = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_pay_home_uid_TextView"));
        mGameNameTv = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_pay_home_game_name_TextView"));
        mGameAccTv = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_pay_home_account_TextView"));
        mGoodsNameTv = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_pay_home_goods_name_TextView"));
        mGoodsPriceTv = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_pay_home_goods_price_TextView"));
        mQQTv = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_pay_home_qq_TextView"));
        mAlipayBtn = (ImageButton) view.findViewById(ResourcesUtil.getId("hd_sdk_pay_home_alipay_Button"));
        // These rows wrap both label and value, so hiding a row removes both when its value is
        // empty.
        mUidLt=(LinearLayout)view.findViewById(ResourcesUtil.getId("linearone"));
        mAccLt=(LinearLayout)view.findViewById(ResourcesUtil.getId("lineartwo"));
        mGameNameLt=(LinearLayout)view.findViewById(ResourcesUtil.getId("linearthree"));
        mGoodsNameLt=(LinearLayout)view.findViewById(ResourcesUtil.getId("linearfour"));
        mGoodsPriceLt=(LinearLayout)view.findViewById(ResourcesUtil.getId("linearfive"));

    }

    @Override
    protected void initData() {
        // The arguments must hold a non-null "goodsitem", because WidgetBindData reads its name
        // and price; "goodsorder" and "uid" may be missing.
        MobclickAgent.onEvent(mActivity, "Began_Perpaid");
        mBundle = getArguments();
        mGoodsItem = (GoodsDto) mBundle.getSerializable("goodsitem");
        mCurrentOrderID = mBundle.getString("goodsorder");
        mUID = mBundle.getString("uid");
        WidgetBindData();
    }

    /**
     * Each row is shown with its value, or hidden when the value is null or empty; for example, an
     * empty uid hides the uid row. For the service QQ only the text view is hidden, not a row.
     */
    private void WidgetBindData() {
        if(TextUtils.isEmpty(SystemUtils.getApplicationName(mActivity))){
            mGameNameLt.setVisibility(View.GONE);
        }else{
            mGameNameTv.setText(SystemUtils.getApplicationName(mActivity));
        }
        if(TextUtils.isEmpty(mUID)){
            mUidLt.setVisibility(View.GONE);
        }else{
            mUidTv.setText(mUID);
        }
        // The account name comes from stored user info, not from the arguments.
        String gameAcc = SPUserInfoUtil.getUsername(mActivity);
        if(TextUtils.isEmpty(gameAcc)){
            mAccLt.setVisibility(View.GONE);
        }else{
            mGameAccTv.setText(gameAcc);
        }
        if(TextUtils.isEmpty(mGoodsItem.getGoodsname())){
            mGoodsNameLt.setVisibility(View.GONE);
        }else{
            mGoodsNameTv.setText(mGoodsItem.getGoodsname());
        }
        if(TextUtils.isEmpty(mGoodsItem.getGoodsprice())){
            mGoodsPriceLt.setVisibility(View.GONE);
        }else{
            mGoodsPriceTv.setText(mGoodsItem.getGoodsprice());
        }
        if(TextUtils.isEmpty(SettingSPUtil.getServiceQQ(mActivity))){
            mQQTv.setVisibility(View.GONE);
        }else{
            mQQTv.setText(SettingSPUtil.getServiceQQ(mActivity));
        }


    }


    @Override
    protected void initEvent() {
        mCloseImgBtn.setOnClickListener(this);
        mAlipayBtn.setOnClickListener(this);
    }

    /**
     * Colours the text after the first full-width colon and sets it to 20 dip; for "金额：6" the
     * spans cover "6". With no such colon, indexOf gives -1, so the spans start at 0 and cover the
     * whole string.
     */
    private SpannableString initSString(String msg, int color) {
        SpannableString sstr = new SpannableString(msg);
        ForegroundColorSpan span = new ForegroundColorSpan(mActivity.getResources().getColor(color));
        sstr.setSpan(span, msg.indexOf("：") + 1, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
        sstr.setSpan(sizeSpan, msg.indexOf("：") + 1, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sstr;
    }


    @Override
    public void onClick(View v) {
        // Close calls goback, which finishes the activity while this screen is the only back-stack
        // entry.
        if (v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_title_close")) {
            ((HDPaymentActivity) mActivity).goback();
        } else if (v.getId() == ResourcesUtil.getId("hd_sdk_pay_home_alipay_Button")) {
            // A null mode, from a failed class lookup or instantiation, means the tap does nothing
            // beyond the logged error.
            HDPaymentMode paymentWay = getHDPaymentMode(mActivity, mActivity.getString(ResourcesUtil.getString("hd_payment_mode_alipay")));
            if (paymentWay != null) {
                // The entity carries the host activity as context and the whole argument bundle,
                // so the payment mode receives the goods, order and uid.
                HDPaymentModeEntity entity = new HDPaymentModeEntity();
                entity.setmContext(mActivity);
                entity.setBundle(mBundle);
                paymentWay.doPay(entity);//支付
            }
        }
    }


    /**
     * 反射获得方式
     */
    private HDPaymentMode getHDPaymentMode(Context mContext, String payment_id) {
        // Emptiness is only logged here; payment_id is not used to choose the class.
        if (TextUtils.isEmpty(payment_id)) {
            HDLog.e("payment_id is null");
        }
        // The class name is read again from the hd_payment_mode_alipay resource. It must name a
        // class that implements HDPaymentMode and has an accessible no-argument constructor.
        String mClassName = mContext.getString(ResourcesUtil.getString("hd_payment_mode_alipay"));
        if (TextUtils.isEmpty(mClassName)) {
            HDLog.e("mClassName is null");
        }
        Class<?> mClass = null;
        try {
            mClass = Class.forName(mClassName);
        } catch (Exception e) {
            HDLog.e(e);
        }
        // A null mClass is only logged; the newInstance call below then throws inside its try, so
        // the error is logged and null is returned.
        if (mClass == null) {
            HDLog.e("mClass is null");
        }
        HDPaymentMode mode = null;
        try {
            mode = (HDPaymentMode) mClass.newInstance();
        } catch (Exception e) {
            HDLog.e(e);

        }
        return mode;
    }

}
