/*
 * Offers to share an image to WeChat Moments. initData reads the WeChat app id and an image URL
 * once, when the view is created. A share click logs an analytics event, and checkWX rejects a
 * missing id or URL. An IWXAPI is then created and registered, and the installed WeChat is
 * checked. After that, getImage downloads the picture through HDHttpRequest. The download
 * callbacks show and hide a loading dialog on the hosting activity, cast to HDWelfareActivity, so
 * the dialog must be hosted there. On success the bytes become a WeChat image message with a
 * 100×100 thumbnail, the request is sent and the dialog closes.
 */
package cn.alleria.gameplatfrom.core.presentation.view.welfare;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import cn.alleria.gameplatfrom.core.module.http.HDHttpRequest;
import cn.alleria.gameplatfrom.core.presentation.view.account.HDLoadingDialogFragment;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseDialogFragment;
import cn.alleria.gameplatfrom.core.utils.AppInfoUtils;
import cn.alleria.gameplatfrom.core.utils.ImageUtils;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;
import cn.alleria.gameplatfrom.core.utils.SettingSPUtil;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.umeng.analytics.MobclickAgent;

/**
 * 微信分享dialog界面
 */
public class HDWelfareDialogShareFragment extends BaseDialogFragment implements
		View.OnClickListener {
	private Activity mActivity;
	private Bundle mBundle;
	private Button mOkBtn;// 放弃按钮
	private Button mShareBtn;// 分享按钮
	private String mWXappid;// 微信appid
	private String mWXimage;// 图片链接
	/**
	 * Stays null until a share click passes checkWX. getImage relies on it being set before the
	 * download succeeds.
	 */
	private IWXAPI mWXapi;//微信分享注册对象


	public HDWelfareDialogShareFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				ResourcesUtil.getLayout("hd_sdk_welfare_dialog_share"),
				container, false);
		initView(view);
		// initEvent must follow initView, since it sets listeners on the buttons found there.
		initData();
		initEvent();
		return view;
	}

	@Override
	protected void initView(View v) {
		mShareBtn = (Button) v.findViewById(ResourcesUtil
				.getId("hd_sdk_welfare_dialog_share_Button"));
		mOkBtn = (Button) v.findViewById(ResourcesUtil.getId("hd_sdk_welfare_dialog_share_ok_Button"));

	}

	@Override
	protected void initData() {
		mBundle = getArguments();
		// Both values are read here, once; checkWX tests them on every share click.
		mWXappid = AppInfoUtils.getWXappid(mActivity);
		mWXimage = SettingSPUtil.getWXImageURL(mActivity);
	}

	@Override
	protected void initEvent() {
		mShareBtn.setOnClickListener(this);
		mOkBtn.setOnClickListener(this);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dismiss();
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == ResourcesUtil.getId("hd_sdk_welfare_dialog_share_ok_Button")){
			dismiss();
		}else if(v.getId() == ResourcesUtil.getId("hd_sdk_welfare_dialog_share_Button")){
		    MobclickAgent.onEvent(mActivity, "Share");
			// On failure checkWX has already shown its own toast, so a false result needs no
			// further handling here.
			if (checkWX()) {
				//注册微信
				mWXapi = WXAPIFactory.createWXAPI(mActivity, mWXappid, true);
				// The app is registered with the id before any sendReq, so a later request goes
				// out under this app id.
				mWXapi.registerApp(mWXappid);
				// If WeChat is missing or cannot handle the API, the user gets a toast and the
				// dialog closes before any download starts.
				if(!isWXAppInstalledAndSupported(mActivity, mWXapi)){
					Toast.makeText(mActivity, ResourcesUtil.getString("hd_sdk_welfare_str_34"), Toast.LENGTH_SHORT).show();
					dismiss();
				}else{
					getImage();
				}
				
			}
		}
	}
	
	/**
	 * true 信息完整
	 */
	private boolean checkWX(){
		// Only the first missing item is reported. With both the id and the URL empty, only the
		// "hd_sdk_welfare_str_28" toast appears.
		boolean isSuccess = false;
		if(mWXappid == null || "".equals(mWXappid)){
			Toast.makeText(mActivity, ResourcesUtil.getString("hd_sdk_welfare_str_28"), Toast.LENGTH_SHORT).show();
		}else if(mWXimage == null || "".equals(mWXimage)){
			Toast.makeText(mActivity, ResourcesUtil.getString("hd_sdk_welfare_str_29"), Toast.LENGTH_SHORT).show();
		}else{
			isSuccess = true;
		}
		return isSuccess;
	}
	
	/**
	 * 网络获取图片信息
	 */
	private void getImage(){
		// onStart shows the loading dialog. Both onSuccess and onFailed hide it, each only while
		// the activity is not finishing.
		HDHttpRequest.getShareImage(mActivity, mWXimage, new HDHttpRequest.OnRequestListener<byte[]>() {
			
			@Override
			public void onSuccess(int statusCode,byte[] bmpData) {
				if (!mActivity.isFinishing()) {
					((HDWelfareActivity) mActivity).hideLoadingDialogFragment();
				}
				Bitmap bmp = BitmapFactory
						.decodeByteArray(bmpData, 0, bmpData.length);
				// Bytes that are no picture (an error page, a cut-off download) count as a failure.
				if (bmp == null) {
					// This reuses the failure path, which shows the "hd_sdk_welfare_str_29" toast.
					// The dialog stays open, so the user can press share again.
					onFailed(statusCode, "");
					return;
				}

				WXImageObject imgObj = new WXImageObject(bmp);
				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = imgObj;

				// The thumbnail is always exactly 100×100, so a non-square image is stretched. bmp
				// is recycled only after both the image object and the thumbnail have been made
				// from it.
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
				bmp.recycle();
				msg.thumbData = ImageUtils.bmpToByteArray(thumbBmp, true);

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// The type plus the current milliseconds gives a transaction id, for example "img"
				// plus 12345 becomes "img12345".
				req.transaction = buildTransaction("img");
				req.message = msg;
				// WXSceneTimeline sends the image to Moments rather than to a single chat.
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
				mWXapi.sendReq(req);
				dismiss();
			}
			
			@Override
			public void onStart() {
				// The timeout listener does nothing, so a loading timeout leaves this dialog as it
				// is.
				if (!mActivity.isFinishing()) {
					((HDWelfareActivity) mActivity).showLoadingDialogFragment(
							"", new HDLoadingDialogFragment.TimeOutListener() {
								@Override
								public void dismiss() {
								}
							});
				}
			}
			
			@Override
			public void onFailed(int statusCode, String result) {
				// The toast is shown only while the activity is not finishing, which is the same
				// condition as hiding the loading dialog.
				if (!mActivity.isFinishing()) {
					((HDWelfareActivity) mActivity).hideLoadingDialogFragment();
					Toast.makeText(mActivity, ResourcesUtil.getString("hd_sdk_welfare_str_29"),
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**
	 * A null type yields only the millisecond count, and any other type gets the count appended.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
	
	

	/**
	 * True only when WeChat is installed and its version supports the API. Both checks go through
	 * the registered IWXAPI.
	 */
	private boolean isWXAppInstalledAndSupported(Context context,IWXAPI wxapi) {
		return wxapi.isWXAppInstalled()&&wxapi.isWXAppSupportAPI();
	}
}
