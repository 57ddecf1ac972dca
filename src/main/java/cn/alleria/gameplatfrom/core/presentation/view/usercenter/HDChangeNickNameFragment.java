/*
 * Lets the signed-in user rename their account. It shows the current nickname from SPUserInfoUtil,
 * reads a new one from the edit field, and sends it with the stored uid through
 * HDHttpRequest.updateNickName. The OK button and the keyboard's Go action both run checkET and
 * then updateNickName. checkET leaves the entered text in mNewName, which the request and its
 * success dialog read. The host activity is cast to HDUserCentreActivity for the loading dialog
 * and database, and to HDChangeNickNameFragmentListener for going back.
 */
package cn.alleria.gameplatfrom.core.presentation.view.usercenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.alleria.gameplatfrom.core.module.db.HDAccDto;
import cn.alleria.gameplatfrom.core.module.http.HDHttpRequest;
import cn.alleria.gameplatfrom.core.presentation.view.account.HDLoadingDialogFragment;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseFragment;
import cn.alleria.gameplatfrom.core.utils.KeyboardUtil;
import cn.alleria.gameplatfrom.core.utils.NetWorkUtils;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;
import cn.alleria.gameplatfrom.core.utils.SPUserInfoUtil;
import cn.alleria.gameplatfrom.core.widgets.HDWarningDialog;

public class HDChangeNickNameFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener {
	/**
	 * Set in onAttach, which runs before onCreateView, so every view-building method can use it
	 * both as a Context and as the host activity.
	 */
	private Activity mContext;
	private View mTitle;
	private ImageButton mBackImgBtn;
	private TextView mTitleName;
	private Bundle mBundle;
	private ImageButton mCloseImgBtn;
	private TextView mNickName;
	private EditText mNewNickName;
	private Button mOk;
	/**
	 * Filled by checkET from the edit field and read later by updateNickName and its success
	 * dialog, so it always holds the value last validated.
	 */
	private String mNewName;
	private String mUid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views must be looked up before initData fills them and before initEvent attaches
		// listeners, which is why these three calls run in this order.
		View view = inflater.inflate(ResourcesUtil.getLayout("hd_sdk_user_centre_change_nick"), container, false);
		initView(view);
		initData();
		initEvent();
		return view;
	}

	private void initView(View view) {
		mTitle = view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_nick_name_title"));
		mBackImgBtn = (ImageButton) mTitle.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_back"));
		mTitleName = (TextView) mTitle.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_textview"));
		mCloseImgBtn = (ImageButton) mTitle.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_close"));
		// The shared title bar includes a close button that this screen hides, leaving only the
		// back button.
		mCloseImgBtn.setVisibility(View.GONE);
		mTitleName.setText(mContext.getString(ResourcesUtil.getString("hd_sdk_user_centre_home_str_4")));

		mNickName = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_nick_name_TextView"));
		mNewNickName = (EditText) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_nick_name_EditText"));
		mOk = (Button) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_nick_name_Button"));
	}

	@Override
	protected void initData() {
		mBundle = getArguments();
		// The nickname label keeps its layout default when the stored name is null or empty.
		String name = SPUserInfoUtil.getNickName(mContext);
		mUid = SPUserInfoUtil.getUid(mContext);
		if (null != name && !"".equals(name)) {
			mNickName.setText(name);
		}
	}

	@Override
	protected void initEvent() {
		mBackImgBtn.setOnClickListener(this);
		mOk.setOnClickListener(this);
		mNewNickName.setOnEditorActionListener(this);
	}

	@Override
	public void onClick(View v) {
		// Ids are resolved by name at runtime, so each branch compares the clicked view's id
		// against the value ResourcesUtil returns for that name.
		if (v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_title_back")) {
			((HDChangeNickNameFragmentListener) mContext).back();
			if(KeyboardUtil.isImeShow(mContext)){
				KeyboardUtil.hideIme(mContext);
			}
		} else if (v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_nick_name_Button")) {
			if (checkET()) {
				updateNickName();
			}
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_GO:
			if (checkET()) {
				updateNickName();
			}
			break;
		default:
			break;
		}
		// Returning true consumes every editor action, not only Go, so other actions are swallowed
		// without effect.
		return true;
	}

	private void updateNickName() {
		// onStart shows the host's loading dialog, and onSuccess and onFailed hide it again; each
		// one touches the activity only while it is not finishing.
		HDHttpRequest.updateNickName(mContext, mUid, mNewName, new HDHttpRequest.OnRequestListener<String>() {

			@Override
			public void onSuccess(int statusCode, String result) {
				if (!mContext.isFinishing()) {
					((HDUserCentreActivity) mContext).hideLoadingDialogFragment();
				}
				// The new name is written to SharedPreferences and the local database only when
				// the user taps this dialog's positive button. If the activity is finishing, the
				// dialog is not shown and neither store is updated.
				HDWarningDialog.Builder dialog = new HDWarningDialog.Builder(mContext);
				dialog.setTitle(ResourcesUtil.getString("hd_sdk_quick_into_str_2"));
				dialog.setMessage(ResourcesUtil.getString("hd_sdk_user_centre_home_str_9"));
				dialog.setPositiveButton(ResourcesUtil.getString("hd_sdk_ok"),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								//保存修改的名字
								SPUserInfoUtil.setNickName(mContext, mNewName);
								// Only the uid and nickname are set on this record; the database
								// helper's updateNickName receives it.
								HDAccDto bean = new HDAccDto();
								bean.setmUID(mUid);
								bean.setmNickName(mNewName);
								((HDUserCentreActivity)mContext).getDBMaster().updateNickName(bean);
								((HDChangeNickNameFragmentListener) mContext).back();
								dialog.dismiss();
							}
						});
				if (!mContext.isFinishing()) {
					dialog.create().show();
				}
			}

			@Override
			public void onStart() {
				if (!mContext.isFinishing()) {
					((HDUserCentreActivity) mContext).showLoadingDialogFragment("",
							new HDLoadingDialogFragment.TimeOutListener() {

								@Override
								public void dismiss() {

								}
							});
				}
			}

			@Override
			public void onFailed(int statusCode, String content) {
				if (!mContext.isFinishing()) {
					((HDUserCentreActivity) mContext).hideLoadingDialogFragment();
				}
				// The server's failure text is shown unchanged.
				Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Validates in order and shows a toast for the first failure: an empty name, then no network.
	 * For example, an empty field returns false with the empty-name toast, while a single space
	 * passes because TextUtils.isEmpty does not trim.
	 */
	private boolean checkET() {
		boolean result = false;
		mNewName = mNewNickName.getText().toString();
		if (TextUtils.isEmpty(mNewName)) {
			Toast.makeText(mContext, ResourcesUtil.getString("hd_sdk_user_centre_nick_str_4"), Toast.LENGTH_SHORT).show();
		}else if (!NetWorkUtils.isNetworkConnected(mContext)) {
			Toast.makeText(mContext, ResourcesUtil.getString("hd_sdk_error_common_net"), Toast.LENGTH_SHORT).show();
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Implemented by the host activity; the click and success handlers cast mContext to this type.
	 */
	public interface HDChangeNickNameFragmentListener {
		void back();
	}
}
