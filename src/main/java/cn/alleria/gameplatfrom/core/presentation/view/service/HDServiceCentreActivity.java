/*
 * Hosts the customer service pages in one frame and moves between them with a fragment back stack.
 * The home page, the online chat page and the photo dialog are each opened through changeFragment,
 * which pushes one back stack entry named by the page's tag. The pages call back through close and
 * intoServiceOnline, and the chat page calls changeFragment directly to open the photo dialog. The
 * back key and close both go through goBack, which pops one entry and finishes the activity when
 * only the home entry is left. Loading dialogs are added outside the back stack, so they are not
 * removed by back presses.
 */
package cn.alleria.gameplatfrom.core.presentation.view.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.alleria.gameplatfrom.core.presentation.view.account.HDLoadingDialogFragment;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseActivity;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseFragment;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

/**
 * 个人中心-意见反馈
 *
 */
public class HDServiceCentreActivity extends BaseActivity implements HDServiceFragment.HDServiceFragmentListener {

    /**
     * Public because the chat page passes it to changeFragment to open the photo dialog.
     */
    public static final String TAG_DIALOG_PHOTO = "HDServicePhotoDialogFragment";
    public static final String TAG_TYPE = "tag_type";

    /**
     * Each tag is used both as the fragment tag and as the name of its back stack entry.
     */
    private static final String TAG_HOME = "HDServiceFragment";
    private static final String TAG_SERVICE_ONLINE = "HDServiceOnlineFragment";

    /**
     * These hold the instance made by the latest changeFragment call for each tag, and are
     * replaced on every call.
     */
    private BaseFragment hdServiceFragment = null;
    private BaseFragment hdServiceOnlineFragment = null;
    private HDServicePhotoDialogFragment mHDServicePhotoDialogFragment = null;

    /**
     * Null until initData runs, and both goBack and changeFragment use it.
     */
    private FragmentManager mFragmentManager;

    private Bundle mBundle;

    /**
     * Set only by showLoadingDialogFragment, so hideLoadingDialogFragment must follow a show.
     */
    private HDLoadingDialogFragment mHLoadingDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initData, because the home page is placed into a
        // frame layout from this layout.
        setContentView(ResourcesUtil.getLayout("hd_sdk_user_centre_service_root"));
        initUmeng();
        initView();
        initData();
        initEvent();
    }

    private void initUmeng() {

    }

    /**
     * mFragmentManager is assigned before changeFragment, which uses it. mBundle comes from the
     * intent extras, is null if there are none, and goes to the home page unchanged. A recreated
     * activity gets its pages back with the restored back stack, so home is added only once.
     */
    protected void initData() {
        mBundle = getIntent().getExtras();
        mFragmentManager = getSupportFragmentManager();
        if (mFragmentManager.getBackStackEntryCount() == 0) {
            changeFragment(TAG_HOME, mBundle, null);
        }
    }

    protected void initEvent() {

    }

    protected void initView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling super lets the support library pass results on to the fragment that started the
        // request, such as the camera or album started by the chat page.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示加载框
     *
     * @param msg
     */
    public void showLoadingDialogFragment(String msg, HDLoadingDialogFragment.TimeOutListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        // The message goes in twice: as the "msg" argument and through setMessage.
        mHLoadingDialogFragment = HDLoadingDialogFragment.newInewInstance(bundle);
        mHLoadingDialogFragment.setMessage(msg);
        mHLoadingDialogFragment.setTimeOutListener(listener);
        // The fragment is added without a container, so it shows as a dialog.
        // commitAllowingStateLoss lets this run after the state is saved, at the cost that the
        // change may be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().add(mHLoadingDialogFragment, "CYMGLoadingDialogFragment")
                .commitAllowingStateLoss();
    }

    /**
     * 取消加载框
     */
    public void hideLoadingDialogFragment() {
        mHLoadingDialogFragment.dismissDialog();
    }

    @Override
    public void onBackPressed() {
        // The default handling would pop the last entry and leave an empty frame, so back goes
        // through goBack instead.
        goBack();
    }

    private void goBack() {
        // Example: home, then chat, then the photo dialog makes 3 entries. Back pops the dialog
        // (2), then the chat page (1), and the next back finishes the activity.
        if (mFragmentManager.getBackStackEntryCount() == 1) {
            finish();
        } else {
            mFragmentManager.popBackStack();
        }
    }

    /**
     * Page tags replace what is in the frame, and the dialog tag is added without a container. The
     * listener is used only for the dialog. A tag matching none of the three still pushes an entry
     * with no fragment change.
     */
    public void changeFragment(String tag, Bundle bundle, HDServicePhotoDialogFragment.OnClickPhotoListener listener) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (tag.equals(TAG_HOME)) {
            hdServiceFragment = new HDServiceFragment();
            hdServiceFragment.setArguments(bundle);
            // Replace removes the current page, and popping this entry brings it back.
            transaction.replace(ResourcesUtil.getId("hd_sdk_user_centre_service_root_framelayout"), hdServiceFragment, tag);
        } else if (tag.equals(TAG_SERVICE_ONLINE)) {
            hdServiceOnlineFragment = new HDServiceOnlineFragment();
            hdServiceOnlineFragment.setArguments(bundle);
            transaction.replace(ResourcesUtil.getId("hd_sdk_user_centre_service_root_framelayout"), hdServiceOnlineFragment, tag);
        } else if (tag.equals(TAG_DIALOG_PHOTO)) {
            mHDServicePhotoDialogFragment = new HDServicePhotoDialogFragment();
            mHDServicePhotoDialogFragment.setArguments(bundle);
            // The dialog calls this listener when the album or camera button is pressed.
            mHDServicePhotoDialogFragment.setPhotoListener(listener);
            mHDServicePhotoDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, ResourcesUtil.getStyle("hd_sdk_mian_dialog"));
            // Added with no container id, so the DialogFragment shows itself as a dialog over the
            // current page.
            transaction.add(mHDServicePhotoDialogFragment, tag);
        }
        // Every call pushes exactly one entry, which is what goBack counts.
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }


    /**
     * 关闭回调
     */
    @Override
    public void close() {
        // A close from either page acts like one back press.
        goBack();
    }

    /**
     * 进入服务中心的在线客服页面
     * Bundle bundle
     */
    @Override
    public void intoServiceOnline(Bundle bundle) {
        // The bundle argument is not used. The chat page gets the activity's intent extras
        // instead.
        changeFragment(TAG_SERVICE_ONLINE, mBundle, null);
    }

    public interface HDServiceFragmentListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);

    }
}
