/*
 * Runs the online service chat page. A presenter supplies the list adapter and calls back into
 * this fragment, as IUMengFeedbackView, to inflate and fill user and service reply rows, to show
 * reply times and to report pages of older replies. Text goes to the presenter through the send
 * button. For pictures, the image button opens the photo dialog through
 * HDServiceCentreActivity.changeFragment, the dialog's choice returns through onClick(int), and
 * the camera or album result is handed to the presenter. The soft keyboard is hidden when leaving
 * and on touch scrolls, and the newest reply is brought into view when the keyboard opens.
 */
package cn.alleria.gameplatfrom.core.presentation.view.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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

import cn.alleria.gameplatfrom.core.module.config.HDPlatfromContants;
import cn.alleria.gameplatfrom.core.presentation.view.adapter.UMengFeedbackPresenter;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseFragment;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;
import cn.alleria.gameplatfrom.core.widgets.InputMethodRelativeLayout;

import com.umeng.fb.model.Reply;
import com.umeng.fb.util.c;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 在线客服页面
 */
public class HDServiceOnlineFragment extends BaseFragment implements IUMengFeedbackView, HDServicePhotoDialogFragment.OnClickPhotoListener, View.OnClickListener, InputMethodRelativeLayout.OnSizeChangedListener {
    /**
     * Request code for the album pick. The camera uses HDPlatfromContants.CODE_CAMERA, and
     * onActivityResult tells the two apart.
     */
    public static final int CONSULT_DOC_PICTURE = 1000;

    /**
     * In seconds: 10 * 60 = 600. It is compared in milliseconds as 600 * 1000L = 600000.
     */
    public static final int TIME_RANGE = 10 * 60;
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
    /**
     * Holds the Uri handed to the camera until its result arrives in onActivityResult.
     */
    private Uri mImagePath;

    private Bundle mBundle;

    private UMengFeedbackPresenter mUMengFeedbackPresenter;

    private InputMethodRelativeLayout mInputRelative;

    /**
     * A public no-argument constructor lets the framework recreate the fragment.
     */
    public HDServiceOnlineFragment(){
    }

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
        View view = inflater.inflate(ResourcesUtil.getLayout("hd_sdk_user_centre_service_online"), container, false);
        initView(view);
        initData();
        initEvent();
        return view;
    }

    private void initView(View view) {
        // The root of the layout reports the soft keyboard through its size changes.
        mInputRelative = (InputMethodRelativeLayout) view;
        mTitle = view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_service_online_title"));
        mBackImgBtn = (ImageButton) mTitle.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_back"));
        mTitleName = (TextView) mTitle.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_textview"));
        mCloseImgBtn = (ImageButton) mTitle.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_close"));
        mTitleName.setText(mContext.getString(ResourcesUtil.getString("hd_sdk_flow_string_user_service")));
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_service_online_swipeRefresh"));
        mListView = (ListView) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_service_online_listview"));
        mTextRelatice = (RelativeLayout) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_service_online_edittext_layout"));
        mImage = (ImageButton) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_service_online_image_btn"));
        mEditText = (EditText) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_service_edittext"));
        mSend = (Button) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_service_online_send_btn"));
        // The list is passed only for layout parameters, with attachToRoot false. The view is
        // attached later as the list header.
        headview = LayoutInflater.from(mContext).inflate(ResourcesUtil.getLayout("hd_sdk_user_centre_service_online_head"), mListView, false);
        mTextHead = (ImageView) headview.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_service_online_imageview"));
    }

    @Override
    protected void initData() {
        mBundle = getArguments();
        // initListView reads the presenter's adapter, so the presenter must be obtained first.
        mUMengFeedbackPresenter = UMengFeedbackPresenter.getInstance(mContext, this);
        initListView();
        mUMengFeedbackPresenter.syncUserInfo();
        // Sends what is still unsent and fetches the service's new replies.
        mUMengFeedbackPresenter.syncToUmeng();
    }

    @Override
    protected void initEvent() {
        mBackImgBtn.setOnClickListener(this);
        mCloseImgBtn.setOnClickListener(this);
        mImage.setOnClickListener(this);
        mSend.setOnClickListener(this);
        mInputRelative.setOnSizeChangedListener(this);
        // Pulling down shows a page of older replies.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mUMengFeedbackPresenter.loadOldData();
            }
        });
    }

    private void initListView() {
        // On older Android versions headers must be added before setAdapter, which is why this
        // call comes first.
        mListView.addHeaderView(headview);
        mListView.setAdapter(mUMengFeedbackPresenter.getAdapter());
        mListView.setOnScrollListener(new ListViewListener());
        // The count includes the header. With no replies the count is 1, so index 0, the header,
        // is selected.
        mListView.setSelection(mListView.getCount() - 1);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_title_back")
                || v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_title_close")) {
            // The keyboard is hidden first so it does not stay open after the page is gone.
            setInputBoxEditText();
            ((HDServiceFragment.HDServiceFragmentListener) mContext).close();
        } else if (v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_service_online_image_btn")) {
            ((HDServiceCentreActivity) mContext).changeFragment(HDServiceCentreActivity.TAG_DIALOG_PHOTO, null, this);
        } else if (v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_service_online_send_btn")) {
            sendMessage();
        }
    }

    private void sendMessage() {
        // Blank text is not sent.
        String text = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The box is cleared before the presenter gets the text.
        mEditText.setText("");
        // "text_reply" is the content type. setDevReplyView shows as text anything that is not
        // "image_reply".
        mUMengFeedbackPresenter.sendMsgToDev(text, "text_reply");
        mListView.setSelection(mListView.getCount() - 1);
    }

    /**
     * Hides the soft keyboard of the input box.
     */
    private void setInputBoxEditText() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 means no extra hiding options, and the edit text's window token identifies the
        // window.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick or shot returns here with nothing sent.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // An album result carries the picked image's Uri in its data. The camera wrote to
        // EXTRA_OUTPUT, so its Uri is wrapped in a new Intent, giving the presenter the same shape
        // in both cases.
        if (requestCode == CONSULT_DOC_PICTURE && data != null) {
            mUMengFeedbackPresenter.getPhotoFromAlbum(data);
        } else if (requestCode == HDPlatfromContants.CODE_CAMERA && mImagePath != null) {
            // The camera wrote the picture to the Uri it was given.
            mUMengFeedbackPresenter.getPhotoFromAlbum(new Intent().setData(mImagePath));
        }
    }


    @Override
    public int getUserReplyLayoutId() {
        // Row layouts the presenter's adapter inflates for the user's own replies and for the
        // service's replies.
        return ResourcesUtil.getLayout("hd_sdk_umeng_fb_user_reply");
    }

    @Override
    public int getDevReplyLayoutId() {
        return ResourcesUtil.getLayout("hd_sdk_umeng_fb_dev_reply");
    }

    @Override
    public void setUserReplyView(View convertView, Reply object) {
        // User rows are filled the same way as service rows, so both layouts must have the same
        // text and image ids, plus the sending progress bar.
        setDevReplyView(convertView, object);
        View sending = convertView.findViewById(ResourcesUtil.getId("msg_senting_progressBar"));
        // The spinner shows only while the status is exactly "not_sent". Any other status, null
        // included, hides it.
        sending.setVisibility("not_sent".equals(object.status) ? View.VISIBLE : View.GONE);
    }


    @Override
    public void setDevReplyView(View convertView, Reply object) {
        TextView text = (TextView) convertView.findViewById(ResourcesUtil.getId("hd_sdk_umeng_reply_textView"));
        ImageView photo = (ImageView) convertView.findViewById(ResourcesUtil.getId("photoMsg_imageView"));
        if ("image_reply".equals(object.content_type)) {
            // An image reply's content is the name of the picture file.
            photo.setImageBitmap(BitmapFactory.decodeFile(c.b(mContext, object.content)));
            // BitmapFactory.decodeFile returns null for a file it cannot read, and the image view
            // then shows nothing.
            photo.setVisibility(View.VISIBLE);
            text.setVisibility(View.GONE);
        } else {
            text.setText(object.content);
            text.setVisibility(View.VISIBLE);
            photo.setVisibility(View.GONE);
        }
    }

    /**
     * The time shows under a reply when the next one came more than TIME_RANGE seconds later, and
     * under the newest.
     */
    @Override
    public void onGetViewFromAdapter(View convertView, Reply object, Reply lastObject) {
        TextView time = (TextView) convertView.findViewById(ResourcesUtil.getId("msg_Time_TextView"));
        // created_at is in milliseconds. Example: a reply at 10:00 and the next at 10:12 gives
        // 720000 > 600000, so the time shows. A gap of 5 minutes, or exactly 10, hides it.
        if (lastObject == null || lastObject.created_at - object.created_at > TIME_RANGE * 1000L) {
            // The pattern has month, day, hour and minute but no year.
            time.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(object.created_at)));
            time.setVisibility(View.VISIBLE);
        } else {
            time.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadOldDataSuccess(int newAddedReplyCount) {
        // This stops the pull-down spinner started by the refresh listener.
        mSwipeLayout.setRefreshing(false);
        // Keeps the replies that were on top before in view.
        mListView.setSelection(newAddedReplyCount);
    }

    @Override
    public void onClick(int type) {
        // The dialog sends 1 for the camera and 2 for the album, matched here against the
        // HDPlatfromContants codes. Any other value does nothing.
        if (type == HDPlatfromContants.CODE_CAMERA) {
            // The Uri is kept before starting so that onActivityResult can find the picture.
            mImagePath = camera();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImagePath);
            // Started on the fragment so the result comes back to this fragment's
            // onActivityResult, passed on by the host's super call.
            startActivityForResult(intent, HDPlatfromContants.CODE_CAMERA);
        } else if (type == HDPlatfromContants.CODE_PHOTO) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            // ACTION_PICK limited to any image type.
            intent.setType("image/*");
            startActivityForResult(intent, CONSULT_DOC_PICTURE);
        }
    }

    /**
     * Where the camera is to save the picture: a file:// Uri, which Android lets leave the app
     * only while the manifest targets SDK 23 or lower. The folder is made first.
     */
    public Uri camera() {
        File dir = new File(CAMRA_PATH);
        dir.mkdirs();
        // The file name is IMG_ followed by the current time in milliseconds, so each shot gets
        // its own name.
        return Uri.fromFile(new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
    }


    @Override
    public void onDestroyView() {
        // The keyboard is hidden while the edit text is still attached and has a window token.
        setInputBoxEditText();
        super.onDestroyView();
    }

    private class ListViewListener implements AbsListView.OnScrollListener {
        InputMethodManager inputMethodManager;

        public ListViewListener() {
            // The input method manager is fetched once, which needs mContext, so the listener is
            // built in initListView after onAttach.
            inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        /**
         * Scrolling the replies by touch puts the keyboard away.
         */
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            }
        }
    }

    /**
     * With the keyboard up the newest reply is kept in view.
     */
    @Override
    public void onSizeChange(boolean show) {
        if (show) {
            // getCount includes the header, so count - 1 is the last reply, or the header when
            // there are none.
            mListView.setSelection(mListView.getCount() - 1);
        }
    }
}
