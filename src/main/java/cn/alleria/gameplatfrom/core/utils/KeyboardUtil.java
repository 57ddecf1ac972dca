/*
 * Checks and hides the soft keyboard; hiding is delegated to SystemUtils.dissmisSoftInput.
 */
package cn.alleria.gameplatfrom.core.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public class KeyboardUtil {

	public static boolean isImeShow(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// isActive is true when some view is active in the input method, which this method takes
		// as the keyboard showing.
		return imm.isActive();
	}

	public static void hideIme(Activity activity) {
		SystemUtils.dissmisSoftInput(activity);
	}
}
