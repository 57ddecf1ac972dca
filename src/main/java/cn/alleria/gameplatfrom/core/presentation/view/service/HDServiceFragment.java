/*
 * Builds the first page of the service centre. It shows the contact phone and QQ from stored
 * settings, plus a marker when the stored feedback flag is set. It also has three tabs, each of
 * which fills an expandable list with question groups from string arrays and their children from
 * ServiceDto. onCreateView calls initView, initData and initEvent in that order, so views are
 * found before they are filled and before listeners are set. The close and online buttons call the
 * host activity, cast to HDServiceFragmentListener, so the host must implement that interface.
 */
package cn.alleria.gameplatfrom.core.presentation.view.service;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alleria.gameplatfrom.core.presentation.model.ServiceDto;
import cn.alleria.gameplatfrom.core.presentation.view.adapter.ServiceAdapter;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseFragment;
import cn.alleria.gameplatfrom.core.utils.AppInfoUtils;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;
import cn.alleria.gameplatfrom.core.utils.SettingSPUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 客服中心首页
 */
public class HDServiceFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Tab codes for setButtonState. Any other value changes nothing.
     */
    private static final int TYPE_ACCOUNT = 1;
    private static final int TYPE_PAY = 2;
    private static final int TYPE_OTHER = 3;

    private View mTitle;
    private ImageButton mBackImgBtn;
    private TextView mTitleName;
    private ImageButton mCloseImgBtn;
    private Bundle mBundle;
    private TextView mPhone;
    private TextView mQQ;
    private ImageButton mServiceOnline;
    private ExpandableListView mListView;
    private TextView mAccount;
    private TextView mPay;
    private TextView mOther;
    private List<String> groupAccountList;
    private List<String> groupPayList;
    private List<String> groupOtherList;
    private ServiceAdapter mAdapter;
    private boolean mIsLandScape;
    private TextView mAccountLine;
    private TextView mPayLine;
    private TextView mOtherLine;
    private ImageView mRedImage;
    /**
     * Set in onAttach, which runs before onCreateView uses it for the orientation check and the
     * layout.
     */
    private Activity mContext;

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
        // Only the sensor landscape value picks the landscape layout. Every other value, plain
        // landscape included, gets the portrait layout.
        mIsLandScape = Integer.valueOf(AppInfoUtils.getScreenOrientation(mContext)) == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

        View view = null;
        if (mIsLandScape) {
            // This locks the whole host activity, so later pages stay in sensor landscape too.
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            view = inflater.inflate(ResourcesUtil.getLayout("hd_sdk_user_centre_service_home"), container, false);
        } else {
            view = inflater.inflate(ResourcesUtil.getLayout("hd_sdk_user_centre_service_home_port"), container, false);
        }
        initView(view);
        initData();
        initEvent();
        return view;
    }

    private void initView(View view) {
        mTitle = view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_home_title"));
        mBackImgBtn = (ImageButton) mTitle.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_back"));
        mTitleName = (TextView) mTitle.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_textview"));
        mCloseImgBtn = (ImageButton) mTitle.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_title_close"));
        // The back button is hidden on this first page, so it is left through the close button.
        mBackImgBtn.setVisibility(View.GONE);
        mTitleName.setText(mContext.getString(ResourcesUtil.getString("hd_sdk_service_str_5")));

        mPhone = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_service_phone_textView"));
        mQQ = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_service_qq_textView"));
        mAccount = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_service_account_btn"));
        mAccountLine = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_service_account_textView"));
        mPay = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_service_pay_btn"));
        mPayLine = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_service_pay_textView"));
        mOther = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_service_other_btn"));
        mOtherLine = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_service_other_textView"));
        mServiceOnline = (ImageButton) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_service_imageButton"));
        mListView = (ExpandableListView) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_service_listView"));
        mRedImage = (ImageView) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_service_red_imageview"));
        // Passing null removes the list's default expand arrow.
        mListView.setGroupIndicator(null);
    }

    protected void initData() {
        mBundle = getArguments();
        // TextUtils.isEmpty treats null and "" alike, so the QQ row is hidden for either.
        if (TextUtils.isEmpty(SettingSPUtil.getServiceQQ(mContext))) {
            mQQ.setVisibility(View.GONE);
        } else {
            mQQ.setText(SettingSPUtil.getServiceQQ(mContext));
        }
        String phone = SettingSPUtil.getServiceTel(mContext);
        // With no stored phone the text view keeps whatever the layout gives it.
        if (phone != null && !"".equals(phone)) {
            mPhone.setText(phone);
        }
        String redImage = SettingSPUtil.getUmFeedbackNew(mContext);
        // The marker is only ever made visible here. It is hidden again when the online button is
        // pressed.
        if (redImage != null && !"".equals(redImage)) {
            mRedImage.setVisibility(View.VISIBLE);
        }
        // Arrays.asList gives fixed-size lists backed by the resource arrays. Their sizes bound
        // the collapse loops in setButtonState.
        groupAccountList = Arrays.asList(getResources().getStringArray(ResourcesUtil.getArray("groupAccountList")));
        groupPayList = Arrays.asList(getResources().getStringArray(ResourcesUtil.getArray("groupPayList")));
        groupOtherList = Arrays.asList(getResources().getStringArray(ResourcesUtil.getArray("groupOtherList")));
        // The account tab is selected when the page opens.
        setButtonState(TYPE_ACCOUNT);
    }

    protected void initEvent() {
        mCloseImgBtn.setOnClickListener(this);
        mAccount.setOnClickListener(this);
        mPay.setOnClickListener(this);
        mOther.setOnClickListener(this);
        mServiceOnline.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The ids are looked up by name at run time, so they are not constants, and this has to be
        // an if chain rather than a switch.
        if (v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_title_close")) {
            ((HDServiceFragmentListener) mContext).close();
        } else if (v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_service_imageButton")) {
            ((HDServiceFragmentListener) mContext).intoServiceOnline(null);
            // The stored flag is cleared along with the marker, so the marker stays hidden the
            // next time initData runs.
            mRedImage.setVisibility(View.GONE);
            SettingSPUtil.setUmFeedbackNew(mContext, "");

        } else if (v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_service_account_btn")) {

            // 选择账号
            setButtonState(TYPE_ACCOUNT);

        } else if (v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_service_pay_btn")) {

            // 选择支付
            setButtonState(TYPE_PAY);

        } else if (v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_service_other_btn")) {

            // 选择其他
            setButtonState(TYPE_OTHER);
        }
    }

    /**
     * Gives the chosen tab the highlight color and underline and greys out the other two. It then
     * sets a new adapter, which drops any expanded groups, and installs a listener that allows
     * only one open group. Example: with groups 0, 1 and 2, expanding 2 collapses 0 and 1.
     */
    private void setButtonState(int type) {
        switch (type) {
            case TYPE_ACCOUNT:
                mAccount.setTextColor(getResources().getColor(ResourcesUtil.getColor("hd_sdk_2ab4e9")));
                mAccountLine.setVisibility(View.VISIBLE);

                mPay.setTextColor(getResources().getColor(ResourcesUtil.getColor("hd_sdk_929292")));
                mPayLine.setVisibility(View.GONE);

                mOther.setTextColor(getResources().getColor(ResourcesUtil.getColor("hd_sdk_929292")));
                mOtherLine.setVisibility(View.GONE);

                // Each tab gets its own adapter, built from its group list and the matching
                // ServiceDto children.
                mAdapter = new ServiceAdapter(mContext, groupAccountList, ServiceDto.getChildAcount(mContext));
                mListView.setAdapter(mAdapter);

                mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                    @Override
                    public void onGroupExpand(int index) {
                        // The loop runs over the group list of the tab that set this listener, so
                        // each listener matches its own adapter.
                        for (int i = 0; i < groupAccountList.size(); i++) {
                            if (index != i) {
                                mListView.collapseGroup(i);
                            }
                        }
                    }
                });
                break;

            case TYPE_PAY:
                mPay.setTextColor(getResources().getColor(ResourcesUtil.getColor("hd_sdk_2ab4e9")));
                mPayLine.setVisibility(View.VISIBLE);

                mAccount.setTextColor(getResources().getColor(ResourcesUtil.getColor("hd_sdk_929292")));
                mAccountLine.setVisibility(View.GONE);

                mOther.setTextColor(getResources().getColor(ResourcesUtil.getColor("hd_sdk_929292")));
                mOtherLine.setVisibility(View.GONE);

                mAdapter = new ServiceAdapter(getActivity(), groupPayList, ServiceDto.getChildPay(mContext));
                mListView.setAdapter(mAdapter);

                mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                    @Override
                    public void onGroupExpand(int index) {
                        for (int i = 0; i < groupPayList.size(); i++) {
                            if (index != i) {
                                mListView.collapseGroup(i);
                            }
                        }
                    }
                });
                break;

            case TYPE_OTHER:
                mOther.setTextColor(getResources().getColor(ResourcesUtil.getColor("hd_sdk_2ab4e9")));
                mOtherLine.setVisibility(View.VISIBLE);

                mAccount.setTextColor(getResources().getColor(ResourcesUtil.getColor("hd_sdk_929292")));
                mAccountLine.setVisibility(View.GONE);

                mPay.setTextColor(getResources().getColor(ResourcesUtil.getColor("hd_sdk_929292")));
                mPayLine.setVisibility(View.GONE);

                mAdapter = new ServiceAdapter(getActivity(), groupOtherList, ServiceDto.getChildOther(mContext));
                mListView.setAdapter(mAdapter);

                mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                    @Override
                    public void onGroupExpand(int index) {
                        for (int i = 0; i < groupOtherList.size(); i++) {
                            if (index != i) {
                                mListView.collapseGroup(i);
                            }
                        }
                    }
                });

                break;
        }
    }

    /**
     * The host activity must implement this, because onClick casts mContext to it.
     */
    public interface HDServiceFragmentListener {
        void close();

        void intoServiceOnline(Bundle bundle);
    }

}
