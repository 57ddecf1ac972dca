/*
 * Shows a dialog where the user picks one of the stored accounts from a drop-down, deletes
 * entries, or moves to another login screen. onCreateView inflates the layout and then runs
 * initView, initData and initEvent in that order. The popup list is built only after the first
 * layout pass, because it needs the account text view's width. Taps on rows in the popup post
 * messages to the handler, which either shows the chosen account or deletes it from the database
 * and reloads the list. Login checks the stored token over HTTP, and every cast assumes the host
 * is HDMainDialogFragmentActivity.
 */
package cn.alleria.gameplatfrom.core.presentation.view.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.alleria.gameplatfrom.core.module.db.HDAccDto;
import cn.alleria.gameplatfrom.core.module.http.HDHttpRequest;
import cn.alleria.gameplatfrom.core.presentation.model.LoginInfoDto;
import cn.alleria.gameplatfrom.core.presentation.presenter.HDOfficialMobile;
import cn.alleria.gameplatfrom.core.presentation.view.base.BaseDialogFragment;
import cn.alleria.gameplatfrom.core.utils.AppInfoUtils;
import cn.alleria.gameplatfrom.core.utils.HDLog;
import cn.alleria.gameplatfrom.core.utils.NetWorkUtils;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

import java.util.List;

/**
 * 切换账号页
 */
public class HDSwitchAccountDialogFragment extends BaseDialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {

    /**
     * Set in onAttach, before onCreateView runs, and used for every toast, inflation, database
     * call and screen change below.
     */
    private Activity mActivity;
    private ImageButton mCloseBtn;
    private Button mLoginBtn;
    private Button mOtherLoginBtn;
    private TextView mSelectTv;
    /**
     * The accounts shown in the popup. After each delete it is replaced by a new list from the
     * database, and that list is then passed to the adapter through setList.
     */
    private List<HDAccDto> mList;
    private AlertDialog.Builder mAlertDialog;
    private Bundle mBundle;
    /**
     * Width of mSelectTv taken during the first global layout and used as the popup width. It
     * stays 0 until then.
     */
    private int popWidth;
    /**
     * Index into mList of the account the login button uses. A row tap sets it, and it goes back
     * to 0 after any delete.
     */
    private int mSelIndex = 0;
    private int mDelIndex = 0;
    private PopupWindow selectPopupWindow = null;
    private OptionsAdapter optionsAdapter = null;
    /**
     * These stay null until initPopuWindow runs after the first layout. popupWindwShowing and
     * popupWindwDismiss depend on that having happened.
     */
    private ListView mListView = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: views are found, then filled with data, then given listeners.
        // initEvent also attaches the key listener to the dialog.
        View view = inflater.inflate(ResourcesUtil.getLayout("hd_sdk_dialog_switch_account"), container, false);
        initView(view);
        initData();
        initEvent();
        return view;
    }

    @Override
    protected void initView(View view) {
        mCloseBtn = (ImageButton) view.findViewById(ResourcesUtil.getId("hd_sdk_switch_account_close_ImageButton"));
        mLoginBtn = (Button) view.findViewById(ResourcesUtil.getId("hd_sdk_switch_account_login_Button"));
        mOtherLoginBtn = (Button) view.findViewById(ResourcesUtil.getId("hd_sdk_switch_account_other_login_Button"));
        mSelectTv = (TextView) view.findViewById(ResourcesUtil.getId("hd_sdk_switch_account_name_TextView"));
        // The width is 0 before layout, so creating the popup waits for the first global layout
        // callback.
        ViewTreeObserver vto = mSelectTv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the popup is built once and not on every
                // later layout.
                mSelectTv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                popWidth = mSelectTv.getWidth();
                initPopuWindow();
            }
        });
    }

    @Override
    protected void initData() {
        mBundle = getArguments();
        // Any button state other than "0" hides the close button. onKey uses the same test to
        // swallow the Back key.
        if (!"0".equals(AppInfoUtils.getButtonState(mActivity))) {
            mCloseBtn.setVisibility(View.GONE);
        }
        // mSelIndex is still 0 here, so the first stored account is shown at start. An empty list
        // leaves the text unchanged.
        mList = ((HDMainDialogFragmentActivity) mActivity).getmHDDBMaster().getAccList(5);
        if (!mList.isEmpty()) {
            String account = mList.get(mSelIndex).getmAcc();
            mSelectTv.setText(account);
        }
    }

    @Override
    protected void initEvent() {
        mCloseBtn.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
        mOtherLoginBtn.setOnClickListener(this);
        mSelectTv.setOnClickListener(this);
        getDialog().setOnKeyListener(this);
    }

    /**
     * Attaches the arguments that initData later reads into mBundle, and applies the dialog style.
     */
    public static HDSwitchAccountDialogFragment newInewInstance(Bundle b) {
        HDSwitchAccountDialogFragment hdAccountLoginDialogFragment = new HDSwitchAccountDialogFragment();
        hdAccountLoginDialogFragment.setArguments(b);
        hdAccountLoginDialogFragment.setStyle(STYLE_NORMAL, ResourcesUtil.getStyle("hd_sdk_mian_dialog"));
        return hdAccountLoginDialogFragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling finishes the whole host activity, not only this dialog.
        mActivity.finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourcesUtil.getId("hd_sdk_switch_account_close_ImageButton")) {
            mActivity.finish();
        } else if (v.getId() == ResourcesUtil.getId("hd_sdk_switch_account_login_Button")) {
            try {
                // With no stored accounts, the login tap does nothing. Any exception during the
                // lookup is only logged.
                if (!mList.isEmpty()) {
                    String uid = mList.get(mSelIndex).getmUID();
                    String token = mList.get(mSelIndex).getmToken();
                    String acc = mList.get(mSelIndex).getmAcc();
                    // When offline, only a toast is shown and no token request is sent.
                    if (!NetWorkUtils.isNetworkConnected(mActivity)) {
                        Toast.makeText(mActivity, ResourcesUtil.getString("hd_sdk_error_common_net"), Toast.LENGTH_SHORT).show();
                    } else {
                        tokenValidate(uid, token, acc);
                    }
                }
            } catch (Exception e) {
                HDLog.e(e);
            }
        } else if (v.getId() == ResourcesUtil.getId("hd_sdk_switch_account_other_login_Button")) {
            ((HDMainDialogFragmentActivity) mActivity).changeDialogFragment("HDQuickIntoDialogFragment", null);
        } else if (v.getId() == ResourcesUtil.getId("hd_sdk_switch_account_name_TextView")) {
            popupWindwShowing();
        }
    }

    /**
     * what 1 selects a row and what 2 deletes one. Both index mList by a position carried in the
     * message data. The default constructor binds the handler to the looper of the thread that
     * constructs the fragment.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            switch (msg.what) {
                case 1:
                    // Example: tapping the third row has already set mSelIndex to 2 in the
                    // adapter. Here the text shows mList.get(2) and the popup closes.
                    int selIndex = data.getInt("selIndex");
                    String selAcc = mList.get(selIndex).getmAcc();
                    mSelectTv.setText(selAcc);
                    popupWindwDismiss();
                    break;
                case 2:
                    // The database row is deleted first and the list is then reloaded, so the
                    // popup matches what is stored. delIndex refers to the list as it was when the
                    // row was drawn.
                    int delIndex = data.getInt("delIndex");
                    ((HDMainDialogFragmentActivity) mActivity).getmHDDBMaster().delete(mList.get(delIndex));
                    mList = ((HDMainDialogFragmentActivity) mActivity).getmHDDBMaster().getAccList(5);
                    // Example: with three accounts and index 2 selected, deleting index 0 shifts
                    // the rest. The selection therefore goes back to index 0, so it cannot point
                    // past the shorter list.
                    if (!mList.isEmpty()) {
                        // 删除后默认选中第一个账号
                        mSelIndex = 0;
                        String account = mList.get(0).getmAcc();
                        mSelectTv.setText(account);
                    } else {
                        // Once the last account is removed, the flow moves to the quick-entry
                        // screen and closes both the popup and this dialog.
                        mSelectTv.setText("");
                        ((HDMainDialogFragmentActivity) mActivity).changeDialogFragment("HDQuickIntoDialogFragment", null);
                        popupWindwDismiss();
                        dismiss();
                    }
                    // The adapter holds its own reference, so it has to be given the newly loaded
                    // list before the refresh.
                    optionsAdapter.setList(mList);
                    optionsAdapter.notifyDataSetChanged();
                    break;
            }
        }

    };

    /**
     * 下拉列表初始化
     */
    private void initPopuWindow() {
        View loginwindow = mActivity.getLayoutInflater().inflate(ResourcesUtil.getLayout("hd_sdk_dialog_switch_account_drop_down_pop"), null);
        // 账号展示列表
        mListView = (ListView) loginwindow.findViewById(ResourcesUtil.getId("hd_sdk_dialog_switch_account_drop_down_pop_ListView"));
        // The adapter starts with the same list object as mList and shares this fragment's
        // handler.
        optionsAdapter = new OptionsAdapter(mActivity, handler, mList);
        mListView.setAdapter(optionsAdapter);
        // The height follows the account rows. true makes the popup focusable, so it takes key
        // and touch input while shown.
        selectPopupWindow = new PopupWindow(loginwindow, popWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Outside touches together with a background drawable let a tap outside the popup close
        // it.
        selectPopupWindow.setOutsideTouchable(true);
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        optionsAdapter.notifyDataSetChanged();
    }

    /**
     * 弹出下拉列表
     */
    public void popupWindwShowing() {
        // The popup is anchored under the account text and shifted up 3 pixels so it overlaps the
        // text's bottom edge.
        selectPopupWindow.showAsDropDown(mSelectTv, 0, -3);
    }

    /**
     * 隐藏下拉列表
     */
    public void popupWindwDismiss() {
        selectPopupWindow.dismiss();
    }

    /**
     * 校验TOKEN
     */
    private void tokenValidate(final String uid, final String Token, final String acc) {
        // onStart shows the host's loading dialog with an empty message and a timeout listener
        // that does nothing.
        HDHttpRequest.tokenValidate(mActivity, uid, Token, new HDHttpRequest.OnRequestListener<LoginInfoDto>() {

            @Override
            public void onStart() {
                ((HDMainDialogFragmentActivity) mActivity).showLoadingDialogFragment("", new HDLoadingDialogFragment.TimeOutListener() {

                    @Override
                    public void dismiss() {
                    }

                });
            }

            @Override
            public void onSuccess(int statCode, LoginInfoDto info) {
                ((HDMainDialogFragmentActivity) mActivity).hideLoadingDialogFragment();
                // The login listener gets the user fields returned by the server, not the ones
                // stored locally.
                String uid = info.getUid();
                String token = info.getToken();
                String username = info.getUsername();
                String nickname = info.getNickname();
                String phone = info.getPhone();
                int type = info.getType();
                HDOfficialMobile.getInstance().mHDLoginListener.onSuccess(mActivity, username, uid, token, nickname, phone, type);
            }

            @Override
            public void onFailed(int statCode, String content) {
                ((HDMainDialogFragmentActivity) mActivity).hideLoadingDialogFragment();
                Bundle bundle = new Bundle();
                // On failure, the account name is sent under "account" to HDLoginDialogFragment,
                // and a toast is shown.
                bundle.putString("account", acc);
                ((HDMainDialogFragmentActivity) mActivity).changeDialogFragment("HDLoginDialogFragment", bundle);
                Toast.makeText(mActivity, ResourcesUtil.getString("hd_sdk_forget_password_str_6"), Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * 下拉账号列表适配器
     */
    class OptionsAdapter extends BaseAdapter {
        private Activity activity = null;
        private List<HDAccDto> list;
        private Handler handler;

        /**
         * The activity is used to inflate rows, and the handler receives the select and delete
         * messages.
         */
        public OptionsAdapter(Activity activity, Handler handler, List<HDAccDto> list) {
            this.activity = activity;
            this.handler = handler;
            this.list = list;
        }

        public void setList(List<HDAccDto> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {

            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row view is inflated only when none is recycled. A reused view gets its holder
            // back from its tag, so findViewById runs once per row view.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(activity).inflate(ResourcesUtil.getLayout("hd_sdk_dialog_switch_account_drop_down_pop_item"), null);
                holder.textView = (TextView) convertView.findViewById(ResourcesUtil.getId("hd_sdk_dialog_switch_account_drop_down_pop_item_account_TextView"));
                holder.deleteImageView = (ImageView) convertView.findViewById(ResourcesUtil.getId("hd_sdk_dialog_switch_account_drop_down_pop_item_del_ImageView"));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String account = list.get(position).getmAcc();
            holder.textView.setText(account);
            // Click listeners are set again on every bind, so each captured position matches the
            // row that is currently shown.
            holder.textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Message msg = new Message();
                    Bundle data = new Bundle();
                    // mSelIndex changes at once on tap, before the handler shows the account. A
                    // login tapped before the message is handled already uses the new index.
                    mSelIndex = position;
                    data.putInt("selIndex", mSelIndex);
                    msg.setData(data);
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            });
            holder.deleteImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The handler reads the position from the message data, not from mDelIndex.
                    mDelIndex = position;
                    Message msg = new Message();
                    Bundle data = new Bundle();
                    data.putInt("delIndex", mDelIndex);
                    msg.setData(data);
                    msg.what = 2;
                    handler.sendMessage(msg);
                }
            });
            return convertView;
        }
    }

    /**
     * 暂存器
     * 
     */
    class ViewHolder {
        TextView textView;
        ImageView imageView1;
        ImageView deleteImageView;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is consumed only when the button state is not "0". Returning false lets the dialog
        // handle Back as usual, which cancels it and, through onCancel, finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!"0".equals(AppInfoUtils.getButtonState(mActivity))) {
                return true;
            }
        }
        return false;
    }

}
