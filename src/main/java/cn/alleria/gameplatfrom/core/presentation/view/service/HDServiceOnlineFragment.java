package cn.alleria.gameplatfrom.core.presentation.view.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alleria.gameplatfrom.core.presentation.view.adapter.UMengFeedbackPresenter;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseFragment;

import com.umeng.fb.model.Reply;

import cn.alleria.gameplatfrom.core.widgets.InputMethodRelativeLayout;

/**
 * 在线客服页面
 */
public class HDServiceOnlineFragment extends BaseFragment implements IUMengFeedbackView, HDServicePhotoDialogFragment.OnClickPhotoListener, View.OnClickListener {
    public static final int CONSULT_DOC_PICTURE = 1000;

    /**
     * 10 * 60 evaluates to 600.
     */
    public static final int TIME_RANGE = 10 * 60;
    /**
     * Same value as HDServicePhotoDialogFragment.CAMRA_PATH; change both together.
     */
    public static final String CAMRA_PATH = "sdcard/camera";

    private Activity mContext;
    private View mTitle;
    private ImageButton mBackImgBtn;
    private TextView mTitleName;
    private ImageButton mCloseImgBtn;
    private SwipeRefreshLayout mSwipeLayout;
    private ListView mListView;
    private RelativeLayout mTextRelatice;
    private ImageButton mImage;
    private EditText mEditText;
    private Button mSend;
    private ImageView mTextHead;
    private View headview;
    private Uri mImagePath;

    private Bundle mBundle;

    private UMengFeedbackPresenter mUMengFeedbackPresenter;

    private InputMethodRelativeLayout mInputRelative;

    public HDServiceOnlineFragment(){
        throw new Error("Unresolved compilation problems: \n\tThe import cn.alleria.gameplatfrom.core.widgets.InputMethodRelativeLayout cannot be resolved\n\tThe import cn.alleria.gameplatfrom.core.widgets.InputMethodRelativeLayout cannot be resolved\n\tOnSizeChangedListener cannot be resolved to a type\n\tInputMethodRelativeLayout cannot be resolved to a type\n\tThe method onSizeChange(boolean) of type HDServiceOnlineFragment must override or implement a supertype method\n\tInputMethodRelativeLayout cannot be resolved to a type\n\tInputMethodRelativeLayout cannot be resolved to a type\n");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void onAttach(Activity activity) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        throw new Error("Unresolved compilation problem: \n");
    }

    private void initView(View view) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    protected void initData() {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    protected void initEvent() {
        throw new Error("Unresolved compilation problem: \n");
    }

    private void initListView() {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public void onClick(View v) {
        throw new Error("Unresolved compilation problem: \n");
    }

    private void sendMessage() {
        throw new Error("Unresolved compilation problem: \n");
    }

    private void setInputBoxEditText() {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * Reached through HDServiceCentreActivity.onActivityResult, which calls super and so lets
     * FragmentActivity forward results to fragments.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * Reply rows from the user and from the developer side each use their own layout id.
     */
    @Override
    public int getUserReplyLayoutId() {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public int getDevReplyLayoutId() {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void setUserReplyView(View convertView, Reply object) {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public void setDevReplyView(View convertView, Reply object) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void onGetViewFromAdapter(View convertView, Reply object, Reply lastObject) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void onLoadOldDataSuccess(int newAddedReplyCount) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Receives the code HDServicePhotoDialogFragment reports: 1 from its camera button, 2 from its
     * photo button.
     */
    @Override
    public void onClick(int type) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public Uri camera() {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public void onDestroyView() {
        throw new Error("Unresolved compilation problem: \n");
    }

    private class ListViewListener implements AbsListView.OnScrollListener {
        InputMethodManager inputMethodManager;

        public ListViewListener() {
            throw new Error("Unresolved compilation problems: \n\tThe import cn.alleria.gameplatfrom.core.widgets.InputMethodRelativeLayout cannot be resolved\n\tThe import cn.alleria.gameplatfrom.core.widgets.InputMethodRelativeLayout cannot be resolved\n\tOnSizeChangedListener cannot be resolved to a type\n\tInputMethodRelativeLayout cannot be resolved to a type\n\tThe method onSizeChange(boolean) of type HDServiceOnlineFragment must override or implement a supertype method\n\tInputMethodRelativeLayout cannot be resolved to a type\n\tInputMethodRelativeLayout cannot be resolved to a type\n");
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            throw new Error("Unresolved compilation problem: \n");
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            throw new Error("Unresolved compilation problem: \n");
        }
    }

    public void onSizeChange(boolean show) {
        throw new Error("Unresolved compilation problems: \n\tThe method onSizeChange(boolean) of type HDServiceOnlineFragment must override or implement a supertype method\n\tInputMethodRelativeLayout cannot be resolved to a type\n\tInputMethodRelativeLayout cannot be resolved to a type\n");
    }
}
