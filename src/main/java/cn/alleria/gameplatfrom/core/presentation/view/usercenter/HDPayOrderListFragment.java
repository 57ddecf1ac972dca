/*
 * Shows the signed-in user's recharge orders and loads more pages as the list scrolls to the
 * bottom. onCreateView inflates the layout, sets up the pull list, which also assigns mListView,
 * and then initData creates the backing list and adapter and requests the first page behind a
 * loading dialog. Later pages come from the scroll-load callback, starting at mPageNo. mPageNo is
 * an offset that grows by PAGE_SIZE after each successful page, and mLoading stops overlapping
 * requests. The host must be HDUserCentreActivity, because the fragment casts its activity to that
 * class for back navigation and for the loading dialog.
 */
package cn.alleria.gameplatfrom.core.presentation.view.usercenter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.alleria.gameplatfrom.core.module.config.HDPlatfromContants;
import cn.alleria.gameplatfrom.core.module.http.HDHttpRequest;
import cn.alleria.gameplatfrom.core.presentation.model.PayListDto;
import cn.alleria.gameplatfrom.core.presentation.view.account.HDLoadingDialogFragment;
import cn.alleria.gameplatfrom.core.presentation.view.adapter.OrderAdapter;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseFragment;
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

/**
 * 类描述：充值记录
 */

public class HDPayOrderListFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Assigned in inintListView from the pull list, so initData, which sets its adapter, has to
	 * run after it.
	 */
	private ListView mListView;
	private Activity mActivity;

	private View mTitle;
	private ImageButton mBackImgBtn;
	private TextView mTitleName;
	private ImageButton mCloseImgBtn;

	private OrderAdapter mAdapter;
	private List<PayListDto> mData;
	/**
	 * Set true in onStart and false in both onSuccess and onFailed; while it is true,
	 * requestOrderList only logs.
	 */
	private boolean mLoading;
	private int mListSize;
	// data
	private String mUID;// 用户id

	/**
	 * Formats only the last-updated label, with month, day, hour and minute in the default locale.
	 */
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private PullToRefreshListView mPullListView = null;
	/**
	 * An item offset, not a page index; with a page size of 20, successive loads ask for 0, 20, 40
	 * and so on.
	 */
	private int mPageNo = 0; // 充值记录分页信息

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				ResourcesUtil.getLayout("hd_sdk_user_centre_paylist"),
				container, false);
		mTitle = view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_paylist_title"));
		
		mBackImgBtn = (ImageButton) mTitle
				.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_back"));
		mTitleName = (TextView) mTitle
				.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_textview"));
		mCloseImgBtn = (ImageButton) mTitle
				.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_close"));
		
		// The reverse of the home screen: here back is shown and close is hidden, and back pops
		// this page off the host's stack.
		mCloseImgBtn.setVisibility(View.GONE);
		mTitleName.setText(mActivity.getString(ResourcesUtil.getString("hd_sdk_user_centre_home_str_7")));
		
		mPullListView = (PullToRefreshListView) view.findViewById(ResourcesUtil.getId("hd_sdk_pull_listView"));
		// inintListView must come before initData, because initData sets the adapter on mListView.
		inintListView();
		initData();
		initEvent();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void initData() {
		getArguments();
		mUID = SPUserInfoUtil.getUid(mActivity);
		mData = new ArrayList<PayListDto>();
		mAdapter = new OrderAdapter(mActivity, mData);
		mListView.setAdapter(mAdapter);
		// refresh=true only for this first load, so only this load shows and hides the loading
		// dialog.
		requestOrderList(mPageNo, true);
	}

	
	@Override
	protected void initEvent() {
		mBackImgBtn.setOnClickListener(this);
		// Tapping the title scrolls to the top, see onClick.
		mTitleName.setOnClickListener(this);
	}

	private void inintListView() {
		// 上拉加载更多
		mPullListView.setScrollLoadEnabled(true);
		// Both pull gestures are off, so loading is triggered only by scrolling to the end; that
		// is why onPullDownToRefresh is empty.
		mPullListView.setPullLoadEnabled(false);
		mPullListView.setPullRefreshEnabled(false);
		mPullListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						MobclickAgent.onEvent(mActivity, "Perpaid_Record_Top");
						// When offline, the footer is closed and no request is made, so mPageNo is
						// unchanged and the next scroll retries the same offset.
						if (!NetWorkUtils.isNetworkConnected(mActivity)) {
							Toast.makeText(
									mActivity,
									ResourcesUtil
											.getString("hd_sdk_net_error_hint2"),
									Toast.LENGTH_SHORT).show();
							mPullListView.onPullUpRefreshComplete();
							return;
						}
						// refresh=false: more pages load with the footer indicator only, without
						// the dialog.
						requestOrderList(mPageNo, false);
					}
				});
		// Set once at setup; successful loads do not update it.
		setLastUpdateTime();
		mListView = mPullListView.getRefreshableView();
		mListView.setCacheColorHint(0);
		mListView.setDivider(new ColorDrawable(getResources().getColor(ResourcesUtil
				.getColor("hd_sdk_fecc2c"))));
		// The rows get a 1-pixel divider in the resource colour set above.
		mListView.setDividerHeight(1);
		mListView.setVerticalScrollBarEnabled(true);
	}

	private void setLastUpdateTime() {
		String text = mDateFormat.format(new Date(System.currentTimeMillis()));
		mPullListView.setLastUpdatedLabel(text);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_title_back")) {
			((HDUserCentreActivity)mActivity).back();
		} else if (v.getId() == ResourcesUtil
				.getId("hd_sdk_user_centre_title_textview")) {
			// Jumps straight to the first order.
			mListView.setSelection(0);
		}
	}

	private void requestOrderList(int page_no, final boolean refresh) {
		// A request made while another is running is dropped, not queued; the running request's
		// callback will still close the footer.
		if (mLoading) {
			HDLog.e("requestOrderList ing");
		} else {
			HDLog.d("requestOrderList");
			// PAGE_SIZE is both the page size sent and the step of mPageNo, and a shorter page
			// ends the list.
			HDHttpRequest.payOrderList(mActivity, mUID,
					String.valueOf(page_no), String.valueOf(HDPlatfromContants.PAGE_SIZE),
					new HDHttpRequest.OnRequestListener<ArrayList<PayListDto>>() {
						@Override
						public void onSuccess(int status_code,
								ArrayList<PayListDto> dto) {
							// Cleared before anything that might throw, so a failure in the block
							// below cannot leave loading stuck.
							mLoading = false;
							if (refresh
									&& !mActivity
											.isFinishing()) {
								((HDUserCentreActivity)mActivity)
										.hideLoadingDialogFragment();
							}
							// A failure here, such as a null list, is logged and ends the footer's
							// loading. mPageNo is then not advanced, so the next load asks for the
							// same offset.
							try {
								mData.addAll(dto);
								mAdapter.notifyDataSetChanged();
								mPageNo += HDPlatfromContants.PAGE_SIZE;
								mPullListView.onPullUpRefreshComplete();
								// A short page ends paging. With a page size of 20, a page of 7
								// stops further loads. A full page of 20 keeps loading on, so an
								// exact multiple needs one more request, which returns empty and
								// is caught below.
								if (dto.size() < HDPlatfromContants.PAGE_SIZE) {
									mPullListView.setHasMoreData(false);
								}
								if (dto.size() == 0) {
									mPullListView.setHasMoreData(false);
								}
							} catch (Exception e) {
								HDLog.e(e);
								mPullListView.onPullUpRefreshComplete();
							}
						}

						@Override
						public void onStart() {
							// The busy flag is raised only when the request reports its start, not
							// when requestOrderList is called.
							mLoading = true;
							if (refresh
									&& !mActivity
											.isFinishing()
									&& !mActivity
											.isFinishing()) {

								((HDUserCentreActivity)mActivity)
										.showLoadingDialogFragment(
												"",
												new HDLoadingDialogFragment.TimeOutListener() {

													// The loading dialog's timeout callback does nothing
													// here.
													@Override
													public void dismiss() {
													}

												});

							}
						}

						@Override
						public void onFailed(int status_code, String content) {
							mLoading = false;

							if (refresh
									&& !mActivity
											.isFinishing()) {
								((HDUserCentreActivity)mActivity)
										.hideLoadingDialogFragment();
							}
							HDLog.e("onFailure:content=" + content);
							// Closing the footer lets the user scroll again to retry; mPageNo was
							// not advanced, so the retry asks for the same offset.
							mPullListView.onPullUpRefreshComplete();
						}
					});
		}
	}

}
