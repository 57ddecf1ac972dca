/*
 * Builds a waiting dialog that cannot be cancelled: the Builder inflates the loading layout,
 * starts the frame animation set as the image background, and returns the dialog unshown, so the
 * caller must show it and later dismiss it.
 */
package cn.alleria.gameplatfrom.core.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

/**
 * 等待框：订单生成时盖在游戏界面上
 */
public class HDWaittingDialog extends Dialog {

	public HDWaittingDialog(Context context) {
		super(context, ResourcesUtil.getStyle("hd_sdk_loading_dialog"));
	}

	public static class Builder {

		private Context mContext;

		public Builder(Context context) {
			mContext = context;
		}

		public HDWaittingDialog create() {
			HDWaittingDialog dialog = new HDWaittingDialog(mContext);
			View view = LayoutInflater.from(mContext).inflate(ResourcesUtil.getLayout("hd_sdk_dialog_loading_dialog"), null);
			ImageView image = (ImageView) view.findViewById(ResourcesUtil.getId("hd_sdk_dialog_loading_dialog_ImageView"));
			image.setBackgroundResource(ResourcesUtil.getAnim("hd_sdk_dialog_loading_anim"));
			((AnimationDrawable) image.getBackground()).start();
			dialog.setContentView(view);
			// The back key cannot cancel it; only the caller's dismiss() closes it.
			dialog.setCancelable(false);
			return dialog;
		}
	}
}
