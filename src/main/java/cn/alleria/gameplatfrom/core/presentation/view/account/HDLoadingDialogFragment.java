/*
 * Shows a modal loading indicator: a frame animation plus the message from the "msg" argument,
 * both started when the view is created. If a TimeOutListener was set before the view is built, a
 * background timer counts down seconds. When the count runs out, it posts a main-thread task that
 * dismisses the dialog and notifies the listener once. dismissDialog posts the dismissal to the
 * main thread and stops the animation. onDestroyView cancels the timer. On cancel, the dialog is
 * only dismissed inside HDMainDialogFragmentActivity; in other hosts it pops the back stack or
 * finishes the activity.
 */
package cn.alleria.gameplatfrom.core.presentation.view.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alleria.gameplatfrom.core.presentation.view.base.BaseDialogFragment;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

import java.util.Timer;
import java.util.TimerTask;

public class HDLoadingDialogFragment extends BaseDialogFragment {

    private Activity mActivity;
    private Bundle mBundle;

    private ImageView mLoadingImg;
    private TextView mLoadingTv;

    private AnimationDrawable mAnim;

    private String mMessage = "";

    private Timer mTimer;
    /**
     * Seconds left before the timeout. It is reset to TIME_OUT each time startTimeOut arms the
     * timer.
     */
    private int mT;
    private static int TIME_OUT = 25;

    private TimeOutListener mTimeOutListener;
    /**
     * Set once the dialog has been dismissed, by either path, so the timeout task does not dismiss
     * it or notify the listener a second time.
     */
    private boolean isDismiss = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(
                ResourcesUtil.getLayout("hd_sdk_dialog_loading_dialog"),
                container, false);
        initView(view);
        initData();
        initEvent();
        return view;
    }

    @Override
    protected void initView(View view) {
        mLoadingImg = (ImageView) view
                .findViewById(ResourcesUtil
                        .getId("hd_sdk_dialog_loading_dialog_ImageView"));
        mLoadingTv = (TextView) view
                .findViewById(ResourcesUtil
                        .getId("hd_sdk_dialog_loading_dialog_TextView"));
    }

    @Override
    protected void initData() {
        mBundle = getArguments();
        // The arguments bundle must not be null, or this line throws NullPointerException.
        mMessage = mBundle.getString("msg");
        mLoadingTv.setText(mMessage);
        startAnim();
        // The timeout is armed only if setTimeOutListener was called before onCreateView, because
        // startTimeOut checks the listener once, here.
        startTimeOut();
    }

    @Override
    protected void initEvent() {

    }

    public static HDLoadingDialogFragment newInewInstance(Bundle bundle) {
        HDLoadingDialogFragment fg = new HDLoadingDialogFragment();
        fg.setArguments(bundle);
        // Uses a style of its own, unlike the account dialogs' shared style.
        fg.setStyle(STYLE_NORMAL,
                ResourcesUtil.getStyle("hd_sdk_loading_dialog"));
        return fg;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // In any other host, mActivity must be a FragmentActivity for the cast to succeed. Cancel
        // goes back one back-stack entry, or finishes the activity when the stack is empty.
        if (mActivity instanceof HDMainDialogFragmentActivity) {
            this.dismiss();
        } else {
            FragmentManager fm = ((FragmentActivity) mActivity)
                    .getSupportFragmentManager();
            if (fm.getBackStackEntryCount() == 0) {
                mActivity.finish();
            } else {
                fm.popBackStack();
            }
        }
    }

    public void setMessage(String msg) {
        mMessage = msg;
    }

    public void setTimeOutListener(TimeOutListener l) {
        mTimeOutListener = l;
    }

    /**
     * 开启加载动画
     */
    private void startAnim() {
        // The background is set to the animation resource by name, then read back and cast. The
        // resource must therefore be an animation list for the AnimationDrawable cast to work.
        mLoadingImg.setBackgroundResource(ResourcesUtil.getAnim("hd_sdk_dialog_loading_anim"));
        mAnim = (AnimationDrawable) mLoadingImg.getBackground();
        mAnim.start();
    }

    /**
     * 超时监听
     */
    private void startTimeOut() {
        try {
            if (mTimeOutListener != null) {
                mT = TIME_OUT;
                mTimer = new Timer();
                // The task runs on the Timer's background thread, so the dismissal is posted to
                // the main looper instead of touching views here.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Post-decrement compares before decrementing. With TIME_OUT 25, the run
                        // at 0 s sees 25 and the run at 25 s sees 0, so the timeout fires about 25
                        // seconds after start.
                        if ((mT--) == 0) {
                            new Handler(Looper.getMainLooper())
                                    .post(new Runnable() {
                                        public void run() {
                                            // Skips the dismissal and the callback if the dialog
                                            // was already closed.
                                            if (!isDismiss) {
                                                dismissDialog();
                                                mTimeOutListener.dismiss();
                                                isDismiss = true;
                                            }
                                        }
                                    });
                        }
                    }
                }, 0, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * However the dialog goes (dismissed, cancelled by the user, or timed out), its timer stops.
     */
    @Override
    public void onDestroyView() {
        // mTimer stays null when no listener was set, so the check avoids a NullPointerException.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * 直接dimiss
     */
    public void dismissDialog() {
        try {
            // Posting lets callers use this method from any thread. dismissAllowingStateLoss still
            // dismisses the dialog after the host has saved its state, where dismiss would throw.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    dismissAllowingStateLoss();
                    isDismiss = true;
                }
            });
            // Stopping the animation runs right away on the calling thread, before the posted
            // dismissal executes.
            if (mAnim != null) {
                if (mAnim.isRunning()) {
                    mAnim.stop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 超时监听接口
     */
    public interface TimeOutListener {
        /**
         * Called on the main thread right after a timeout dismisses the dialog.
         */
        void dismiss();
    }
}
