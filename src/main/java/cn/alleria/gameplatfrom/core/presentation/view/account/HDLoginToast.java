/*
 * Shows a short toast at the top of the screen with the account name, using a custom layout and a
 * custom window animation. A single Toast and a single inflated view are kept in static fields and
 * reused on every call, so repeated calls update the same toast. showLoginToast posts its work to
 * the main looper, so callers on any thread can use it.
 */
package cn.alleria.gameplatfrom.core.presentation.view.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.alleria.gameplatfrom.core.utils.ReflectUtils;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;
import cn.alleria.gameplatfrom.core.utils.SettingSPUtil;

@SuppressLint("ShowToast")
public class HDLoginToast {
		/**
		 * Created on first use with the application context from showLoginToast, and reused after
		 * that.
		 */
		private static Toast mToast;
		private static View mView;
		private static TextView mAccountTv;
		private static LinearLayout mLinear;

		private HDLoginToast(){};
		
		private static void getToast(Context context) {
			
			if (mToast == null) {   
				mToast = new Toast(context);   
	        } 
			if(mView == null){
				mView = LayoutInflater.from(context).inflate(ResourcesUtil.getLayout("hd_sdk_dialog_login_toast"), null);
				mAccountTv = (TextView) mView.findViewById(ResourcesUtil.getId("hd_sdk_dialog_login_toast_account_TextView"));
				mLinear = (LinearLayout) mView.findViewById(ResourcesUtil.getId("hd_sdk_dialog_login_toast_linear"));
				// The container takes the width stored by SettingSPUtil and fills the parent
				// height.
				mLinear.setLayoutParams(new LinearLayout.LayoutParams(SettingSPUtil.getWidth(context), ViewGroup.LayoutParams.MATCH_PARENT));
			}
			
			// Setting the view on each call is harmless, because it is always the same cached
			// view.
			mToast.setView(mView);   
		}

		public static void showLoginToast(final Context context, final String account){
			try {
				new Handler(Looper.getMainLooper()).post(new Runnable(){
					@Override
					public void run() {
						// The application context keeps the static fields from holding an
						// activity.
						getToast(context.getApplicationContext());
						// An empty or null account leaves the previous text in the reused view.
						if(!TextUtils.isEmpty(account)){
							mAccountTv.setText(account);
						}

		                mToast.setGravity(Gravity.TOP, 0, 0);
		                mToast.setDuration(Toast.LENGTH_SHORT);
						updateToastAnim(mToast);
		                mToast.show();
					}});
			} catch (Exception e) {
				e.printStackTrace();
			}  
		}
		
		
		// Swaps the toast's window animation through its hidden TN parameters
		@SuppressLint("NewApi")
		private static void updateToastAnim(Toast toast) {
			if(toast!=null){
				Object mTN;
				try {
					mTN = ReflectUtils.getField(toast, "mTN");
					if (mTN != null) {
						Object mParams = ReflectUtils.getField(mTN, "mParams");
						if (mParams != null
								&& mParams instanceof WindowManager.LayoutParams) {
							WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
							// Only a WindowManager.LayoutParams found there gets the
							// AnimationToast style, and any failure in the lookup is printed so
							// the toast shows with its default animation.
							params.windowAnimations = ResourcesUtil.getStyle("AnimationToast");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				

			}
		
		}
		
		
}
