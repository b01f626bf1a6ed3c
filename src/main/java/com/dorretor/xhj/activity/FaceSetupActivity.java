/*
 * Captures a photo of a member's face and registers it for a room. onCreate inflates the layout,
 * reads the room id and member from the intent, then asks for camera permission; once it is
 * granted, startCamera puts a CameraPreview in the circular layout and listens for captures. A
 * good capture freezes the preview and uploads the image through FaceModel. The UploadImageEvent
 * then triggers addFaceMember, and its AddFaceEvent either opens FaceDetailActivity or resets the
 * capture for another try. The shared flags captured, cameraPermitted and cameraRestarted decide
 * whether back resets or exits, and whether the camera restarts on resume.
 */
package com.dorretor.xhj.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorretor.framework.dialog.TipDialog;
import com.dorretor.xhj.R;
import com.dorretor.xhj.bean.FaceMemberBean;
import com.dorretor.xhj.bean.ImageFileBean;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.http.modle.FaceModel;
import com.dorretor.xhj.module.category.smart.view.widget.camera.CameraPreview;
import com.dorretor.xhj.module.category.smart.view.widget.camera.CircleCameraLayout;
import com.dorretor.xhj.module.category.smart.view.widget.camera.DrawFacesView;

import app.binding.CameraBaseBinding;

import util.ToastUtil;

import log.Logger;

import java.util.List;

import permission.PermissionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.AddFaceEvent;
import event.FaceAddedEvent;
import events.UploadImageEvent;
import events.FaceStatusEvent;

import com.dorretor.xhj.module.category.smart.view.widget.camera.CameraListener;

public class FaceSetupActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra keys: makeRouterBuilder writes them and readIntentExtras reads them, so they must
     * match; FaceSetupTipsActivity uses the same values.
     */
    public static final String ROOM_ID = "ROOM_ID";
    public static final String FACE_MEMBER = "FACE_MEMBER";
    /**
     * Tags every FaceModel request from this screen; each event handler below compares event tags
     * with it and ignores results meant for other screens.
     */
    protected static final String TAG = FaceSetupActivity.class.getSimpleName();

    private DrawFacesView facesView;
    private CameraPreview cameraPreview;
    private CircleCameraLayout cameraLayout;
    private TipDialog tipDialog;
    /**
     * Set only by applyPermissionResult(true); onResume restarts the camera only while it is true.
     */
    private boolean cameraPermitted;
    /**
     * Becomes true after the first camera restart in onResume; from then on startCamera calls
     * cameraLayout.refresh.
     */
    private boolean cameraRestarted = false;
    /**
     * True from a successful capture until resetCapture; onBackPressed uses it to undo the capture
     * instead of leaving.
     */
    private boolean captured = false;

    String roomId;
    FaceMemberBean faceMember;
    String mobilePhone;
    String memberName;
    /**
     * Empty until the upload succeeds, then holds the uploaded image's URL that is passed to
     * addFaceMember.
     */
    String fileUrl = "";

    CameraBaseBinding binding;
    FaceModel faceModel;

    /**
     * Must run after binding is inflated because it writes labelTwo; without a member extra,
     * mobilePhone and memberName stay null and the label keeps its layout text.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        roomId = intent.getStringExtra(ROOM_ID);

        faceMember = (FaceMemberBean) intent.getSerializableExtra(FACE_MEMBER);
        if (faceMember != null) {
            mobilePhone = faceMember.getMobilePhone();
            memberName = faceMember.getName();
            binding.labelTwo.setText(String.format(getString(R.string.text_hold_frame_message), memberName));
        }
    }

    /**
     * Only the granted path continues; onDenied has no body, so a denial leaves the camera
     * unstarted.
     */
    private void requestCameraPermission() {
        PermissionUtils.requestCamera(this, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted, boolean all) {
                applyPermissionResult(true);
            }

            @Override
            public void onDenied(List<String> permissions, String message, boolean never) {

            }
        });
    }

    /**
     * cameraLayout must be set here before startCamera or onDestroy use it; both capture controls
     * go to onClick.
     */
    private void bindViews() {
        facesView = binding.facesView;
        cameraLayout = binding.cameraView;

        binding.iconImage.setOnClickListener(this);
        binding.labelThree.setOnClickListener(this);
    }

    /**
     * Starts a new permission request, then closes the dialog.
     */
    private void onRetryPermissionClicked(DialogInterface dialog, int which) {
        requestCameraPermission();
        dialog.dismiss();
    }

    private void onExitClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * Granted: records the permission and starts the camera. Otherwise a dialog offers a retry on
     * confirm or leaving on cancel.
     */
    private void applyPermissionResult(boolean granted) {
        if (granted) {
            cameraPermitted = true;
            startCamera();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("拍照需要允许权限, 是否再次开启?").setTitle("提示")
                    .setPositiveButton("确认", (dialog, which) -> onRetryPermissionClicked(dialog, which))
                    .setNegativeButton("取消", (dialog, which) -> onExitClicked(dialog, which));
            builder.create().show();
        }
    }

    /**
     * Undoes the steps of onCaptured: restarts the preview, clears captured, re-enables both
     * controls and swaps the frame background from divider4 back to divider5. It needs a non-null
     * cameraPreview.
     */
    private void resetCapture() {
        cameraPreview.startPreview();
        captured = false;

        binding.iconImage.setEnabled(true);
        binding.labelThree.setEnabled(true);

        binding.flip.setBackgroundResource(R.drawable.dotted_line_divider5);
    }

    private void startCamera() {
        // Releases any earlier preview so that repeated calls from onResume never keep two
        // previews open.
        if (cameraPreview != null) {
            cameraPreview.release();
        }

        try {
            cameraPreview = new CameraPreview(this);
        } catch (Exception e) {
            String message = "调用相机失败，请稍后或者重启应用后再试。\n" + e.getMessage();
            Logger.tag(getBaseTag()).error(message);
            // The exit-only dialog leaves through onBackPressed, which finishes the activity while
            // captured is false.
            new TipDialog.Builder(this).setContent(message).setHideButtons(true)
                    .setEnsureText("退出").setEnsureListener(new TipDialog.EnsureListener() {
                @Override
                public void onClick(TipDialog dialog) {
                    dialog.dismiss();
                    onBackPressed();
                }
            }).create().show();
            return;
        }

        // The layout must hold the new preview before refresh is called.
        cameraLayout.setCameraPreview(cameraPreview);

        // Refresh is skipped while cameraPermitted is true and cameraRestarted is false. onResume
        // sets cameraRestarted only after its own startCamera call, so refreshing starts with the
        // following resume.
        if (!cameraPermitted || cameraRestarted) {
            cameraLayout.refresh();
        }
        cameraPreview.setCameraListener(new CameraListener() {
            @Override
            public void onCaptured(final String filePath) {
                // A null or empty path counts as a failed capture: only a toast is shown, and the
                // preview keeps running.
                if (!TextUtils.isEmpty(filePath)) {

                    // Setting captured before stopping the preview means back now resets the
                    // capture instead of finishing.
                    captured = true;
                    cameraPreview.stopPreview();

                    binding.iconImage.setEnabled(false);
                    binding.labelThree.setEnabled(false);

                    ToastUtil.show(mContext, getString(R.string.text_photo_success));
                    binding.flip.setBackgroundResource(R.drawable.dotted_line_divider4);
                    // The result arrives as an UploadImageEvent tagged TAG. Loading stays shown
                    // until that chain ends.
                    faceModel.uploadFaceImage("jpg", filePath, TAG);
                    Logger.tag(TAG).debug("onCaptured: path" + filePath);

                    // Loading is hidden later by a failure branch or by a successful add.
                    showLoading();
                } else {
                    Toast.makeText(mContext, "拍照失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.category_smart_face_setup_activity, null, false);
        setCenterView(binding.getRoot(), getString(R.string.text_face_setup));

        faceModel = new FaceModel(mContext.getApplicationContext());
        // Order matters: bindViews sets cameraLayout, readIntentExtras needs binding, and the
        // permission request comes last because its grant calls startCamera.
        bindViews();
        readIntentExtras();
        requestCameraPermission();
    }

    @Override
    public void onBackPressed() {
        // Back after a capture throws the photo away and resumes the preview rather than closing.
        if (captured) {
            resetCapture();
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once permission is granted, every resume rebuilds the camera; startCamera releases the
        // old preview first.
        if (cameraPermitted) {
            startCamera();
            cameraRestarted = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The preview is null if permission was never granted or the camera failed to open;
        // cameraLayout was always set in onCreate.
        if (cameraPreview != null) {
            cameraPreview.release();
        }
        cameraLayout.release();
    }

    public static Intent makeRouterBuilder(FaceMemberBean faceMemberBean, String roomId) {
        Intent activityIntent = createIntent(FaceSetupActivity.class);
        // The member is stored as a Serializable extra and read back with getSerializableExtra.
        activityIntent.putExtra(FACE_MEMBER, faceMemberBean);
        activityIntent.putExtra(ROOM_ID, roomId);
        return activityIntent;
    }

    @Override
    public void onClick(View v) {
        // The camera only exists once the permission has been granted
        if (cameraPreview == null) {
            return;
        }
        // Dispatches by view id: one id captures a picture, the other switches camera.
        switch (v.getId()) {
            case R.id.tvShoot:
                cameraPreview.takePicture();
                break;
            case R.id.ivSwitch:
                cameraPreview.switchCamera();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFormatUploadEvent(UploadImageEvent event) {
        // Status 2 is handled as upload success and 3 as failure; other statuses and tags are
        // ignored.
        if (event.getTag().equals(TAG)) {
            switch (event.getStatus()) {
                // Loading stays visible: the URL and member data go to addFaceMember, whose result
                // comes back as an AddFaceEvent with the same tag.
                case 2:
                    ImageFileBean imageFileBean = (ImageFileBean) event.getData();
                    fileUrl = imageFileBean.getFileUrl();
                    faceModel.addFaceMember(memberName, mobilePhone, fileUrl, roomId, TAG);
                    break;
                // Hides loading, shows the failure dialog and restores the live preview so the
                // user can shoot again.
                case 3:
                    hideLoading();
                    showUploadFailDialog();

                    resetCapture();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetOpenStatusEvent(FaceStatusEvent event) {
        if (event.getTag().equals(TAG)) {
            // For this tag, status 2 is matched but takes no action; other statuses fall through.
            switch (event.getStatus()) {
                case 2:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFaceEvent(AddFaceEvent event) {
        if (event.getTag().equals(TAG)) {
            switch (event.getStatus()) {
                // Opens the detail screen with the returned member and this room, posts
                // FaceAddedEvent for other listeners, then closes this screen.
                case 2:
                    hideLoading();

                    ToastUtil.show(mContext, getString(R.string.text_operation_success));
                    jumpActivity(FaceDetailActivity.makeRouterBuilder(((FaceMemberBean) (event.getData())), roomId));
                    EventBus.getDefault().post(new FaceAddedEvent());
                    finish();
                    break;
                // Shows a hint about framing the face and lighting, then resets the capture for a
                // retry.
                case 3:
                    hideLoading();
                    ToastUtil.show(mContext, "请将人脸移入框内并保持光线充足");

                    resetCapture();
                    break;
            }
        }
    }

    /**
     * Builds the dialog only once and reuses it afterwards; it cannot be cancelled by an outside
     * touch, and its single button only dismisses it.
     */
    public void showUploadFailDialog() {
        if (tipDialog == null) {
            tipDialog = new TipDialog.Builder(mContext).setEnsureText(getString(R.string.text_finish))
                    .setTitle(getString(R.string.text_capture_fail)).setContent(getString(R.string.text_capture_fail_Detail))
                    .setContentColor(ContextCompat.getColor(mContext, R.color.lightRed))
                    .setCanceledOnTouchOutside(false).setHideButtons(true)
                    .setEnsureListener(tipDialog -> {
                        tipDialog.dismiss();
                    }).create();
        }

        tipDialog.show();
    }
}
