/*
 * Captures a face photo for one household member and registers it for a room in two server steps.
 * The member and room id arrive as intent extras. Once camera permission is granted, a
 * CameraPreview is built and attached to the circular layout, and it is rebuilt on every later
 * resume. A shot stops the preview, locks the buttons and uploads the file through FaceModel. The
 * upload result event carries the file URL into an addFace request, and the add-face result event
 * either opens the detail screen or restores the live preview. Every request is tagged with TAG,
 * and the subscribers drop events with any other tag.
 */
package com.dorretor.xhj.module.category.smart.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorretor.framework.commonutils.ToastUtils;
import com.dorretor.framework.dialog.TipDialog;
import com.dorretor.framework.utils.PermissionsUtils;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.databinding.CategorySmartFaceSetupActivityBinding;
import com.dorretor.xhj.module.category.smart.bean.FaceMemberBean;
import com.dorretor.xhj.module.category.smart.event.AddFaceEvent;
import com.dorretor.xhj.module.category.smart.event.FefreshFaceMemberEvent;
import com.dorretor.xhj.module.category.smart.event.FormatUploadEvent;
import com.dorretor.xhj.module.category.smart.event.GetOpenStatusEvent;
import com.dorretor.xhj.module.category.smart.model.FaceModel;
import com.dorretor.xhj.module.category.smart.view.widget.camera.CameraListener;
import com.dorretor.xhj.module.category.smart.view.widget.camera.CameraPreview;
import com.dorretor.xhj.module.category.smart.view.widget.camera.CircleCameraLayout;
import com.dorretor.xhj.module.category.smart.view.widget.camera.DrawFacesView;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description : 人脸录入, 拍照上传人脸
 * 传入家庭成员和房间Id
 */

public class FaceSetupActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent as the request tag on each FaceModel call here; the event handlers compare against it
     * so results of other screens' requests are ignored.
     */
    protected static final String TAG = "FaceSetupActivity";

    FaceMemberBean faceMemberBean;
    String name;
    String phone;
    String roomId;
    /**
     * Extra keys read back in initData; they are the same strings FaceSetupTipsActivity uses, so
     * both screens pass the member and room alike.
     */
    public static final String FACE_MEMBER = "FACE_MEMBER";
    public static final String ROOM_ID = "ROOM_ID";

    private TextView result;
    private ImageView imageView;
    private DrawFacesView facesView;

    private CameraPreview cameraPreview;
    private CircleCameraLayout circleCameraLayout;

    /**
     * Set only in openCamera after a grant; onResume restarts the camera only while it is true.
     */
    private boolean hasPermissions;
    /**
     * Becomes true after the first onResume-driven start and gates CircleCameraLayout.startView in
     * startCamera.
     */
    private boolean resume = false;
    private boolean hasTake = false;//是否拍照过

    /**
     * Built on the first upload failure and reused for later ones.
     */
    private TipDialog uploadTipDialog;

    FaceModel faceModel;
    String uploadFileUrl = "";


    /**
     * The member is read back with getSerializableExtra in initData.
     */
    public static Intent makeRouterBuilder(FaceMemberBean member, String roomId) {
        Intent intent = getIntent(FaceSetupActivity.class);
        intent.putExtra(FACE_MEMBER, member);
        intent.putExtra(ROOM_ID, roomId);
        return intent;
    }

    CategorySmartFaceSetupActivityBinding mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.category_smart_face_setup_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.category_smart_face_list_title_text));

        faceModel = new FaceModel(mContext.getApplicationContext());

        initUI();
        initData();

        // Requested after the UI and extras are set up, because a grant leads straight into
        // startCamera, which uses circleCameraLayout and the binding's buttons.
        initPermission();

    }

    private void initPermission() {
        PermissionsUtils.requestCameraPermissions(this, new PermissionsUtils.PermissionsCallback() {
            @Override
            public void onSuccess(List<String> permsList, boolean isOk) {
                // When the camera is granted, sets hasPermissions through openCamera. From then on
                // every onResume restarts the camera.
                openCamera(permsList.contains(Manifest.permission.CAMERA));
            }

            @Override
            public void onFail(List<String> permsList, String permsName, boolean isNeverAsk) {
            }
        });
    }

    /**
     * With the grant, records it and starts the camera; without it, asks whether to request again,
     * where confirm repeats initPermission and cancel closes the screen.
     */
    private void openCamera(boolean isOk) {
        if (isOk) {
            hasPermissions = true;
            startCamera();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("拍照需要允许权限, 是否再次开启?")
                    .setTitle("提示")
                    .setPositiveButton("确认", (dialog, id) -> {
                        initPermission();
                        dialog.dismiss();
                    })
                    .setNegativeButton("取消", (dialog, id) -> {
                        dialog.dismiss();
                        finish();
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }


    private void initUI() {
        facesView = (DrawFacesView) findViewById(R.id.drawFacesView);
        circleCameraLayout = (CircleCameraLayout) findViewById(R.id.circleCameraLayout);

        mBind.ivSwitch.setOnClickListener(this);
        mBind.tvShoot.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        roomId = intent.getStringExtra(ROOM_ID);
        // If the member extra is absent, name and phone stay null and are later passed as such to
        // addFace, and the name hint keeps its layout text.
        faceMemberBean = (FaceMemberBean) intent.getSerializableExtra(FACE_MEMBER);
        if (faceMemberBean != null) {
            phone = faceMemberBean.getMobilePhone();
            name = faceMemberBean.getName();
            mBind.tvFaceName.setText(String.format(getString(R.string.category_smart_face_setup_name_hint_text), name));
        }
    }

    /**
     * 开启摄像头
     */
    private void startCamera() {

        // startCamera runs again on every resume after the grant, so the previous preview is
        // released before a new one is made.
        if (cameraPreview != null) {
            cameraPreview.releaseCamera();
        }
        try {
            cameraPreview = new CameraPreview(this);
        } catch (Exception e) {
            // The dialog's exit goes through onBackPressed, which finishes the screen because no
            // photo has been taken yet.
            String msg = "调用相机失败，请稍后或者重启应用后再试。\n" + e.getMessage();
            Logger.t(getBaseTag()).d(msg);
            new TipDialog.Builder(this).setMessage(msg).sethideCancelButton(true).setEnsureText("退出").setEnsureClickListener(new TipDialog.EnsureClickListener() {
                @Override
                public void onEnsureClick(TipDialog dialog) {
                    dialog.dismiss();
                    onBackPressed();
                }
            }).build().show();
            return;
        }

        circleCameraLayout.setCameraPreview(cameraPreview);

        // hasPermissions is already true on every call, so startView runs only when resume is set:
        // the start from the grant and the first onResume start skip it, later resumes call it.
        if (!hasPermissions || resume) {
            circleCameraLayout.startView();
        }


        cameraPreview.setCameraListener(new CameraListener() {
            @Override
            public void onCaptured(String imagePath) {//拍照之后,上传照片
                // An empty path counts as a failed shot and only shows a toast; the preview keeps
                // running and the buttons stay enabled.
                if (!TextUtils.isEmpty(imagePath)) {
                    hasTake = true;
                    // Freezing the preview and disabling switch and shoot keeps a second capture
                    // or a camera switch from starting while this photo uploads; releaseUI undoes
                    // each of these steps.
                    cameraPreview.stopPreview();
                    mBind.ivSwitch.setEnabled(false);
                    mBind.tvShoot.setEnabled(false);
                    ToastUtils.showLong(mContext, getString(R.string.category_smart_face_setup_upload_text));
                    mBind.viewOval.setBackgroundResource(R.drawable.category_smart_face_empty_green_oval_shape);

                    // 调用格式上传接口
                    faceModel.formatUpload("jpg", imagePath, TAG);
                    Log.i(TAG, "onCaptured: path" + imagePath);
                    // The loading indicator stays until a FormatUploadEvent with what 3 or an
                    // AddFaceEvent with what 2 or 3 hides it.
                    showLoading();
                } else {
                    Toast.makeText(mContext, "拍照失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // 未获得相机权限时没有预览
        if (cameraPreview == null) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.ivSwitch) {
            cameraPreview.switchCamera();

        } else if (viewId == R.id.tvShoot) {
            cameraPreview.captureImage();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasPermissions) {
            startCamera();
            // Set after startCamera, so the start made by this first onResume still skips
            // startView.
            resume = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the camera was never started.
        if (cameraPreview != null) {
            cameraPreview.releaseCamera();
        }
        circleCameraLayout.release();
    }

    @Override
    public void onBackPressed() {
        // After a shot, back discards the photo and returns to the live preview instead of
        // leaving; a second back then finishes.
        if (hasTake) {
            releaseUI();
        } else {
            finish();
        }
    }

    /**
     * 恢复拍照前的页面显示状态
     */
    private void releaseUI() {
        // Needs a non-null cameraPreview; it is reached only after onCaptured has set hasTake or
        // from upload results that follow a capture.
        cameraPreview.startPreview();
        hasTake = false;
        mBind.ivSwitch.setEnabled(true);
        mBind.tvShoot.setEnabled(true);
        mBind.viewOval.setBackgroundResource(R.drawable.category_smart_face_empty_oval_shape);
    }

    public void showUploadFailDialog() {
        //上传失败弹窗
        if (uploadTipDialog == null) {
            uploadTipDialog = new TipDialog.Builder(mContext)
                    .setEnsureText(getString(R.string.common_dialog_ok_text))           //确认按钮
                    .setTitle(getString(R.string.category_smart_face_setup_upload_fail_dialog_title_text))          //title
                    .setMessage(getString(R.string.category_smart_face_setup_upload_fail_dialog_message_text))                    //message
                    .setMessageColor(ContextCompat.getColor(mContext, R.color.base_gray_color))         //message color
                    .setCanCancelOutside(false)                                   //点击外部是否可取消
                    .sethideCancelButton(true)
                    .setEnsureClickListener(TipDialog::dismiss)
                    .build();
        }
        uploadTipDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetOpenStatusEvent(GetOpenStatusEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            event.getWhat();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFormatUploadEvent(FormatUploadEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            // what 2 carries the uploaded file URL, which becomes the photo of the addFace request
            // for the same name, phone and room; what 3 hides loading, shows the failure dialog
            // and restores the preview; other values are ignored and loading stays.
            switch (event.getWhat()) {
                case 2:
                    uploadFileUrl = event.getData().getFileUrl();
                    faceModel.addFace(name, phone, uploadFileUrl, roomId, TAG);
                    break;
                case 3:
                    //Face图片上传失败
                    hideLoading();
                    showUploadFailDialog();
                    releaseUI();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFaceEvent(AddFaceEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            // On what 2 the returned data opens FaceDetailActivity, a FefreshFaceMemberEvent is
            // posted for listeners to reload members, and this screen closes; on what 3 the user
            // is told to reframe the face and the preview resumes for another shot.
            switch (event.getWhat()) {
                case 2:
                    //添加人脸成功
                    hideLoading();
                    ToastUtils.showLong(mContext, getString(R.string.category_smart_face_setup_upload_success_text));
                    jumpActivity(FaceDetailActivity.makeRouterBuilder(event.getData(), roomId));
                    EventBus.getDefault().post(new FefreshFaceMemberEvent());
                    finish();
                    break;
                case 3:
                    hideLoading();
                    ToastUtils.showLong(mContext, "请将人脸移入框内并保持光线充足");
                    releaseUI();
                    break;
            }
        }
    }

}
