/*
 * Collects a feedback message of at least five non-blank characters plus at most one uploaded
 * image, and sends them through FeedbackModel. Picking a photo first needs camera permission; the
 * selected picture is then uploaded by CommunalModel tagged with TAG. The matching
 * UploadImageEvent stores the first returned URL in mImageUrlList and shows it in the add button.
 * Submit passes that list to addFeedback, and AddFeedbackEvent drives the loading dialog, the
 * toasts and, on success, closing the screen after a short delay. The voice button only focuses
 * the input field and toggles the soft keyboard.
 */
package com.dorretor.xhj.module.mine.feedback.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import app.util.FileUtils;
import com.dorretor.framework.commonutils.SystemUtil;
import com.dorretor.framework.glide.GlideUtil;
import com.dorretor.framework.utils.PermissionsUtils;
import com.dorretor.framework.utils.PictureSelectorManager;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.SpeakBaseActivity;
import com.dorretor.xhj.databinding.MineFeedbackActivityBinding;
import event.UploadImageEvent;
import com.dorretor.xhj.module.category.smart.view.widget.camera.CameraUtils;
import com.dorretor.xhj.http.modle.CommunalModel;
import app.menu.WindowResizeFix;
import com.dorretor.xhj.module.mine.feedback.event.AddFeedbackEvent;
import com.dorretor.xhj.module.mine.feedback.model.FeedbackModel;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/mine/feedback/FeedbackActivity")
public class FeedbackActivity extends SpeakBaseActivity implements View.OnClickListener {

    protected static final String TAG = "FeedbackActivity";
    CommunalModel communalModel;
    FeedbackModel feedbackModel;

    /**
     * Uploaded image URLs sent with the feedback; each successful upload replaces its content with
     * a single URL.
     */
    private List<String> mImageUrlList = new ArrayList<>();
    /**
     * When non-empty, its first entry is shown as the thumbnail instead of the uploaded URL.
     */
    private List<String> mUploadImages = new ArrayList<>();
    String content;

    private OnResultCallbackListener<LocalMedia> mPictureSelectListener;

    public static Postcard makeRouterBuilder(){
        return ARouter.getInstance().build("/mine/feedback/FeedbackActivity");
    }

    private MineFeedbackActivityBinding mBind;

    private static final int REQUEST_CODE_IMAGE = 34;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.mine_feedback_activity,null, false);
        setCenterView(mBind.getRoot(),getString(R.string.mine_feedback_title_text));
        getWindow().setSoftInputMode(REQUEST_CODE_IMAGE);//(主)activity的键盘模式
        WindowResizeFix.install(this);

        // Created before any click so the same listener is reused for every picker launch; a
        // non-empty selection starts an upload that answers with an UploadImageEvent.
        mPictureSelectListener = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                Logger.t(TAG).i("返回图片信息: " + result);
                List<String> pictureSelectorPaths = CameraUtils.getPictureSelectorPaths(result);
                if (!pictureSelectorPaths.isEmpty()) {
                    showLoading();
                    // TAG marks the upload so that onUploadImageEvent can ignore uploads started
                    // elsewhere.
                    communalModel.uploadImages(pictureSelectorPaths, TAG);
                } else {
                    showToastyFail("未选择图片");
                }
            }

            @Override
            public void onCancel() {

            }
        };

        communalModel = new CommunalModel(mContext.getApplicationContext());
        feedbackModel = new FeedbackModel(mContext.getApplicationContext());

        initUI();
    }

    /**
     * Hands the base class the field it should work with, here the feedback input.
     */
    @Override
    public EditText getEditText() {
        return mBind.etFeedback;
    }

    @Override
    public View getRootView() {
        return mBind.rootView;
    }

    private void initUI() {
        mBind.etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button follows the trimmed length: "  abcd " trims to four characters and
                // leaves submit disabled, while five or more enables it with the light background.
                if (mBind.etFeedback.getText().toString().trim().length() >= 5){
                    mBind.tvSubmit.setEnabled(true);
                    mBind.tvSubmit.setBackgroundResource(R.drawable.common_btn_orange_light_shape);
                }else {
                    mBind.tvSubmit.setEnabled(false);
                    mBind.tvSubmit.setBackgroundResource(R.drawable.common_btn_orange_dark_shape);
                }
            }
        });
        mBind.tvSubmit.setOnClickListener(this);
        mBind.ivImageAdd.setOnClickListener(this);
        mBind.ivVoice.setOnClickListener(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);//(主)activity的键盘模式
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                //提交
                content = mBind.etFeedback.getText().toString().trim();
                // The text is trimmed again here; an empty result shows the hint text as an error
                // and sends nothing.
                if (TextUtils.isEmpty(content)){
                    showToastyFail(getString(R.string.mine_feedback_hint_text));
                    return;
                }else {
                    // mImageUrlList is empty when no upload has succeeded, and the feedback then
                    // goes out with an empty images array.
                    feedbackModel.addFeedback(content,mImageUrlList);
                }
                break;
            case R.id.ivImageAdd:
                PermissionsUtils.requestCameraPermissions(this, new PermissionsUtils.PermissionsCallback() {
                    @Override
                    public void onSuccess(List<String> permissions, boolean needToSetting) {
                        // The picker only opens after the permission request succeeds; a refusal
                        // does nothing.
                        PictureSelectorManager.selectPhotoNoCut(FeedbackActivity.this, 1, mPictureSelectListener, FileUtils.convertToMimeTypes(CameraUtils.DEFAULT_IMAGE_SUFFIX));

                    }

                    @Override
                    public void onFail(List<String> permissions, String text, boolean needToSetting) {

                    }
                });
                break;
            case R.id.ivVoice:
                //拉起键盘
                getEditText().setFocusable(true);
                getEditText().setFocusableInTouchMode(true);
                getEditText().requestFocus();
                SystemUtil.toggleSoftInput(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result returning to this screen hides the loading dialog, whatever its request code.
        hideLoading();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page timing for analytics starts on resume and ends on pause under the same page name.
        MobclickAgent.onPageStart("duration_feedback");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("duration_feedback");
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadImageEvent(UploadImageEvent event) {
        // Events from uploads with a different tag are ignored.
        if (event.getTag().equals(TAG)) {
            switch (event.getStatus()) {
                case 2:
                    //请求完成,隐藏loadingDialog
                    hideLoading();
                    // Only the first uploaded file is kept; an empty result leaves the previous
                    // image and URL unchanged.
                    if(event.getData().size() > 0){
                        mImageUrlList.clear();
                        mImageUrlList.add(event.getData().get(0).getFileUrl());
                        if(mUploadImages != null && mUploadImages.size() > 0)
                            GlideUtil.loadImage(mContext, mUploadImages.get(0), mBind.ivImageAdd);
                        else GlideUtil.loadImage(mContext, mImageUrlList.get(0), mBind.ivImageAdd);
                    }

                    break;
                case 3:
                    //请求完成,隐藏loadingDialog
                    hideLoading();
                    //请求失败,提示 event.getMessage()
                    showToastyFail(event.getMessage());
                    break;

            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFeedbackEvent(AddFeedbackEvent event) {
        // FeedbackModel posts what 1 before the request, then 2 on success or 3 on error.
        switch (event.getWhat()) {
            case 1:
                //开始请求数据,弹出loadingDialog
                showLoading();
                break;
            case 2:
                //隐藏键盘
                showToastySuccess(event.getMessage());
                dismissSoftKeyboard(this);
                // Submit is disabled so it can't be pressed again during the 300 ms before the
                // loading dialog is hidden and the screen finishes.
                mBind.tvSubmit.setEnabled(false);
                new Handler().postDelayed(() -> {
                    hideLoading();
                    finish();
                }, 300);
                break;
            case 3:
                //请求完成,隐藏loadingDialog
                hideLoading();
                //请求失败,提示 event.getMessage()
                showToastyFail(event.getMessage());
                break;

        }
    }
}
