/*
 * Shows an agreement web page in a dialog, chosen by the key_url_code argument, with a back button
 * that dismisses it. onCreateView inflates the layout, then runs initView, initData and initEvent
 * in that order, so the web view exists before a URL is loaded. While a page loads, the host
 * HDMainDialogFragmentActivity shows its loading dialog and hides it when the page finishes.
 */
package cn.alleria.gameplatfrom.core.presentation.view.account;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import cn.alleria.gameplatfrom.core.module.config.HDHttpContants;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseDialogFragment;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

public class HDProtocolDialogFragment extends BaseDialogFragment implements
		View.OnClickListener {

	private Activity mActivity;
	private WebView mWebView;
	private ImageButton mBackBtn;
	private Bundle mBundle;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				ResourcesUtil.getLayout("hd_sdk_dialog_register_protocol"),
				container, false);
		initView(view);
		initData();
		initEvent();
		return view;
	}

	@Override
	protected void initView(View view) {
		mBackBtn = (ImageButton) view
				.findViewById(ResourcesUtil
						.getId("hd_sdk_register_protocol_back_ImageButton"));
		mWebView = (WebView) view.findViewById(ResourcesUtil
				.getId("hd_sdk_register_protocol_WebView"));
	}

	@Override
	protected void initData() {
		String url = "";
		
		// Arguments must be present, since changeDialogFragment passes its bundle through and a
		// null bundle fails here. Code 1 selects USER_PROTOCOL; any other value, including 0 when
		// the key is absent, selects the other constant.
		mBundle = getArguments();
		int code = mBundle.getInt("key_url_code");
		if(1 == code){
			url = HDHttpContants.USER_PROTOCOL;
		}else{
			url = HDHttpContants.XIAOMI_PROTOCOL;
		}
		userPortocol(url);
	}

	@Override
	protected void initEvent() {
		mBackBtn.setOnClickListener(this);
	}

	public static HDProtocolDialogFragment newInewInstance(Bundle bundle) {
		HDProtocolDialogFragment hdProtocolDialogFragment = new HDProtocolDialogFragment();

		hdProtocolDialogFragment.setArguments(bundle);
		hdProtocolDialogFragment.setStyle(STYLE_NORMAL,
				ResourcesUtil.getStyle("hd_sdk_mian_dialog"));

		return hdProtocolDialogFragment;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourcesUtil
				.getId("hd_sdk_register_protocol_back_ImageButton")) {
			dismiss();
		}
	}

	private void userPortocol(String url) {
		// The chosen URL is first passed with the activity through HDHttpContants.getURL, and the
		// result is loaded.
		mWebView.loadUrl(HDHttpContants.getURL(mActivity, url));
		mWebView.setWebViewClient(new PWebClient());
	}

	/**
	 * Both callbacks cast mActivity, so the host must be HDMainDialogFragmentActivity.
	 */
	private class PWebClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			((HDMainDialogFragmentActivity) mActivity)
					.showLoadingDialogFragment("", new HDLoadingDialogFragment.TimeOutListener() {

						@Override
						public void dismiss() {

						}
					});
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			((HDMainDialogFragmentActivity) mActivity)
					.hideLoadingDialogFragment();
		}

	}

}
