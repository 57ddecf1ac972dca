/*
 * Runs the official channel's init, login, logout and payment flows as one shared instance. Init
 * checks the game id and secret, writes flags to SettingSPUtil, sets up the float window and
 * database, and reports success to the caller. It then asks the server for a GameInitDto and
 * stores that config. Login opens HDMainDialogFragmentActivity, whose result comes through
 * mHDLoginListener: it saves the account to SPUserInfoUtil and the activity's database, then
 * loginCallbackResult reports to the game and closes the screen. Payment goes openPayPlatfrom,
 * then startOpenPayPlatform (server order), then the caller's HDPayInfoListener, and later
 * mHDPaymentListener, which routes to paySuccess or payFailed.
 */
package cn.alleria.gameplatfrom.core.presentation.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.alleria.gameplatfrom.core.module.config.HDPlatfromContants;
import cn.alleria.gameplatfrom.core.module.db.HDAccDto;
import cn.alleria.gameplatfrom.core.module.db.HDDBMaster;
import cn.alleria.gameplatfrom.core.module.floatwindow.HDFloatWindowManager;
import cn.alleria.gameplatfrom.core.module.http.HDHttpRequest;
import cn.alleria.gameplatfrom.core.presentation.model.GameInitDto;
import cn.alleria.gameplatfrom.core.presentation.model.GoodsDto;
import cn.alleria.gameplatfrom.core.presentation.view.account.HDLoginToast;
import cn.alleria.gameplatfrom.core.presentation.view.account.HDMainDialogFragmentActivity;
import cn.alleria.gameplatfrom.core.presentation.view.pay.HDPaymentActivity;
import cn.alleria.gameplatfrom.core.presentation.view.pay.HDPaymentSuccessFragment;
import cn.alleria.gameplatfrom.core.utils.AppInfoUtils;
import cn.alleria.gameplatfrom.core.utils.HDLog;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;
import cn.alleria.gameplatfrom.core.utils.SPUserInfoUtil;
import cn.alleria.gameplatfrom.core.utils.SettingSPUtil;
import cn.alleria.gameplatfrom.core.widgets.HDWaittingDialog;

import java.text.DecimalFormat;
import java.util.Date;

/**
 * <p>
 *  功能描述：sdk官方渠道类
 * </p>
 */
public class HDOfficialMobile {

    private HDOfficialMobile() {
    }

    private static class SingletonHolder {

        /**
         * Created when the holder class is first loaded, which happens on the first getInstance
         * call.
         */
        private static HDOfficialMobile instance = new HDOfficialMobile();
    }

    public static HDOfficialMobile getInstance() {
        return SingletonHolder.instance;
    }

    // ------------------------------------------------------------------------------------
    /** 
     * 支付主题配置文件名
     */
    public static final String IMG_PRO = "payment_theme.properties";
    /**
     * 支付监听器
     */
  public HDPaymentListener mHDPaymentListener=new HDPaymentListener() {
        @Override
        public void onSuccess(Context context,Bundle bundle,int payWay) {
            // Only the pay way and bundle are passed on; nothing is reported to the game through
            // HDCallbackHelper on this path.
            paySuccess(context,payWay,bundle);
        }
        @Override
        public void onFailed(Context context,Bundle bundle,int payWay, String msg) {
            // These three keys are the ones startOpenPayPlatform adds to the bundle once an order
            // exists, so a bundle that never went through it yields nulls here.
            String uid=bundle.getString("uid");
            String orderID=bundle.getString("goodsorder");
            GoodsDto item=(GoodsDto) bundle.getSerializable("goodsitem");
            // The failed pay result goes to the game before the payment screen is closed, because
            // payFailed only posts its work to the main looper.
            HDCallbackHelper.callbackResult(context,HDCallbackHelper.getPayResult(103,-1,uid,orderID,item));
            payFailed(context,payWay,msg);
        }
    };
  
    /**
     * 初始化监听器
     */
    public interface HDInitListener{
        void onSuccess(Context context, Bundle data);

        void onFailed();
    }
    
    /**
     * 登陆监听器
     */

    public interface HDLoginListener {
        void onSuccess(Context context, String acc, String uid, String token, String nickName, String phone, int type);
        void onFailed();
    }

    /**
     * 支付监听器
     */
    public interface HDPaymentListener{
        void onSuccess(Context context,Bundle bundle,int payWay);

        void onFailed(Context context, Bundle bundle, int payWay,String msg);
    }

    /**
     * 支付信息监听器
     */
    public interface HDPayInfoListener{
        void onResult(Context context,Bundle res);
    }

    /**
     * 初始化 
     * @param context
     * @param data 初始化数据，成功时原样回调给监听器
     * @param version 版本号（当前未使用）
     */
    public void init(final Context context, Bundle data,String version,HDInitListener listener) {
        // 检测参数
        if (!checkInitParam(context, data)) {
            // Bad config stops init before any settings are written, so isInitFinish keeps its
            // previous value.
            listener.onFailed();
            return;
        }
        ResourcesUtil.init(context);
        // Sets the flag that isInitFinish reads; HDPlatform.init clears it to false only when it
        // first creates the channel.
        SettingSPUtil.setInitFinish(context,true);
        SettingSPUtil.setNumber(context, 1L);
        SettingSPUtil.setIsClosed(context, true);
        // The cast requires an Activity. Any other Context throws here, after the settings above
        // have already been written.
        Activity a=(Activity)context;
        HDFloatWindowManager.getInstance().init(a);
        //数据库
        new HDDBMaster(context, "gameplatfrom_sdk.db");
        //返回初始化回调
        listener.onSuccess(context,data);
        // Runs after the caller has already been told init succeeded, so these config values may
        // arrive later. onFailed does nothing, which keeps whatever values were stored before.
        HDHttpRequest.init(context,new HDHttpRequest.OnRequestListener<GameInitDto>(){
                @Override
                public void onStart() {
                }
                @Override
                public void onSuccess(int statusCode, GameInitDto result) {
                    // A null result leaves every stored value unchanged; otherwise each field is
                    // copied as received, nulls included.
                    if(result!=null&&!"".equals(result))
                    {
                            SettingSPUtil.setWindowState(context, result.getWindow());
                            SettingSPUtil.setServiceTel(context, result.getServicetel());
                            SettingSPUtil.setServiceQQ(context, result.getServiceqq());
                            SettingSPUtil.setServiceFlock(context, result.getServiceqqflock());
                            SettingSPUtil.setWindowAccountState(context, result.getAccount());
                            SettingSPUtil.setWindowServiceState(context, result.getService());
                            SettingSPUtil.setWindowWelfareState(context, result.getWelfare());
                            SettingSPUtil.setWXImageURL(context, result.getShareimg());
                    }
                }
                @Override
                public void onFailed(int statusCode, String content) {
                    
                }
            });
    }

    public void onDestroy() {
    }

    public boolean isInitFinish(Context context) {
        if (SettingSPUtil.getInitFinish(context)) {
            return true;
        } else {
            HDLog.d("HDSDK not Init Finish");
        }
        return false;
    }
    
    /**
     * Only opens the login screen. The outcome reaches mHDLoginListener, which expects this same
     * activity as its context.
     */
    public void login(Context context) {
        Intent intent = new Intent(context, HDMainDialogFragmentActivity.class);
        context.startActivity(intent);
    }

    public HDLoginListener mHDLoginListener=new HDLoginListener() {



        /**
         * 登陆回调接口
         */
        @Override
        public void onSuccess(Context context, String acc, String uid, String token, String nickName, String phone, int type) {
            // The context must be an HDMainDialogFragmentActivity for the database write. Any
            // exception is logged and the game gets a failed login result.
            try {
                HDAccDto bean = new HDAccDto();
                // A null acc or phone is stored as an empty string in both the prefs and the
                // record. The uid, token and nickName are stored as given.
                if (acc == null) {
                    SPUserInfoUtil.setUsername(context, "");
                    bean.setmAcc("");
                } else {
                    SPUserInfoUtil.setUsername(context, acc);
                    bean.setmAcc(acc);
                }
                if (phone == null) {
                    bean.setmPhone("");
                    SPUserInfoUtil.setPhone(context, "");
                } else {
                    SPUserInfoUtil.setPhone(context, phone);
                    bean.setmPhone(phone);
                }
                SPUserInfoUtil.setUid(context, uid);
                SPUserInfoUtil.setToken(context, token);
                SPUserInfoUtil.setNickName(context, nickName);
                SPUserInfoUtil.setAccountType(context, type);
                bean.setmType(type);
                bean.setmNickName(nickName);
                bean.setmUID(uid);
                bean.setmToken(token);
                bean.setmState(1);
                // new Date(ms).getTime() returns the same milliseconds, so this is whole seconds.
                // For example, 5,250 ms becomes 5.
                bean.setmTimeStamp(new Date(System.currentTimeMillis()).getTime() / 1000);
                ((HDMainDialogFragmentActivity) context).getmHDDBMaster().login(bean);             
                // Must come after the pref writes above, because loginCallbackResult reads the
                // nickname and username back from SPUserInfoUtil.
                HDOfficialMobile.getInstance().loginCallbackResult(context,uid,token);
            }catch (Exception e) {
                HDLog.e(e);
                // This is the same code 101 that the success path uses, with status -1 instead of
                // 1.
                HDCallbackHelper.callbackResult(context,HDCallbackHelper.getCommonResult(101,-1,null));
            }
        }

        /**
         * 登陆回调接口
         */
        @Override
        public void onFailed() {

        }
    };

    /** 
     * 登陆回调方法
     */
    public void loginCallbackResult(Context context,String uid,String token) {
        // The values come from prefs, not from parameters, so this must run after they are saved.
        // An acc saved as null is reported as an empty string. At the end, the context is cast to
        // Activity and finished.
        String nickName=SPUserInfoUtil.getNickName(context);
        // 1.显示登陆提示
        HDLoginToast.showLoginToast(context, nickName);
        // 2.获取用户数据
        String acc = SPUserInfoUtil.getUsername(context);
        // 3.设置状态
        SettingSPUtil.setLoginFinish(context, true);
        // The game receives uid and token as passed in, and acc as read from prefs, under code 101
        // with status 1.
        Bundle loginData = new Bundle();
        loginData.putString("uid", uid);
        loginData.putString("token", token);
        loginData.putString("acc", acc);
        // 4.回调数据
        HDCallbackHelper.callbackResult(context,HDCallbackHelper.getLoginResult(context,101,1,loginData));
        // 5.关闭界面
        ((Activity)context).finish();
    }

    public void logout(Context context) {
        // 1.修改数据库登出
        String mUid = SPUserInfoUtil.getUid(context);
        // Only the uid is set on the record; the database marks that user logged out. A fresh
        // HDDBMaster is used, so any Context works here, unlike the login path.
        HDAccDto bean = new HDAccDto();
        bean.setmUID(mUid);
        HDDBMaster mDBMaster = new HDDBMaster(context, "gameplatfrom_sdk.db");
        mDBMaster.logout(bean);
        // 2.清除SP
        clearUserSP(context);
        // 3.关闭浮动框
        HDFloatWindowManager.getInstance().hide();
        // 4.返回登出成功
        SettingSPUtil.setLoginFinish(context, false);
        // The login flag is cleared before code 102 with status 1 is sent, so a game that checks
        // state inside its callback sees the user as logged out.
        HDCallbackHelper.callbackResult(context,HDCallbackHelper.getCommonResult(102,1,null));
    }

    /** 
     * 清除登录用户信息
     */
    private void clearUserSP(Context context) {
        // Fields are overwritten with empty strings rather than removed. The account type saved at
        // login is left as it was.
        SPUserInfoUtil.setUid(context, "");
        SPUserInfoUtil.setToken(context, "");
        SPUserInfoUtil.setNickName(context, "");
        SPUserInfoUtil.setUsername(context, "");
        SPUserInfoUtil.setPhone(context, "");
    }
    
    /**
     * 支付成功回调
     */
    public void paySuccess(final Context context, final int payWay, final Bundle bundle) {
        // Posting to the main looper lets this run from a background callback thread. Only payWay
        // PAY_MODE_ALIPAY is handled; other values do nothing.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The pay-way check runs on the main thread inside the posted Runnable, after this
                // method has already returned.
                switch (payWay) {
                    case HDPlatfromContants.PAYParams.PAY_MODE_ALIPAY:{
                        // Adds type SUCCESS to the caller's bundle before switching to the success
                        // fragment.
                        bundle.putInt("type", HDPaymentSuccessFragment.SUCCESS);
                        ((HDPaymentActivity) context).changeFragment("HDPaymentSuccessFragment", bundle);
                        break;
                    }
                }
            }
        });

    }

    /**
     * 支付失败回调
     */
    public void payFailed(final Context context, final int payWay,String msg) {
        // For payWay PAY_MODE_ALIPAY the payment screen is closed. Other values leave it open.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                switch (payWay) {
                    case HDPlatfromContants.PAYParams.PAY_MODE_ALIPAY:{
                        ((HDPaymentActivity) context).finish();
                        break;
                    }
                }
            }
        });
    }
    
    /**
     * 打开支付平台（只考虑自己的服务器没返回监听回调）
     */
    public void openPayPlatfrom(final Context context, final Bundle data,final HDPayInfoListener listener) {
        // A bundle that fails the check is only logged. Neither the listener nor the game callback
        // is invoked.
        if (checkCashierDeskParam(context, data)) {
            // A discount of "1" leaves the price's value unchanged but reformats it. For example,
            // "6" becomes "6.00".
            getInstance().startOpenPayPlatform(context, data, "1", listener);
        }
    }

    /**
     * 开始打开支付，通过从自己的服务器来得到最新的订单
     */
    public void startOpenPayPlatform(final Context context, final Bundle data,
                                     String discount, final HDPayInfoListener listener) {
        // One dialog instance is shown in onStart and dismissed in both onSuccess and onFailed.
        final HDWaittingDialog.Builder mDialog=new HDWaittingDialog.Builder(context);
        final HDWaittingDialog dialog = mDialog.create();
        String goodsPrice = data.getString("goodsprice");
        // Needs a parseable goodsprice, which openPayPlatfrom ensures by checking it first; direct
        // callers must ensure it themselves. For example, price "0.5" with discount "1" gives 0.5,
        // which "##0.00" prints as "0.50" because the pattern keeps the leading zero.
        float goodsPriceFloat = Float.parseFloat(goodsPrice) * Float.parseFloat(discount);
        DecimalFormat fnum = new DecimalFormat("##0.00");
        goodsPrice = fnum.format(goodsPriceFloat);
        final GoodsDto goods = new GoodsDto();
        goods.setAreaname(data.getString("areaname"));
        goods.setAreid(data.getString("areaid"));
        goods.setGoodsid(data.getString("goodsid"));
        goods.setGoodsname(data.getString("goodsname"));
        goods.setGoodsnumber(data.getString("goodsnumber"));
        // The GoodsDto carries the formatted price, while the bundle's own goodsprice and the
        // bundle sent to getPayOrder keep the raw string.
        goods.setGoodsprice(goodsPrice);
        goods.setPaytype(data.getString("paytype"));
        goods.setPushinfo(data.getString("pushinfo"));
        goods.setRoleid(data.getString("roleid"));
        goods.setRolename(data.getString("rolename"));
        HDHttpRequest.getPayOrder(context, data, new HDHttpRequest.OnRequestListener<String>() {
              @Override
              public void onStart() {
                    dialog.show();
              }
              @Override
              public void onSuccess(int statusCode,String orderID) {
                  dialog.dismiss();
                  // Adds goodsitem and goodsorder to the caller's own bundle;
                  // mHDPaymentListener.onFailed later reads both keys back.
                  data.putSerializable("goodsitem", goods);
                  data.putString("goodsorder", orderID);
                  // The context must be an Activity, or this cast throws inside the request
                  // callback.
                  listener.onResult((Activity) context, data);
                  
              }
              @Override
              public void onFailed(int statusCode,String content) {
                  // No order, so no pay screen: the game gets its failed pay result here.
                  dialog.dismiss();
                  HDCallbackHelper.callbackResult(context,HDCallbackHelper.getPayResult(103,-1,data.getString("uid"),null,goods));
              }
        });
    }

    /**
     * 检测支付参数
     */
    public boolean checkCashierDeskParam(Context context, Bundle data) {
        // Mutates the caller's bundle: a missing or empty goodsnumber is written back as "1"
        // before validation, so it never fails. Fields are checked in order, only the first empty
        // one is logged, and the result is false. The check requires pay_call_back_url as well as
        // the goods and role fields.
        String uid = data.getString("uid");
        String group_id = data.getString("areaid");
        String role_id = data.getString("roleid");
        String goods_id =data.getString("goodsid");
        String goods_number = data.getString("goodsnumber");
        if(TextUtils.isEmpty(goods_number))
        {
            data.putString("goodsnumber", "1");
            goods_number="1";
        }
        String goods_price =data.getString("goodsprice");
        String goods_name = data.getString("goodsname");
        String group_name = data.getString("areaname");
        String role_name = data.getString("rolename");
        String pay_type = data.getString("paytype");
        String call_back = data.getString("pay_call_back_url");
        if (TextUtils.isEmpty(uid)) {
            HDLog.e("payment,uid is null");
        } else if (TextUtils.isEmpty(group_id)) {
            HDLog.e("group_id is null");
        }
        else if (TextUtils.isEmpty(role_id)) {
            HDLog.e("roleid is null");
        }
        else if (TextUtils.isEmpty(goods_id)) {
            HDLog.e("goods_id is null");
        } else if (TextUtils.isEmpty(group_name)) {
            HDLog.e("goods_regist_id is null");
        } else if (TextUtils.isEmpty(goods_number)) {
            HDLog.e("goods_number is null");
        } else if (TextUtils.isEmpty(goods_price)) {
            HDLog.e("goods_price is null");
        } else if (TextUtils.isEmpty(goods_name)) {
            HDLog.e("goods_name is null");
        } else if (TextUtils.isEmpty(role_name)) {
            HDLog.e("goods_desc is null");
        } else if (TextUtils.isEmpty(pay_type)) {
            HDLog.e("pay type is null");
        } else if (TextUtils.isEmpty(call_back)) {
            HDLog.e("callback is null");
        } else {
            return true;
        }
        return false;
    }

    public boolean checkInitParam(Context context, Bundle data) {
        // Both values come from AppInfoUtils; the id is checked first and only the first missing
        // one is logged.
        if (TextUtils.isEmpty(AppInfoUtils.getGameId(context))) {
            HDLog.e("common.properties getappID is null");
        } else if (TextUtils.isEmpty(AppInfoUtils.getgameSecret(context))) {
            HDLog.e("common.properties getAppSecret is null");
        } else {
            return true;
        }
        return false;
    }

}
