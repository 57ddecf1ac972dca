/*
 * Lists the gifts the server returns for code type "2" for this game and user, and lets the user
 * claim one row at a time. onCreateView binds the list, builds the adapter over mData and starts
 * the list request. The adapter's OK click leads to getWelfare, whose result updates the row
 * status, reloads the list or asks the host activity for a dialog. Both requests show the host's
 * loading dialog on start and hide it on success or failure, so the host must be
 * HDWelfareActivity.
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

import cn.alleria.gameplatfrom.core.module.http.HDHttpRequest;
import cn.alleria.gameplatfrom.core.presentation.model.WelfareListDto;
import cn.alleria.gameplatfrom.core.presentation.view.account.HDLoadingDialogFragment;
import cn.alleria.gameplatfrom.core.presentation.view.adapter.WelfareListAdapter;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseFragment;
import cn.alleria.gameplatfrom.core.utils.AppInfoUtils;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;
import cn.alleria.gameplatfrom.core.utils.SPUserInfoUtil;
import cn.alleria.gameplatfrom.core.widgets.HDWarningDialog;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HDWelfareBindingFragment extends BaseFragment implements WelfareListAdapter.OnOKClickListener {

	/**
	 * Backing list for mAdapter; it is cleared and refilled in place and the adapter is then
	 * notified, so the adapter keeps working on the same list object.
	 */
	private WelfareListAdapter mAdapter;
	private List<WelfareListDto> mData;
	private ListView mListView;
	private HDWarningDialog.Builder mDialog;
	/**
	 * Set in onAttach, which runs before onCreateView, so initView and initData can use it.
	 */
	private Activity mContext;
	private Bundle mBundle;
	
	private TextView mText;
	/**
	 * 是否是横屏
	 */
	private boolean mIsLandScape;
	/**
	 * Sent as the code type of the list request.
	 */
	private static final String CODE_TYPE ="2";

	/**
	 * 游戏id
	 */
	private String mGameid;
	/**
	 * 用户uid
	 */
	private String mUid;
	
	
	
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				ResourcesUtil.getLayout("hd_sdk_welfare_binding_list"), container, false);
		initView(view);
		initData();
		initEvent();
		return view;
	}

	

	private void initView(View view) {
		mText = (TextView) view.findViewById(ResourcesUtil
				.getId("hd_sdk_welfare_binding_no_TextView"));
		mListView = (ListView) view.findViewById(ResourcesUtil
				.getId("hd_sdk_welfare_binding_ListView"));

		// A transparent cache color hint keeps the row background from being painted over during
		// scrolling.
		mListView.setCacheColorHint(0);
		mListView.setDivider(new ColorDrawable(getResources().getColor(ResourcesUtil.getColor("hd_sdk_fecc2c"))));
		mListView.setDividerHeight(1);
		mListView.setVerticalScrollBarEnabled(true);
		mDialog = new HDWarningDialog.Builder(mContext);
	}

	protected void initData() {
		mBundle = getArguments();
		mGameid = AppInfoUtils.getGameId(mContext);
		mUid = SPUserInfoUtil.getUid(mContext);
		
		mData = new ArrayList<WelfareListDto>();
		mAdapter = new WelfareListAdapter(mContext, mData);
		mAdapter.setOnClickListener(this);
		mListView.setAdapter(mAdapter);
		
		// The adapter is attached while still empty, so rows appear once the response refills
		// mData.
		getWelfareList(mGameid,mUid);
	}
	

	protected void initEvent() {
	}
	
	
	private void getWelfareList(String gameid, String uid) {
		HDHttpRequest.getWelfareList(mContext, gameid, uid, CODE_TYPE, new HDHttpRequest.OnRequestListener<ArrayList<WelfareListDto>>() {
			
			@Override
			public void onSuccess(int statusCode, ArrayList<WelfareListDto> result) {
				if (!mContext.isFinishing()) {
					((HDWelfareActivity) mContext).hideLoadingDialogFragment();
				}
				// The whole list is replaced, so statuses set locally by setDate are overwritten
				// by the server's values.
				mData.clear();
				mData.addAll(result);
				mAdapter.notifyDataSetChanged();
			}
			
			@Override
			public void onStart() {
				if (!mContext.isFinishing()) {
					((HDWelfareActivity) mContext).showLoadingDialogFragment("", new HDLoadingDialogFragment.TimeOutListener() {
						@Override
						public void dismiss() {
							
						}
					});
				}
				
			}
			
			@Override
			public void onFailed(int statusCode, String content) {
				if (!mContext.isFinishing()) {
					((HDWelfareActivity) mContext).hideLoadingDialogFragment();
				}
				// 没有可领取的福利
				if (statusCode==2201) {
					// Only code 2201 swaps the list for the empty-state text; other failures leave
					// the list as it was.
					mListView.setVisibility(View.GONE);
					mText.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	
	
	/**
	 * giftid is sent as a decimal string. msg is the row text passed on to the code dialog, and
	 * position is the row's index in mData for setDate. On success the row gets status 1 and the
	 * code dialog opens. Code 2202 shows the message and reloads the list. Code 2203 first sets
	 * status 2, then does the same. Code 2205 opens the binding dialog. Any other code only hides
	 * the loader.
	 */
	private void getWelfare(String gameid, int giftid, String uid, final String msg, final int position) {
		HDHttpRequest.getWelfare(mContext, gameid,giftid+"" , uid, new HDHttpRequest.OnRequestListener<String>() {
			
			@Override
			public void onSuccess(int statusCode, String result) {
				if (!mContext.isFinishing()) {
					((HDWelfareActivity) mContext).hideLoadingDialogFragment();
				}
				MobclickAgent.onEvent(mContext, "Binding_Gift_Success");
				// Marks the claimed row before opening the dialog; result is the code text shown
				// in that dialog.
				setDate(position,1);
				Bundle bundle = new Bundle();
				bundle.putString("welfare_code", result);
				bundle.putString("welfare_msg", msg);
				((HDWelfareActivity)mContext).changeFragment(HDWelfareActivity.TAG_DIALOG, bundle);
			}
			
			@Override
			public void onStart() {
				if (!mContext.isFinishing()) {
					((HDWelfareActivity) mContext).showLoadingDialogFragment("", new HDLoadingDialogFragment.TimeOutListener() {
						@Override
						public void dismiss() {
							
						}
					});
				}
			}
			
			@Override
			public void onFailed(int statusCode, String content) {
				if (!mContext.isFinishing()) {
					((HDWelfareActivity) mContext).hideLoadingDialogFragment();
				}
				if (statusCode==2202) {
					showDialog(content);
					getWelfareList(mGameid,mUid);
				}else if (statusCode==2203) {
					setDate(position,2);
					showDialog(content);
					getWelfareList(mGameid,mUid);
				}else if (statusCode==2205) {
					((HDWelfareActivity)mContext).changeFragment(HDWelfareActivity.TAG_DIALOG_BINDING, null);
				}
			}
		});
	}

	/**
	 * 显示提示对话框
	 */
	private void showDialog(String msg) {
		// One builder is reused, so each call overwrites the title, message and button before
		// creating a new dialog; nothing is shown once the activity is finishing.
		mDialog.setTitle(ResourcesUtil.getString("hd_sdk_welfare_str_16"));
		mDialog.setMessage(msg);
		mDialog.setPositiveButton(ResourcesUtil.getString("hd_sdk_ok"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		if (!mContext.isFinishing()) {
			mDialog.create().show();
		}
	}
	
	
	
	/**
	 * postion must be a valid index into mData, as supplied by the adapter row; callers here use
	 * status 1 after a claim and 2 on code 2203.
	 */
	private void setDate(int postion,int status){
		mData.get(postion).setStatus(status);
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Called by the adapter with the row's gift id, text and index; logs the tap, then starts the
	 * claim.
	 */
	@Override
	public void onOKClick(int id,String msg, int position) {
		MobclickAgent.onEvent(mContext, "Receive_Bu");
		getWelfare(mGameid,id , mUid, msg,position);
		
	}
}
