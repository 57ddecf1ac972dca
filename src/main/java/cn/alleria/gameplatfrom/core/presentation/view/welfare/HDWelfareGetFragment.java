/*
 * Lists the welfare gifts for the current game id and stored user id, and claims them. initData
 * builds the adapter over mData and starts getWelfareList. When the user taps OK on a row, the
 * adapter calls back onOKClick, which logs an event and calls getWelfare for that gift. A
 * successful claim marks the row with status 1. It then asks the host HDWelfareActivity to show
 * HDWelfareDialogFragment with the code and message. A failed claim may show a warning dialog and
 * always reloads the list. Every callback casts the context to HDWelfareActivity, so this fragment
 * must be hosted there.
 */
package cn.alleria.gameplatfrom.core.presentation.view.welfare;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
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

/**
 * 领取福利界面
 */
public class HDWelfareGetFragment extends BaseFragment implements
		WelfareListAdapter.OnOKClickListener {
	private Activity mContext;
	private Bundle mBundle;
	private boolean mIsLandScape;
	private ListView mListView;
	private WelfareListAdapter mAdapter;
	private TextView mText;// 无可领取礼包提示
	/**
	 * This is the same list instance the adapter holds. Every update mutates it in place and then
	 * calls notifyDataSetChanged; assigning a new list would leave the adapter showing the old
	 * one.
	 */
	private List<WelfareListDto> mData;// 礼包列表
	/**
	 * A single builder is reused; showDialog overwrites its title, message and button on every
	 * call.
	 */
	private HDWarningDialog.Builder mDialog;

	private String mGameid, mUid;

	/**
	 * Server status codes checked in the failure callbacks: 2201 on loading the list, 2202 and
	 * 2203 on a claim.
	 */
	private static final int FAIL_CODE_ONE = 2201;// 没有可领取福利
	private static final int FAIL_CODE_TWO = 2202;
	private static final int FAIL_CODE_THREE = 2203;

	public HDWelfareGetFragment() {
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mIsLandScape = Integer.valueOf(
				AppInfoUtils.getScreenOrientation(mContext)) == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
		// Inflate the layout for this fragment
		View view = inflater.inflate(
				ResourcesUtil.getLayout("hd_sdk_welfare_list"), container,
				false);
		initView(view);
		// initData needs mListView from initView, and it also starts the list request. That
		// request therefore begins as soon as the view is created.
		initData();
		initEvent();
		return view;
	}

	private void initView(View v) {
		mText = (TextView) v.findViewById(ResourcesUtil
				.getId("hd_sdk_welfare_no_TextView"));
		mListView = (ListView) v.findViewById(ResourcesUtil
				.getId("hd_sdk_welfare_ListView"));
		// A cache colour hint of 0 is transparent, so the list's scroll cache does not paint a
		// solid background over the layout.
		mListView.setCacheColorHint(0);
		mListView.setDivider(new ColorDrawable(getResources().getColor(ResourcesUtil
				.getColor("hd_sdk_fecc2c"))));
		// The divider is 1 px high, in the colour named "hd_sdk_fecc2c".
		mListView.setDividerHeight(1);
		mListView.setVerticalScrollBarEnabled(true);

		// 提示dialog初始化
		mDialog = new HDWarningDialog.Builder(mContext);

	}

	@Override
	protected void initData() {
		mBundle = getArguments();
		mGameid = AppInfoUtils.getGameId(mContext);
		mUid = SPUserInfoUtil.getUid(mContext);
		mData = new ArrayList<WelfareListDto>();
		mAdapter = new WelfareListAdapter(mContext, mData);
		mAdapter.setOnClickListener(this);
		mListView.setAdapter(mAdapter);
		getWelfareList(mGameid, mUid);
	}

	@Override
	protected void initEvent() {

	}

	/**
	 * 福利列表获取
	 * 
	 * @param gameid
	 * @param uid
	 */
	private void getWelfareList(final String gameid, final String uid) {
		HDHttpRequest.getWelfareList(mContext, gameid, uid, "0",
				new HDHttpRequest.OnRequestListener<ArrayList<WelfareListDto>>() {

					@Override
					public void onSuccess(int statusCode,
							ArrayList<WelfareListDto> result) {
						if (!mContext.isFinishing()) {
							((HDWelfareActivity) mContext)
									.hideLoadingDialogFragment();
						}
						// The whole contents are replaced, so statuses set earlier by setDate give
						// way to whatever the server now returns.
						mData.clear();
						mData.addAll(result);
						mAdapter.notifyDataSetChanged();

					}

					@Override
					public void onStart() {
						if (!mContext.isFinishing()) {
							((HDWelfareActivity) mContext)
									.showLoadingDialogFragment("",
											new HDLoadingDialogFragment.TimeOutListener() {

												@Override
												public void dismiss() {

												}
											});
						}
					}

					@Override
					public void onFailed(int statusCode, String result) {
						if (!mContext.isFinishing()) {
							((HDWelfareActivity) mContext)
									.hideLoadingDialogFragment();
						}
						// Only 2201 swaps the list for the server's message text. Any other
						// failure code leaves the view as it was.
						if (statusCode == FAIL_CODE_ONE) {
							mListView.setVisibility(View.GONE);
							mText.setVisibility(View.VISIBLE);
							mText.setText(result);
						}

					}
				});
	}

	/**
	 * 领取礼包信息获取
	 * 
	 * @param gameid
	 * @param giftid
	 * @param uid
	 */
	private void getWelfare(String gameid, final int giftid, String uid,
			final String msg, final int position) {
		HDHttpRequest.getWelfare(mContext, gameid, giftid + "", uid,
				new HDHttpRequest.OnRequestListener<String>() {

					@Override
					public void onSuccess(int statusCode, String result) {
						if (!mContext.isFinishing()) {
							((HDWelfareActivity) mContext)
									.hideLoadingDialogFragment();
						}
						// The row is marked with status 1 locally before the code dialog opens, so
						// the list reflects the claim without a reload.
						setDate(position, 1);
						Bundle bundle = new Bundle();
						bundle.putString("welfare_code", result);
						bundle.putString("welfare_msg", msg);
						((HDWelfareActivity) mContext).changeFragment(
								"HDWelfareDialogFragment", bundle);

					}

					@Override
					public void onStart() {
						if (!mContext.isFinishing()) {
							((HDWelfareActivity) mContext)
									.showLoadingDialogFragment("",
											new HDLoadingDialogFragment.TimeOutListener() {

												@Override
												public void dismiss() {

												}
											});
						}
					}

					@Override
					public void onFailed(int statusCode, String result) {
						if (!mContext.isFinishing()) {
							((HDWelfareActivity) mContext)
									.hideLoadingDialogFragment();
						}
						// 2202 only shows the server message. 2203 first marks the row with status
						// 2 and then shows the message. Any other code shows nothing.
						if (statusCode == FAIL_CODE_TWO) {
							showDialog(result);
						} else if (statusCode == FAIL_CODE_THREE) {
							setDate(position, 2);
							showDialog(result);
						}
						// Every failed claim reloads the list, and that reload replaces the local
						// status change made just above.
						getWelfareList(mGameid, mUid);
					}
				});
	}

	private void showDialog(String message) {
		mDialog.setTitle(ResourcesUtil.getString("hd_sdk_welfare_str_16"));
		mDialog.setMessage(message);
		mDialog.setPositiveButton(ResourcesUtil.getString("hd_sdk_ok"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}

				});
		// If the activity is finishing, no dialog is created, but the builder still keeps the new
		// title and message.
		if (!mContext.isFinishing()) {
			mDialog.create().show();
		}
	}

	/**
	 * 更新列表状态
	 */
	private void setDate(int postion, int status) {
		// postion is the row index the adapter passed to onOKClick. It must still be a valid index
		// in mData when the claim reply arrives.
		mData.get(postion).setStatus(status);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onOKClick(int id, String msg, int position) {
	    MobclickAgent.onEvent(mContext, "Receive_Bu");
		getWelfare(mGameid, id, mUid, msg, position);
	}
}
