/*
 * Shows the welfare items of request type "1" for the current game and user, and lets the user
 * claim one. The list is fetched once when the view is created, with a loading dialog on the host
 * HDWelfareActivity. A claim tap first checks the WeChat state stored in the local database. If it
 * is "1", the gift is requested. Otherwise the host switches to HDWelfareDialogShareFragment. A
 * successful claim marks the item as claimed and opens HDWelfareDialogFragment with the returned
 * code. The failure codes 2202 and 2203 show a warning dialog and reload the list. Every host call
 * casts mContext to HDWelfareActivity.
 */
package cn.alleria.gameplatfrom.core.presentation.view.welfare;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.alleria.gameplatfrom.core.module.db.HDDBMaster;
import cn.alleria.gameplatfrom.core.module.http.HDHttpRequest;
import cn.alleria.gameplatfrom.core.presentation.model.WelfareListDto;
import cn.alleria.gameplatfrom.core.presentation.view.account.HDLoadingDialogFragment;
import cn.alleria.gameplatfrom.core.presentation.view.adapter.WelfareListAdapter;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseFragment;
import cn.alleria.gameplatfrom.core.utils.AppInfoUtils;
import cn.alleria.gameplatfrom.core.utils.HDLog;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;
import cn.alleria.gameplatfrom.core.utils.SPUserInfoUtil;
import cn.alleria.gameplatfrom.core.widgets.HDWarningDialog;

import java.util.ArrayList;
import java.util.List;

    public class HDWelfareShareFragment extends BaseFragment implements WelfareListAdapter.OnOKClickListener {

            /**上下文*/
            private Activity mContext;
            /**列表*/
            private ListView mListView;
            
            private List<WelfareListDto> mData;
            
            private WelfareListAdapter mAdapter;
            /**提示文字*/
            private TextView mText;
            /**对话框*/
            private HDWarningDialog.Builder mDialog;
            /**屏幕方向*/
            private boolean mIsLandScape;
            
            private Bundle mBundle;
            /**游戏id*/
            private String mGameid;
            /**用户id*/
            private String mUid;
            /**福利列表请求类型*/
            private static final String CODE_TYPE = "1";
            /**微信分享状态*/
            private boolean mShareState = false;
            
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
                    View view = inflater.inflate(ResourcesUtil.getLayout("hd_sdk_weflare_share_list"), container, false);
                    // initView comes first because initData sets the adapter on the ListView that
                    // initView looks up.
                    initView(view);
                    initData();
                    initEvent();
                    return view;
            }
            /**初始化视图*/
            private void initView(View view) {
                    mText = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_welfare_share_no_TextView"));
                    mListView = (ListView) view.findViewById(ResourcesUtil.getId("hd_sdk_welfare_share_ListView"));
                    mListView.setCacheColorHint(0);
                    mListView.setDivider(new ColorDrawable(getResources().getColor(ResourcesUtil.getColor("hd_sdk_fecc2c"))));
                    mListView.setDividerHeight(1);
                    mListView.setVerticalScrollBarEnabled(true);
                    mDialog = new HDWarningDialog.Builder(mContext);
            }
            
            
            @Override
            protected void initData() {
                    mBundle = getArguments();//获取Bundle中的数据
                    mGameid = AppInfoUtils.getGameId(mContext);
                    mUid = SPUserInfoUtil.getUid(mContext);
                    mData = new ArrayList<WelfareListDto>();
                    mAdapter = new WelfareListAdapter(mContext, mData);
                    mAdapter.setOnClickListener(this);
                    mListView.setAdapter(mAdapter);
                    // The list is loaded only here and again after claim failures 2202 and 2203.
                    getWelfareList(mGameid, mUid);
            }
            @Override
            protected void initEvent() {
            }
            /**获取福利列表*/
            private void getWelfareList(String gameid, String uid) {
                    HDHttpRequest.getWelfareList(mContext, gameid, uid, CODE_TYPE, new HDHttpRequest.OnRequestListener<ArrayList<WelfareListDto>>() {
                            @Override
                            public void onSuccess(int statusCode, ArrayList<WelfareListDto> result) {
                                    if(!mContext.isFinishing()){
                                            ((HDWelfareActivity) mContext).hideLoadingDialogFragment();
                                    }
                                    // The list is cleared before the new result is added, so a
                                    // reload replaces the items instead of adding a second copy of
                                    // them.
                                    mData.clear();
                                    mData.addAll(result);
                                    mAdapter.notifyDataSetChanged();
                            }
                            
                            @Override
                            public void onStart() {
                                    if(!mContext.isFinishing()){
                                            ((HDWelfareActivity) mContext).showLoadingDialogFragment("", new HDLoadingDialogFragment.TimeOutListener() {
                                                    @Override
                                                    public void dismiss() {
                                                    }
                                            });
                                    }
                            }
                            
                            @Override
                            public void onFailed(int statusCode, String content) {
                                    if(!mContext.isFinishing()){
                                            ((HDWelfareActivity) mContext).hideLoadingDialogFragment();
                                    }
                                    // 2201 means the list is empty: the list is swapped for the
                                    // hint text. Other failure codes leave whatever list is
                                    // already shown.
                                    if (statusCode == 2201) {//列表为空
                                            mListView.setVisibility(View.GONE);
                                            mText.setVisibility(View.VISIBLE);
                                    }
                            }
                    });
            }
            /**获取礼包*/
            private void getWelfare(String gameid, final int giftid, String uid, final String msg, final int position) {
                    HDHttpRequest.getWelfare(mContext, gameid, giftid + "", uid, new HDHttpRequest.OnRequestListener<String>() {
                            @Override
                            public void onSuccess(int statusCode, String result) {
                                    if(!mContext.isFinishing()){
                                            ((HDWelfareActivity) mContext).hideLoadingDialogFragment();
                                    }
                                    // The item is marked status 1 before the host switches
                                    // fragments. The server's result goes in as "welfare_code" and
                                    // msg as "welfare_msg".
                                    setDate(position, 1);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("welfare_code", result);
                                    bundle.putString("welfare_msg", msg);
                                    ((HDWelfareActivity)mContext).changeFragment("HDWelfareDialogFragment", bundle);
                                    
                            }
                            
                            @Override
                            public void onStart() {
                                    if(!mContext.isFinishing()){
                                            ((HDWelfareActivity) mContext).showLoadingDialogFragment("", new HDLoadingDialogFragment.TimeOutListener() {
                                                    @Override
                                                    public void dismiss() {
                                                    }
                                            });
                                    }
                            }
                            
                            @Override
                            public void onFailed(int statusCode, String content) {
                                    if(!mContext.isFinishing()){
                                            ((HDWelfareActivity) mContext).hideLoadingDialogFragment();
                                    }
                                    // 2202 shows the server message without changing the item.
                                    // 2203 (already claimed) first marks the item status 2. Both
                                    // then reload the list, and the reload replaces mData, so
                                    // whatever status the server returns wins over the local mark.
                                    // Other codes only hide the loading dialog.
                                    if(statusCode == 2202){
                                            showDialog(content);
                                            getWelfareList(mGameid, mUid);
                                    }else if (statusCode == 2203) {//重复领取
                                            setDate(position, 2);
                                            showDialog(content);
                                            getWelfareList(mGameid, mUid);
                                    }
                            }
                    });
            }
            
            /**
             * 提示对话框 1）微信号缺失 2）重复领取
             * @param msg
             */
            private void showDialog(String msg) {
                    mDialog.setTitle(ResourcesUtil.getString("hd_sdk_welfare_str_16"));
                    mDialog.setMessage(msg);
                    mDialog.setPositiveButton(ResourcesUtil.getString("hd_sdk_ok"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                            }
                    });
                    // The builder is always updated, but the dialog is only created and shown
                    // while the Activity is not finishing.
                    if (!mContext.isFinishing()) {
                            mDialog.create().show();
                    }
            }
            
            /**设置领取状态*/
            private void setDate(int postion, int status){
                    // postion must be a valid index into the current mData, or get throws
                    // IndexOutOfBoundsException.
                    mData.get(postion).setStatus(status);
                    mAdapter.notifyDataSetChanged();
            }
            @Override
            public void onOKClick(int id, String msg, int position) {
                    // The WeChat state is looked up for the uid stored now, through a new
                    // HDDBMaster on "gameplatfrom_sdk.db" for each tap. The claim itself still
                    // sends the mUid that was cached in initData.
                    String uid = SPUserInfoUtil.getUid(mContext);
                    HDDBMaster  mDB = new HDDBMaster(mContext, "gameplatfrom_sdk.db");
                    String wxstate = mDB.getWXState(uid);
                    HDLog.e("------------"+wxstate);
                    // Only a state of exactly "1" claims the gift. Any other value opens the share
                    // fragment with no arguments.
                    if(wxstate.equals("1")){
                            getWelfare(mGameid, id, mUid, msg, position);
                    }else{
                            ((HDWelfareActivity)mContext).changeFragment("HDWelfareDialogShareFragment", null);
                    }
            }
            
    }
