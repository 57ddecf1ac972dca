/*
 * Shows a two-button dialog that either closes itself or starts a visitor registration request.
 * onCreateView inflates the layout, then runs initView, initData and initEvent in that order, so
 * the buttons exist before listeners are attached to them. The into button first runs checkET,
 * which checks connectivity, and then accountQRegister, which calls
 * HDHttpRequest.accountVisitorRegister. Its listener shows the host activity's loading dialog on
 * start and hides it on either outcome. On success it hands the returned account fields to the
 * login listener held by the HDOfficialMobile singleton.
 */
package cn.alleria.gameplatfrom.core.presentation.view.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import cn.alleria.gameplatfrom.core.module.http.HDHttpRequest;
import cn.alleria.gameplatfrom.core.presentation.model.LoginInfoDto;
import cn.alleria.gameplatfrom.core.presentation.presenter.HDOfficialMobile;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseDialogFragment;
import cn.alleria.gameplatfrom.core.utils.HDLog;
import cn.alleria.gameplatfrom.core.utils.NetWorkUtils;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

import com.umeng.analytics.MobclickAgent;

/**
 * 游客快速注册页面
 */
public class HDQuickIntoHintFragment extends BaseDialogFragment implements
		View.OnClickListener {

	/**
	 * Host activity saved in onAttach. It is the Context for toasts and the request, and it is
	 * cast to HDMainDialogFragmentActivity for the loading dialog, so any other kind of host makes
	 * those casts throw ClassCastException.
	 */
	private Activity mActivity;

	private Button mBackBtn;
	private Button mQuickIntoBtn;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is looked up by name through ResourcesUtil, so the name must match an
		// existing layout resource.
		View view = inflater.inflate(ResourcesUtil
				.getLayout("hd_sdk_dialog_quick_into_hint"), container, false);

		initView(view);
		initData();
		initEvent();

		return view;
	}

	@Override
	protected void initView(View view) {
		mBackBtn = (Button) view.findViewById(ResourcesUtil.getId("hd_sdk_dialog_quick_into_hint_back_Button"));
		mQuickIntoBtn = (Button) view.findViewById(ResourcesUtil
				.getId("hd_sdk_dialog_quick_into_hint_into_Button"));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initEvent() {

		mBackBtn.setOnClickListener(this);
		mQuickIntoBtn.setOnClickListener(this);
	}

	/**
	 * Builds the fragment with its arguments and dialog theme before it is shown; style 0 is
	 * DialogFragment.STYLE_NORMAL combined with the named theme.
	 */
	public static HDQuickIntoHintFragment newInewInstance(Bundle bundle) {

		HDQuickIntoHintFragment rQuickIntoHintFragment = new HDQuickIntoHintFragment();
		rQuickIntoHintFragment.setArguments(bundle);
		rQuickIntoHintFragment.setStyle(0, ResourcesUtil.getStyle("hd_sdk_mian_dialog"));

		return rQuickIntoHintFragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {

		// Cancelling the dialog, for example with the back key, dismisses the fragment.
		dismiss();
	}

	@Override
	public void onClick(View v) {

		// The clicked view's id is compared with ids resolved by name on each click, so these
		// names must match the ones used in initView.
		if (v.getId() == ResourcesUtil.getId("hd_sdk_dialog_quick_into_hint_back_Button")) {

			dismiss();

		} else if (v.getId() == ResourcesUtil.getId("hd_sdk_dialog_quick_into_hint_into_Button")) {

			if (checkET()) {
				HDLog.e("--------------------1");
				// 快速注册
				accountQRegister();

			}
		}
	}

	/**
	 * 快速注册时的网络请求
	 */
	private void accountQRegister() {
		// Nothing is read from the fields first; the visitor request takes only the activity.
		HDHttpRequest.accountVisitorRegister(mActivity,new HDHttpRequest.OnRequestListener<LoginInfoDto>() {

			@Override
			public void onStart() {

				((HDMainDialogFragmentActivity) mActivity).showLoadingDialogFragment("", new HDLoadingDialogFragment.TimeOutListener() {

					// The timeout callback is empty, so nothing extra happens when the loading
					// dialog times out.
					@Override
					public void dismiss() {

					}

				});

			}

			@Override
			public void onSuccess(int statCode, LoginInfoDto info) {
						
				// 统计Event注册成功数量
				MobclickAgent.onEvent(mActivity, "Enter_Game_Bu");

				((HDMainDialogFragmentActivity) mActivity).hideLoadingDialogFragment();

				// The response fields are passed to the login listener in this order: activity,
				// account, uid, token, nickname, phone, type.
				String uid = info.getUid();
				String token = info.getToken();
				String account = info.getUsername();
				String nickname = info.getNickname();
				String phone = info.getPhone();
				int type = info.getType();

				HDOfficialMobile.getInstance().mHDLoginListener.onSuccess(mActivity, account, uid, token, nickname, phone,type);
			}

			@Override
			public void onFailed(int statCode, String content) {
				
				((HDMainDialogFragmentActivity) mActivity).hideLoadingDialogFragment();
				
				// The server-supplied failure text is shown unchanged.
				Toast.makeText(mActivity, content, Toast.LENGTH_SHORT).show();
			}

		});
	}

	/**
	 * 检查网络是否可用
	 */
	private boolean checkET() {
		// Stays false when there is no connection; the toast is shown and onClick then skips the
		// request.
		boolean result = false;

		if (!NetWorkUtils.isNetworkConnected(mActivity)) {

			Toast.makeText(mActivity, mActivity.getString(ResourcesUtil.getString("hd_sdk_net_error_hint2")), 
					Toast.LENGTH_SHORT).show();

		} else {

			result = true;
		}

		return result;
	}
	
	
}
