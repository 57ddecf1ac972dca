/*
 * Reports whether the soft keyboard is showing from this layout's own height changes: shrinking
 * means shown and growing means hidden, passed to the one listener set.
 */
package cn.alleria.gameplatfrom.core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 根据自身高度变化报告软键盘弹出（变矮）或收起（变高）
 */
public class InputMethodRelativeLayout extends RelativeLayout {

	public interface OnSizeChangedListener {
		void onSizeChange(boolean show);
	}

	private OnSizeChangedListener mListener;

	public InputMethodRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSizeChangedListener(OnSizeChangedListener listener) {
		mListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// An oldh of 0 is the first layout, not a keyboard, and width-only changes are ignored.
		// For example, a height going from 1080 to 600 reports true, and going back to 1080
		// reports false.
		if (mListener != null && oldh != 0 && h != oldh) {
			mListener.onSizeChange(h < oldh);
		}
	}
}
