/*
 * Builds a styled alert with a title, a message, an optional delete icon and one or two buttons.
 * The Builder setters only record resource ids, text and listeners. create() inflates a fresh
 * layout each time and wires each button through bind, which forwards a click to its listener with
 * the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE. The buttons never dismiss the dialog
 * themselves, so the listeners must do it.
 */
package cn.alleria.gameplatfrom.core.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

/**
 * 提示框：标题、消息、确定按钮，可选取消按钮
 */
public class HDWarningDialog extends Dialog {

	/**
	 * 消息旁显示删除图标（隐藏浮窗的确认）
	 */
	public static final int CODE_DELETE_IMAGE = 1;

	public HDWarningDialog(Context context) {
		super(context, ResourcesUtil.getStyle("hd_sdk_mian_dialog"));
	}

	/**
	 * 可重复使用：每次 create 都按当前设置新建一个对话框
	 */
	public static class Builder {

		private Context mContext;
		private int mTitle;
		private String mMessage;
		/**
		 * Only CODE_DELETE_IMAGE (1) shows the icon; 0, which both plain setMessage forms set,
		 * hides it.
		 */
		private int mCode;
		private int mPositiveText;
		private int mNegativeText;
		private DialogInterface.OnClickListener mPositiveListener;
		private DialogInterface.OnClickListener mNegativeListener;

		public Builder(Context context) {
			mContext = context;
		}

		public Builder setTitle(int strRes) {
			mTitle = strRes;
			return this;
		}

		public Builder setMessage(int strRes) {
			return setMessage(strRes, 0);
		}

		/**
		 * A literal message always clears the code, so a delete icon set earlier does not carry
		 * over.
		 */
		public Builder setMessage(String text) {
			mMessage = text;
			mCode = 0;
			return this;
		}

		public Builder setMessage(int strRes, int code) {
			// Resolves the string at once, so the builder's context must carry that resource.
			mMessage = mContext.getString(strRes);
			mCode = code;
			return this;
		}

		public Builder setPositiveButton(int strRes, DialogInterface.OnClickListener listener) {
			mPositiveText = strRes;
			mPositiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(int strRes, DialogInterface.OnClickListener listener) {
			mNegativeText = strRes;
			mNegativeListener = listener;
			return this;
		}

		public HDWarningDialog create() {
			final HDWarningDialog dialog = new HDWarningDialog(mContext);
			View view = LayoutInflater.from(mContext).inflate(ResourcesUtil.getLayout("hd_sdk_dialog_warning"), null);
			((TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_dialog_warning_title"))).setText(mTitle);
			((TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_dialog_warning_message"))).setText(mMessage);
			ImageView image = (ImageView) view.findViewById(ResourcesUtil.getId("hd_sdk_dialog_warning_content"));
			image.setVisibility(mCode == CODE_DELETE_IMAGE ? View.VISIBLE : View.GONE);
			bind(dialog, view, "hd_sdk_dialog_warning_ok", mPositiveText, mPositiveListener, DialogInterface.BUTTON_POSITIVE);
			// The negative button shows only when a listener was given; setting its text alone is
			// not enough, and the divider line is hidden along with it.
			if (mNegativeListener == null) {
				view.findViewById(ResourcesUtil.getId("hd_sdk_dialog_warning_cancel")).setVisibility(View.GONE);
				view.findViewById(ResourcesUtil.getId("hd_sdk_dialog_warning_line")).setVisibility(View.GONE);
			} else {
				bind(dialog, view, "hd_sdk_dialog_warning_cancel", mNegativeText, mNegativeListener, DialogInterface.BUTTON_NEGATIVE);
			}
			dialog.setContentView(view);
			return dialog;
		}

		private void bind(final HDWarningDialog dialog, View view, String id, int text,
				final DialogInterface.OnClickListener listener, final int which) {
			Button button = (Button) view.findViewById(ResourcesUtil.getId(id));
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With a null listener the button does nothing at all: a click neither calls
					// anything nor closes the dialog.
					if (listener != null) {
						listener.onClick(dialog, which);
					}
				}
			});
		}
	}
}
