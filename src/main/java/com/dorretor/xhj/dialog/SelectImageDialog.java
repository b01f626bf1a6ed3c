/*
 * Bottom sheet with shot, album and cancel choices that hand off to PictureSelectorManager using
 * the configured crop flag, selection count and result listener. Callers set these through the
 * setters before the user taps, because onClick reads the fields at tap time. Each time the sheet
 * opens, show requests camera permissions and dismisses the sheet if they are refused. Every tap
 * closes the sheet with cancel, and in H5 mode the cancel button first reports an empty result
 * list to the listener.
 */
package com.dorretor.xhj.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.util.FileUtils;
import com.dorretor.framework.utils.PermissionsUtils;
import com.dorretor.framework.utils.PictureSelectorManager;
import com.dorretor.xhj.R;
import com.dorretor.xhj.module.category.smart.view.widget.camera.CameraUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择对话框
 */
public class SelectImageDialog extends BottomSheetDialog implements View.OnClickListener {
    private static final String TAG = "SelectImageDialog";

    /**
     * Kept as an Activity because both the permission request and the picker calls take one.
     */
    private Activity mActivity;

    //是否裁剪
    private boolean mIsCut = false;
    //图片选择数量
    private int mSelectNumber = 1;

    //图片选择回调
    private OnResultCallbackListener mPictureSelectListener;

    //是否是H5调起的图片选择
    private boolean mIsH5Select = false;

    public SelectImageDialog(Activity context) {
        super(context, R.style.BottomSheetDialogBg);
        mActivity = context;

        init(context);
    }

    private void init(Context context) {
        //悬浮框布局
        View contentView = View.inflate(context, R.layout.common_image_select_bottom_sheet_dialog, null);
        setContentView(contentView);

        //拍照
        TextView tvShot = contentView.findViewById(R.id.tvShot);
        //相册
        TextView tvSelect = contentView.findViewById(R.id.tvSelect);
        //取消
        TextView tvCancel = contentView.findViewById(R.id.tvCancel);

        tvShot.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // The back key and outside taps do not close the sheet, so it only goes away through one
        // of its buttons or a permission refusal.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public boolean isCut(){
        return mIsCut;
    }

    public void setCut(boolean isCut){
        mIsCut = isCut;
    }

    public int getSelectNumber(){
        return mSelectNumber;
    }

    /**
     * Read only on the album path; the shot path does not pass it on.
     */
    public void setSelectNumber(int selectNumber){
        mSelectNumber = selectNumber;
    }

    public OnResultCallbackListener getPictureSelectListener(){
        return mPictureSelectListener;
    }

    public void setPictureSelectListener(OnResultCallbackListener listener){
        mPictureSelectListener = listener;
    }

    @Override
    public void show() {
        // The sheet appears first and the permission request follows, so a refusal closes a sheet
        // the user has already seen.
        super.show();

        //观察权限，如果拒绝取消对话框
        PermissionsUtils.requestCameraPermissions(mActivity, new PermissionsUtils.PermissionsCallback() {
            // Granting needs no action; the sheet simply stays open.
            @Override
            public void onSuccess(List<String> deniedList, boolean isAll) {
            }

            @Override
            public void onFail(List<String> deniedList, String message, boolean quickly) {
                // dismiss is used here rather than cancel, so an OnCancelListener on this dialog
                // is not told about a refusal, unlike the button paths.
                dismiss();
                Logger.t(TAG).d(PermissionsUtils.getPermissionMsg(mActivity, PermissionsUtils.CAMERA_PERMISSIONS));
            }
        });
    }

    //设置是否是H5调起的图片选择
    public void setH5Select(boolean isH5Select){
        mIsH5Select = isH5Select;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvShot) {
            //点击拍照
            PictureSelectorManager.tackPhoto(mActivity, mIsCut, mPictureSelectListener);
            // The sheet closes straight after the hand-off; any picked images reach the caller
            // only through mPictureSelectListener.
            cancel();
        } else if (id == R.id.tvSelect) {
            //点击相册
            PictureSelectorManager.selectPhoto(mActivity, mSelectNumber, mIsCut, mPictureSelectListener,
                    FileUtils.convertToMimeTypes(CameraUtils.DEFAULT_IMAGE_SUFFIX));
            cancel();
        } else if (id == R.id.tvCancel) {
            //点击取消
            //如果是H5调起的图片选择，需要返回空
            if(mIsH5Select){
                // Gives an H5 caller an empty list so it still gets an answer when nothing is
                // picked; outside H5 mode, cancelling sends no callback at all.
                mPictureSelectListener.onResult(new ArrayList<>());
            }

            cancel();
        }
    }
}
