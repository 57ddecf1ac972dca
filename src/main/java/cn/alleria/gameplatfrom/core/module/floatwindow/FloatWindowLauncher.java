/*
 * Inflates the drop-target layout into itself and copies the inner view's layout width and height
 * into static fields, so other code can read the target size without holding an instance;
 * updateLauncherStatus switches the inner view's selected state.
 */
package cn.alleria.gameplatfrom.core.module.floatwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

/**
 * 拖动浮窗时屏幕底部的“拖到此处隐藏”区域
 */
public class FloatWindowLauncher extends LinearLayout {

	/**
	 * 区域的宽高（像素）
	 */
	public static int viewWidth;
	public static int viewHeight;

	private View mLinear;

	public FloatWindowLauncher(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(ResourcesUtil.getLayout("hd_sdk_float_window_launcher"), this);
		mLinear = findViewById(ResourcesUtil.getId("hd_sdk_float_window_launcher_linear"));
		ViewGroup.LayoutParams params = mLinear.getLayoutParams();
		// These are the layout parameter values, not measured sizes, and each new instance
		// overwrites them.
		viewWidth = params.width;
		viewHeight = params.height;
	}

	/**
	 * 浮窗是否已在区域内：松手即隐藏时高亮
	 */
	public void updateLauncherStatus(boolean isReadyToLaunch) {
		mLinear.setSelected(isReadyToLaunch);
	}
}
