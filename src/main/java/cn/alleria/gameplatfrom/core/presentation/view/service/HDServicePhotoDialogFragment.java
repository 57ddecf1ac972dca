/*
 * Shows a three-button dialog for choosing where a chat picture comes from. The album button
 * reports 2 and the camera button reports 1 to the listener given through setPhotoListener, and
 * then the dialog closes. Cancel, the back key and a touch outside just dismiss it. The host
 * activity's changeFragment sets the listener before adding the dialog, and a photo or camera
 * click needs it set.
 */
package cn.alleria.gameplatfrom.core.presentation.view.service;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.alleria.gameplatfrom.core.presentation.view.base.BaseDialogFragment;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

/**
 * 点击图片之后出现的dialog
 */
public class HDServicePhotoDialogFragment extends BaseDialogFragment implements View.OnClickListener{

    public static final String CAMRA_PATH = "sdcard/camera";
    private Bundle mBundle;
    private Button mPhotonBtn;
    private Button mCameraBtn;
    private Button mCancelBtn;

    /**
     * Set by setPhotoListener and called before each dismiss on a photo or camera click.
     */
    private OnClickPhotoListener mPhotoListener;
    private Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourcesUtil.getLayout("hd_sdk_user_centre_service_dialog"),container,false);
        initView(view);
        initData();
        initEvent();
        return view;
    }

    protected void initView(View view) {
        mPhotonBtn = (Button) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_service_dialog_photo_btn"));
        mCameraBtn = (Button) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_service_dialog_camera_btn"));
        mCancelBtn = (Button) view.findViewById(ResourcesUtil.getId("hd_sdk_user_centre_service_dialog_cancel_btn"));
    }

    protected void initData() {
        mBundle = getArguments();
    }

    protected void initEvent() {
        mCameraBtn.setOnClickListener(this);
        mPhotonBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling, by the back key or a touch outside, closes the dialog without calling the
        // listener.
        dismiss();
    }

    public void setPhotoListener(OnClickPhotoListener listener){
        mPhotoListener = listener;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_service_dialog_cancel_btn")){
            dismiss();
        }else if(v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_service_dialog_photo_btn")){
            // 2 means the album and 1 means the camera. The chat page compares these with its
            // HDPlatfromContants codes.
            mPhotoListener.onClick(2);
            dismiss();
        }else if(v.getId() == ResourcesUtil.getId("hd_sdk_user_centre_service_dialog_camera_btn")){
            mPhotoListener.onClick(1);
            dismiss();
        }
    }

    /**
     * Implemented by the chat page, which receives the code of the chosen source.
     */
    public interface OnClickPhotoListener{
        void onClick(int which);
    }

}
