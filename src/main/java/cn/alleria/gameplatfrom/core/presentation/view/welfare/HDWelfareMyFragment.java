/*
 * Shows the current user's welfare (gift) records for this game as a list that grows page by page,
 * and copies a record's text to the clipboard when its OK button is pressed. onCreateView wires
 * the list and then requests the first page, with a loading dialog on the host; scrolling to the
 * bottom requests later pages without the dialog. mLoading is set in onStart and cleared in
 * onSuccess or onFailed, so only one page request runs at a time. mPageNo is the paging value sent
 * to the server and only moves forward after a successful page. The host activity must be an
 * HDWelfareActivity, because the dialog calls cast mActivity to it.
 */
package cn.alleria.gameplatfrom.core.presentation.view.welfare;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.alleria.gameplatfrom.core.module.config.HDPlatfromContants;
import cn.alleria.gameplatfrom.core.module.http.HDHttpRequest;
import cn.alleria.gameplatfrom.core.presentation.model.WelfareRecordListDto;
import cn.alleria.gameplatfrom.core.presentation.view.account.HDLoadingDialogFragment;
import cn.alleria.gameplatfrom.core.presentation.view.adapter.WelfareRecordListAdapter;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseFragment;
import cn.alleria.gameplatfrom.core.utils.AppInfoUtils;
import cn.alleria.gameplatfrom.core.utils.HDLog;
import cn.alleria.gameplatfrom.core.utils.NetWorkUtils;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;
import cn.alleria.gameplatfrom.core.utils.SPUserInfoUtil;
import cn.alleria.gameplatfrom.core.widgets.pullrefresh.PullToRefreshBase;
import cn.alleria.gameplatfrom.core.widgets.pullrefresh.PullToRefreshListView;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("NewApi")
public class HDWelfareMyFragment extends BaseFragment implements View.OnClickListener, WelfareRecordListAdapter.OnOKClickListener {
	/**记录列表为空的错误码*/
	private static final int FAIL_CODE_FOUR = 2204;
	/** 用户中心上下文对象 */
	private Activity mActivity;

	/** 上次列表时间的格式 */
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/** listview的下拉刷新控件 */
	private PullToRefreshListView mPullListView = null;
	/** 福利记录列表Adapter */
	private WelfareRecordListAdapter mAdapter;
	/** 福利记录列表的ListView */
	private ListView mListView;
	/** 福利记录 */
	private List<WelfareRecordListDto> mData;
	/** 是否在加载更多的过程中 */
	private boolean mLoading;
	/** 当前页数 */
	private int mPageNo = 0;
	private String mUID;
	private TextView mNotText;
	/** 游戏id */
	private String mGameId;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept because initData and the request callbacks use the Activity as their Context and
		// for the loading-dialog casts.
		mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(ResourcesUtil.getLayout("hd_sdk_welfare_record_list"), container, false);
		mPullListView = (PullToRefreshListView) view.findViewById(ResourcesUtil.getId("hd_sdk_welfare_record_pull_listView"));
		mNotText = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_welfare_record_pull_listView_textview"));
		// inintListView must run before initData, since initData sets the adapter on mListView,
		// which only gets assigned inside inintListView.
		inintListView();
		initData();
		initEvent();
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}

	// 初始化原数据
	@Override
	protected void initData() {
		getArguments();
		mUID = SPUserInfoUtil.getUid(mActivity);
		mGameId = AppInfoUtils.getGameId(mActivity);
		mData = new ArrayList<WelfareRecordListDto>();
		mAdapter = new WelfareRecordListAdapter(mActivity, mData);
        mAdapter.setOnClickListener(this);
		mListView.setAdapter(mAdapter);
		requestWelfareList(mPageNo, true);
	}

	@Override
	protected void initEvent() {

	}
	// 当刷新数据后，listview中的数据变化之后，当需要重新设置listview中的布局
    private void inintListView() {
		// Only scroll-triggered loading is switched on here; pull gestures in both directions are
		// off.
		mPullListView.setScrollLoadEnabled(true);
		mPullListView.setPullLoadEnabled(false);
		mPullListView.setPullRefreshEnabled(false);
		/** 监听与滑动到底部时监听 */
		mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				MobclickAgent.onEvent(mActivity, "Perpaid_Record_Top");
				// With no connection, no request is sent and the load-more state is ended at once,
				// so a later scroll can try again.
				if (!NetWorkUtils.isNetworkConnected(mActivity)) {
					Toast.makeText(mActivity, ResourcesUtil.getString("hd_sdk_net_error_hint2"), Toast.LENGTH_SHORT).show();
					mPullListView.onPullUpRefreshComplete();
				}
				else {
					// Passes refresh=false, so later pages load without the loading dialog.
					requestWelfareList(mPageNo, false);
				}
			}
		});
		// The label shows when the list was set up, in month-day hour:minute form.
		setLastUpdateTime();
		mListView = mPullListView.getRefreshableView();
		mListView.setCacheColorHint(0);
		mListView.setDivider(new ColorDrawable(getResources().getColor(ResourcesUtil.getColor("hd_sdk_fecc2c"))));
		mListView.setDividerHeight(1);
		mListView.setVerticalScrollBarEnabled(true);
	}
	/** 显示最后一次记录的刷新时间 */
	private void setLastUpdateTime() {
		String text = mDateFormat.format(new Date(System.currentTimeMillis()));
		mPullListView.setLastUpdatedLabel(text);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_title_textview")) {
			mListView.setSelection(0);
		}
	}

	/**
	 * Sends one paging request for page_no; refresh=true also shows and hides the host's loading
	 * dialog. A call made while another request is running is logged and dropped.
	 */
	private void requestWelfareList(int page_no, final boolean refresh) {
		if (mLoading) {
			HDLog.e("requestOrderList ing");
			return;
		}

		HDLog.d("requestOrderList");
		 // PAGE_SIZE is sent to the server and also drives the page advance and the end-of-list
		 // check below.
		 HDHttpRequest.getWelfareRecordList(mActivity, mGameId, mUID, String.valueOf(page_no), String.valueOf(HDPlatfromContants.PAGE_SIZE),
					new HDHttpRequest.OnRequestListener<ArrayList<WelfareRecordListDto>>() {
						@Override
						public void onSuccess(int statusCode, ArrayList<WelfareRecordListDto> result) {
							mLoading = false;
							// The finishing check keeps the dialog from being touched on an
							// Activity that is closing.
							if (refresh && !mActivity.isFinishing()) {
								((HDWelfareActivity) mActivity).hideLoadingDialogFragment();
							}
							// Any exception while the page is merged is only logged. For example,
							// a null result makes addAll throw, and then the page number does not
							// advance.
							try {
								mData.addAll(result);
								mAdapter.notifyDataSetChanged();
								// The value sent as the page number moves by PAGE_SIZE after each
								// success: 0, then 5, then 10.
								mPageNo += HDPlatfromContants.PAGE_SIZE;
								mPullListView.onPullUpRefreshComplete();
								//服务器返回的数据不足一页的时候，设置PullListView的没有更多数据显示。
								int noMoreData = ResourcesUtil.getString("pushmsg_center_no_more_msg_2");
								// A short page (fewer than PAGE_SIZE rows) or an empty one ends scroll
								// loading and shows the no-more-data text.
								if(result.size() < HDPlatfromContants.PAGE_SIZE){
									mPullListView.setHasMoreData(false, noMoreData);
								}
								if(result.size() == 0){
									mPullListView.setHasMoreData(false, noMoreData);
								}
							} catch (Exception e) {
								HDLog.e(e);
							}
						}

						@Override
						public void onStart() {
							// The busy flag is raised here rather than before the call, so the
							// guard only works once the request layer has called onStart.
							mLoading = true;
							if (refresh && !mActivity.isFinishing()) {
								((HDWelfareActivity) mActivity).showLoadingDialogFragment("", new HDLoadingDialogFragment.TimeOutListener() {
									@Override
									public void dismiss() {
									}
								});
							}
						}

						@Override
						public void onFailed(int statusCode, String content) {
							mLoading = false;
							if (refresh && !mActivity.isFinishing()) {
								((HDWelfareActivity) mActivity).hideLoadingDialogFragment();
							}
							HDLog.e("onFailure:content=" + content);
							// Code 2204 means the record list is empty: the list is hidden and the
							// server's message is shown in its place. Any other failure just ends
							// the load-more state and keeps the page number, so the same page is
							// asked for again.
							if(statusCode ==  FAIL_CODE_FOUR){
								mPullListView.setVisibility(View.GONE);
								mNotText.setVisibility(View.VISIBLE);
								mNotText.setText(content);
							}else{
								mPullListView.onPullUpRefreshComplete();
							}
						}
					});
		 }
        @SuppressLint("NewApi")
	@Override
	public void onOKClick(String msg) {
                        // The copied text gets the clip label "text", and a long toast confirms
                        // the copy.
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)mActivity.getSystemService(Context.CLIPBOARD_SERVICE);  
                        ClipData clip = ClipData.newPlainText("text", msg);  
                        clipboard.setPrimaryClip(clip);  
                        Toast.makeText(mActivity, ResourcesUtil.getString("hd_sdk_welfare_str_17"), Toast.LENGTH_LONG).show();
                }
}
