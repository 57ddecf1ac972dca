/*
 * Adds load-on-scroll to a ListView through a non-selectable footer with a progress bar and a
 * hint. onScroll starts a load and calls onPullUpToRefresh once. mLoading blocks repeat calls
 * until onPullUpRefreshComplete. setHasMoreData(false) stops further loads and shows a final hint.
 */
package cn.alleria.gameplatfrom.core.widgets.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

/**
 * 滚动到底部自动加载更多的 ListView，底部显示加载状态
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

	private View mFooter;
	private View mProgress;
	private TextView mHint;
	private boolean mLoading;
	/**
	 * This initializer runs after the super constructor and still leaves the flag true. The footer
	 * fields, which are set inside createRefreshableView, have no initializer, so their values
	 * survive.
	 */
	private boolean mHasMoreData = true;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		mFooter = LayoutInflater.from(context).inflate(ResourcesUtil.getLayout("hd_sdk_pull_to_load_footer"), listView, false);
		mProgress = mFooter.findViewById(ResourcesUtil.getId("pull_to_load_footer_progressbar"));
		mHint = (TextView) mFooter.findViewById(ResourcesUtil.getId("pull_to_load_footer_hint_textview"));
		listView.addFooterView(mFooter, null, false);
		listView.setOnScrollListener(this);
		return listView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 底部（页脚）进入视野时加载下一页
		if (mScrollLoadEnabled && mHasMoreData && !mLoading && mRefreshListener != null && totalItemCount > 1
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			// The footer counts in totalItemCount, so a list holding only the footer (a count of
			// 1) never loads. For example, 20 rows plus the footer make 21; with the first visible
			// item at 12 and 9 items visible, the sum is 21 and a load starts.
			mLoading = true;
			mProgress.setVisibility(View.VISIBLE);
			mHint.setText(ResourcesUtil.getString("pushmsg_center_load_more_ongoing_text"));
			mRefreshListener.onPullUpToRefresh(this);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onPullUpRefreshComplete() {
		mLoading = false;
		mProgress.setVisibility(View.GONE);
		// Once there is no more data, the final hint stays instead of the pull-up prompt.
		if (mHasMoreData) {
			mHint.setText(ResourcesUtil.getString("pushmsg_center_pull_up_text"));
		}
	}

	public void setHasMoreData(boolean hasMoreData) {
		setHasMoreData(hasMoreData, ResourcesUtil.getString("pushmsg_center_no_more_msg_1"));
	}

	/**
	 * 没有更多数据时停止加载，页脚显示 noMoreTextRes
	 */
	public void setHasMoreData(boolean hasMoreData, int noMoreTextRes) {
		mHasMoreData = hasMoreData;
		// Passing true changes only the flag; the hint updates at the next completed load.
		if (!hasMoreData) {
			mProgress.setVisibility(View.GONE);
			mHint.setText(noMoreTextRes);
		}
	}
}
