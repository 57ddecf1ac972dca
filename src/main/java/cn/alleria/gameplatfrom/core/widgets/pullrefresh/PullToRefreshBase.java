/*
 * A vertical container that holds a header with the subclass-made scrollable view below it,
 * filling the rest. The header only shows a last-update label and is toggled by
 * setPullRefreshEnabled. Load-more behaviour lives in subclasses, which read the protected flags
 * and listener and must end each load with onPullUpRefreshComplete.
 */
package cn.alleria.gameplatfrom.core.widgets.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

/**
 * 可刷新的视图容器：头部显示最后更新时间（下拉刷新开启时），子类负责滚动到底部时加载更多
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	protected T mRefreshableView;
	protected OnRefreshListener<T> mRefreshListener;
	protected boolean mScrollLoadEnabled;
	protected boolean mPullLoadEnabled;
	private View mHeader;
	private TextView mLastUpdate;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// This is inflated against this container only to get layout params; addView then attaches
		// it first, so it sits above the content.
		mHeader = LayoutInflater.from(context).inflate(ResourcesUtil.getLayout("hd_sdk_pull_to_refresh_header"), this, false);
		mLastUpdate = (TextView) mHeader.findViewById(ResourcesUtil.getId("pull_to_refresh_header_time"));
		addView(mHeader);
		// createRefreshableView runs inside this constructor, before the subclass field
		// initializers run. Any field it assigns must have no initializer in the subclass, or that
		// initializer overwrites the value once super returns.
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mRefreshListener = listener;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		mHeader.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void setPullLoadEnabled(boolean enabled) {
		mPullLoadEnabled = enabled;
	}

	public void setScrollLoadEnabled(boolean enabled) {
		mScrollLoadEnabled = enabled;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		mLastUpdate.setText(label);
	}

	/**
	 * 加载更多结束
	 */
	public abstract void onPullUpRefreshComplete();
}
