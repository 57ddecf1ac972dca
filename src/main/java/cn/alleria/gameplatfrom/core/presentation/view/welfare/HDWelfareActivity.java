/*
 * Hosts a four-tab welfare screen whose tab buttons swap a content fragment inside one frame
 * layout, and whose fragments can also pop dialog fragments through this activity. onCreate binds
 * the views, reads the launch extras and selects the "get" tab. Each later tab click logs an
 * analytics event and goes through setButtonState, which restyles all four buttons and then calls
 * changeFragment. The launch extras in mBundle are handed as arguments to every tab fragment.
 * Child fragments cast their host to this class to call changeFragment with the public dialog tags
 * and to show or hide the shared loading dialog.
 */
package cn.alleria.gameplatfrom.core.presentation.view.welfare;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.alleria.gameplatfrom.core.presentation.view.account.HDLoadingDialogFragment;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseActivity;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseFragment;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

import com.umeng.analytics.MobclickAgent;

public class HDWelfareActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Tab selectors passed to setButtonState; any other value falls to the default branch and
	 * changes nothing.
	 */
	private static final int WELFARE_GET = 0;
	private static final int WELFARE_MY = 1;
	private static final int WELFARE_BINGDING = 2;
	private static final int WELFARE_SHARE = 4;
	
	private FragmentManager mFragmentManager;
	/**
	 * changeFragment compares the incoming tag against these strings to choose which fragment to
	 * build, and uses the same string as the transaction tag and the back-stack name.
	 */
	private static final String TAG_GET = "HDWelfareGetFragment";
	private static final String TAG_MY = "HDChangeNickNameFragment";
	private static final String TAG_BINDING = "HDWelfareBindingFragment";
	private static final String TAG_SHARE = "HDWelfareShareFragment";
	/**
	 * Public so that hosted fragments can request these dialogs through changeFragment.
	 */
	public static final String TAG_DIALOG = "HDWelfareDialogFragment";
	public static final String TAG_DIALOG_BINDING = "HDWelfareDialogBindingFragment";
	public static final String TAG_DIALOG_SHARE = "HDWelfareDialogShareFragment";
	/**
	 * Each holds the instance built by the latest changeFragment call for its tag, because a new
	 * fragment is created on every call.
	 */
	private BaseFragment hdWelfareGetFragment = null;
	private BaseFragment hdWelfareMyFragment = null;
	private BaseFragment hdWelfareBindingFragment = null;
	private BaseFragment hdWelfareShareFragment = null;
	private HDWelfareDialogFragment mHDWelfareDialogFragment = null;
	private HDWelfareDialogBindingFragment mHdWelfareDialogBindingFragment = null;
	private HDWelfareDialogShareFragment mHDWelfareDialogShareFragment = null;
	/**
	 * Latest loading dialog from showLoadingDialogFragment; hideLoadingDialogFragment dismisses
	 * only this one.
	 */
	private HDLoadingDialogFragment mHLoadingDialogFragment;
	
	
	/**
	 * Launch intent extras, passed as arguments to each tab fragment.
	 */
	private Bundle mBundle;
	
	private ImageButton mBackImgBtn,mCloseImgBtn;
	private TextView mTitleName;
	private Button mWelfareBtn,mWelfareBindingBtn, mWelfareMyBtn, mWelfareShareBtn;
	private View mTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载布局文件
		setContentView(ResourcesUtil.getLayout("hd_sdk_welfare_main_root"));
		// Order matters: initData ends in setButtonState, which styles the buttons found by
		// initView, so the views must be bound first.
		initView();
		initData();
		initEvent();
	}
	protected void initData() {
		// mBundle and the fragment manager are set before setButtonState, because the first tab
		// fragment receives mBundle as its arguments.
		mBundle = getIntent().getExtras();
		mFragmentManager = getSupportFragmentManager();
		setButtonState(WELFARE_GET);
	}
	protected void initEvent() {
		mCloseImgBtn.setOnClickListener(this);
		mWelfareBtn.setOnClickListener(this);
		mWelfareMyBtn.setOnClickListener(this);
		mWelfareBindingBtn.setOnClickListener(this);
		mWelfareShareBtn.setOnClickListener(this);
	}
	protected void initView() {
		
		mTitle = findViewById(ResourcesUtil.getId("hd_sdk_welfare_title"));
		mBackImgBtn = (ImageButton) mTitle.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_back"));
		mTitleName = (TextView) mTitle.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_textview"));
		mCloseImgBtn = (ImageButton) mTitle.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_close"));
		
		// The back button is hidden and gets no listener, so only close, the four tabs and the
		// system back key navigate.
		mBackImgBtn.setVisibility(View.GONE);
		mTitleName.setText(getString(ResourcesUtil.getString("hd_sdk_welfare_str_3")));
		
		mWelfareBtn = (Button) findViewById(ResourcesUtil.getId("hd_sdk_welfare_get_Button"));
		mWelfareMyBtn = (Button) findViewById(ResourcesUtil.getId("hd_sdk_welfare_my_Button"));
		mWelfareBindingBtn = (Button) findViewById(ResourcesUtil.getId("hd_sdk_welfare_binding_Button"));
		mWelfareShareBtn = (Button) findViewById(ResourcesUtil.getId("hd_sdk_welfare_share_Button"));
	}
	
	

	@Override
	public void onClick(View v) {
		// ResourcesUtil.getId resolves ids at runtime, which a switch label cannot use, so the ids
		// are compared in an if chain.
		if (v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_title_close")) {
			finish();
		} else if (v.getId() == ResourcesUtil.getId("hd_sdk_welfare_get_Button")) {
			// The selected tab's button is disabled by setButtonState, so its click does not
			// arrive here again until another tab is chosen.
			MobclickAgent.onEvent(HDWelfareActivity.this, "Gift_Bag_Receive");
			setButtonState(WELFARE_GET);
		} else if (v.getId() == ResourcesUtil.getId("hd_sdk_welfare_my_Button")) {
			MobclickAgent.onEvent(HDWelfareActivity.this, "My_Gift_Bag");
			setButtonState(WELFARE_MY);
		} else if (v.getId() == ResourcesUtil.getId("hd_sdk_welfare_binding_Button")) {
			MobclickAgent.onEvent(HDWelfareActivity.this, "Binding_Gift");
			setButtonState(WELFARE_BINGDING);
		}else if (v.getId() == ResourcesUtil.getId("hd_sdk_welfare_share_Button")) {
			MobclickAgent.onEvent(HDWelfareActivity.this, "Share_Gift");
			setButtonState(WELFARE_SHARE);
		}
	}
	
	/**
	 * The message goes both into the arguments bundle and through setMessage. The dialog is added
	 * without a container under a fixed tag, and committed allowing state loss so that a call
	 * after the activity saved its state does not throw. Each call overwrites
	 * mHLoadingDialogFragment, so a later hide reaches only the most recently shown dialog.
	 */
	public void showLoadingDialogFragment(String msg, final HDLoadingDialogFragment.TimeOutListener listener) {
		Bundle bundle = new Bundle();
		bundle.putString("msg", msg);
		mHLoadingDialogFragment = HDLoadingDialogFragment.newInewInstance(bundle);
		mHLoadingDialogFragment.setMessage(msg);
		mHLoadingDialogFragment.setTimeOutListener(listener);
		getSupportFragmentManager().beginTransaction()
				.add(mHLoadingDialogFragment, "CYMGLoadingDialogFragment")
				.commitAllowingStateLoss();
	}
	
	/**
	 * Needs a prior showLoadingDialogFragment; the fragment's network callbacks call show in
	 * onStart and hide in onSuccess or onFailed.
	 */
	public void hideLoadingDialogFragment(){
		mHLoadingDialogFragment.dismissDialog();
	}

	/**
	 * All eight drawables are reloaded on every call. Their bounds are set to the minimum size
	 * because setCompoundDrawables draws with the bounds it is given. For the chosen type, the
	 * matching button gets its "p" image and the hd_sdk_2ab4e9 color and is disabled. The other
	 * three get their "n" image and the hd_sdk_929292 color and are enabled. The matching fragment
	 * then replaces the content. Example: WELFARE_MY disables mWelfareMyBtn and shows the fragment
	 * tagged TAG_MY.
	 */
	@SuppressWarnings("deprecation")
	private void setButtonState(int type) {
		
		Drawable imagegetP = getResources().getDrawable(
				ResourcesUtil.getDrawable("hd_sdk_welfare_p_btn"));
		imagegetP.setBounds(0, 0, imagegetP.getMinimumWidth(),
				imagegetP.getMinimumHeight());
		
		Drawable imagegetN = getResources().getDrawable(
				ResourcesUtil.getDrawable("hd_sdk_welfare_n_btn"));
		imagegetN.setBounds(0, 0, imagegetN.getMinimumWidth(),
				imagegetN.getMinimumHeight());
		
		Drawable imagemyN = getResources().getDrawable(
				ResourcesUtil.getDrawable("hd_sdk_welfare_my_n_btn"));
		imagemyN.setBounds(0, 0, imagemyN.getMinimumWidth(),
				imagemyN.getMinimumHeight());
		
		Drawable imagemyP = getResources().getDrawable(
				ResourcesUtil.getDrawable("hd_sdk_welfare_my_p_btn"));
		imagemyP.setBounds(0, 0, imagemyP.getMinimumWidth(),
				imagemyP.getMinimumHeight());
		
		Drawable imagebindingN = getResources()
				.getDrawable(ResourcesUtil.getDrawable("hd_sdk_dialog_phone_register_bg"));
		imagebindingN.setBounds(0, 0, imagebindingN.getMinimumWidth(),
				imagebindingN.getMinimumHeight());
		
		Drawable imagebingdingP = getResources().getDrawable(
				ResourcesUtil.getDrawable("hd_sdk_welfare_binding_p_btn"));
		imagebingdingP.setBounds(0, 0, imagebingdingP.getMinimumWidth(),
				imagebingdingP.getMinimumHeight());
		
		Drawable imageshareN = getResources()
				.getDrawable(ResourcesUtil.getDrawable("hd_sdk_welfare_share_n_btn"));
		imageshareN.setBounds(0, 0, imageshareN.getMinimumWidth(),
				imageshareN.getMinimumHeight());
		
		Drawable imageshareP = getResources().getDrawable(
				ResourcesUtil.getDrawable("hd_sdk_welfare_share_p_btn"));
		imageshareP.setBounds(0, 0, imageshareP.getMinimumWidth(),
				imageshareP.getMinimumHeight());
		
		switch (type) {
		case WELFARE_GET:
			
			mWelfareBtn.setCompoundDrawables(null, imagegetP, null, null);
			mWelfareBtn.setTextColor(getResources().getColor(ResourcesUtil.getColor("hd_sdk_2ab4e9")));
			mWelfareBtn.setEnabled(false);
			
			mWelfareMyBtn.setCompoundDrawables(null, imagemyN, null, null);
			mWelfareMyBtn.setTextColor(getResources().getColor(ResourcesUtil.getColor("hd_sdk_929292")));
			mWelfareMyBtn.setEnabled(true);
			
			mWelfareBindingBtn.setCompoundDrawables(null, imagebindingN, null, null);
			mWelfareBindingBtn.setTextColor(getResources().getColor(ResourcesUtil.getColor("hd_sdk_929292")));
			mWelfareBindingBtn.setEnabled(true);
			
			mWelfareShareBtn.setCompoundDrawables(null, imageshareN, null, null);
			mWelfareShareBtn.setTextColor(getResources().getColor(ResourcesUtil.getColor("hd_sdk_929292")));
			mWelfareShareBtn.setEnabled(true);
			
			changeFragment(TAG_GET, mBundle);
			break;
		case WELFARE_MY:
			
			mWelfareBtn.setCompoundDrawables(null, imagegetN, null, null);
			mWelfareBtn.setTextColor(getResources().getColor(ResourcesUtil.getColor("hd_sdk_929292")));
			mWelfareBtn.setEnabled(true);
			
			mWelfareMyBtn.setCompoundDrawables(null, imagemyP, null, null);
			mWelfareMyBtn.setTextColor(getResources().getColor(ResourcesUtil.getColor("hd_sdk_2ab4e9")));
			mWelfareMyBtn.setEnabled(false);
			
			mWelfareBindingBtn.setCompoundDrawables(null, imagebindingN, null, null);
			mWelfareBindingBtn.setTextColor(getResources().getColor(ResourcesUtil.getColor("hd_sdk_929292")));
			mWelfareBindingBtn.setEnabled(true);
			
			mWelfareShareBtn.setCompoundDrawables(null, imageshareN, null, null);
			mWelfareShareBtn.setTextColor(getResources().getColor(ResourcesUtil.getColor("hd_sdk_929292")));
			mWelfareShareBtn.setEnabled(true);
			
			changeFragment(TAG_MY, mBundle);
			break;
		case WELFARE_BINGDING:
			mWelfareBindingBtn.setCompoundDrawables(null, imagebingdingP, null, null);
			mWelfareBindingBtn.setTextColor(getResources().getColor(ResourcesUtil.getColor("hd_sdk_2ab4e9")));
			mWelfareBindingBtn.setEnabled(false);
			
			mWelfareMyBtn.setCompoundDrawables(null, imagemyN, null, null);
			mWelfareMyBtn.setTextColor(getResources().getColor(ResourcesUtil.getColor("hd_sdk_929292")));
			mWelfareMyBtn.setEnabled(true);
			
			mWelfareBtn.setCompoundDrawables(null, imagegetN, null, null);
			mWelfareBtn.setTextColor(getResources().getColor(ResourcesUtil.getColor("hd_sdk_929292")));
			mWelfareBtn.setEnabled(true);
			
			mWelfareShareBtn.setCompoundDrawables(null, imageshareN, null, null);
			mWelfareShareBtn.setTextColor(getResources().getColor(ResourcesUtil.getColor("hd_sdk_929292")));
			mWelfareShareBtn.setEnabled(true);
			
			changeFragment(TAG_BINDING, mBundle);
			break;
			
		case WELFARE_SHARE:
			mWelfareShareBtn.setCompoundDrawables(null, imageshareP, null, null);
			mWelfareShareBtn.setTextColor(getResources().getColor(ResourcesUtil.getColor("hd_sdk_2ab4e9")));
			mWelfareShareBtn.setEnabled(false);
			
			mWelfareMyBtn.setCompoundDrawables(null, imagemyN, null, null);
			mWelfareMyBtn.setTextColor(getResources().getColor(ResourcesUtil.getColor("hd_sdk_929292")));
			mWelfareMyBtn.setEnabled(true);
			
			mWelfareBindingBtn.setCompoundDrawables(null, imagebindingN, null, null);
			mWelfareBindingBtn.setTextColor(getResources().getColor(ResourcesUtil.getColor("hd_sdk_929292")));
			mWelfareBindingBtn.setEnabled(true);
			
			mWelfareBtn.setCompoundDrawables(null, imagegetN, null, null);
			mWelfareBtn.setTextColor(getResources().getColor(ResourcesUtil.getColor("hd_sdk_929292")));
			mWelfareBtn.setEnabled(true);
			
			changeFragment(TAG_SHARE, mBundle);
			break;

		default:
			break;
		}
	}

	/**
	 * Tab tags use replace on the hd_sdk_welfare_frameLayout container, which drops the current
	 * tab fragment. Dialog tags use add with no container and the hd_sdk_mian_dialog style, so the
	 * dialog is shown while the current tab stays in place. Every call builds a fresh fragment
	 * with the given bundle as its arguments.
	 */
	public void changeFragment(String tag, Bundle bundle) {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();

		if (tag.equals(TAG_GET)) {
			hdWelfareGetFragment = new HDWelfareGetFragment();
			hdWelfareGetFragment.setArguments(bundle);
			transaction.replace(ResourcesUtil.getId("hd_sdk_welfare_frameLayout"),
					hdWelfareGetFragment, tag);

		}else if (tag.equals(TAG_MY)) {
			hdWelfareMyFragment = new HDWelfareMyFragment();
			hdWelfareMyFragment.setArguments(bundle);
			transaction.replace(ResourcesUtil.getId("hd_sdk_welfare_frameLayout"),
					hdWelfareMyFragment, tag);
		} else if (tag.equals(TAG_DIALOG)) {
			// Callers pass welfare_code and welfare_msg in the bundle, as the binding fragment
			// does after a successful claim.
			mHDWelfareDialogFragment = new HDWelfareDialogFragment();
			mHDWelfareDialogFragment.setArguments(bundle);
			mHDWelfareDialogFragment.setStyle(DialogFragment.STYLE_NORMAL,
					ResourcesUtil.getStyle("hd_sdk_mian_dialog"));
			transaction.add(mHDWelfareDialogFragment, tag);
		} else if (tag.equals(TAG_BINDING)) {
			hdWelfareBindingFragment = new HDWelfareBindingFragment();
			hdWelfareBindingFragment.setArguments(bundle);
			transaction.replace(ResourcesUtil.getId("hd_sdk_welfare_frameLayout"),
					hdWelfareBindingFragment, tag);
		} else if (tag.equals(TAG_SHARE)) {
			hdWelfareShareFragment = new HDWelfareShareFragment();
			hdWelfareShareFragment.setArguments(bundle);
			transaction.replace(ResourcesUtil.getId("hd_sdk_welfare_frameLayout"),
					hdWelfareShareFragment, tag);
		} else if (tag.equals(TAG_DIALOG_BINDING)) {
			// The binding fragment passes a null bundle here, so this dialog gets no arguments.
			mHdWelfareDialogBindingFragment = new HDWelfareDialogBindingFragment();
			mHdWelfareDialogBindingFragment.setArguments(bundle);
			mHdWelfareDialogBindingFragment.setStyle(DialogFragment.STYLE_NORMAL,
					ResourcesUtil.getStyle("hd_sdk_mian_dialog"));
			transaction.add(mHdWelfareDialogBindingFragment, tag);
		} else if (tag.equals(TAG_DIALOG_SHARE)) {
			mHDWelfareDialogShareFragment = new HDWelfareDialogShareFragment();
			mHDWelfareDialogShareFragment.setArguments(bundle);
			mHDWelfareDialogShareFragment.setStyle(DialogFragment.STYLE_NORMAL,
					ResourcesUtil.getStyle("hd_sdk_mian_dialog"));
			transaction.add(mHDWelfareDialogShareFragment, tag);
		}

		// Every transaction is pushed on the back stack under its tag, including one whose tag
		// matched no branch. It is committed allowing state loss, so it can run after
		// onSaveInstanceState without an exception, but it is not kept in the saved state.
		transaction.addToBackStack(tag);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * The back key closes the whole activity instead of popping the transactions that
	 * changeFragment pushed.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

}
