/*
 * Web activity that answers the page's file input with a choice between the gallery and the
 * camera. showFileChooser keeps the WebView's callback and starts a chooser. onActivityResult
 * passes a matching result to chooseAbove, which hands the callback one Uri or null and then
 * clears it. The camera writes to a cache file, and that file's FileProvider Uri is held in
 * imageUri from launch until the result comes back. The builders and the status bar override
 * follow the other web activities; result_entity is put straight into the bundle.
 */
package com.dorretor.xhj.module.communal.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dorretor.xhj.R;
import com.dorretor.xhj.common.provider.FileProvider;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class SanfangWebActivity extends WebAppActivity {


    /**
     * Request code for the chooser; onActivityResult compares results against it.
     */
    private static int REQUEST_CODE = 1234;
    /**
     * Set in takePhoto before the chooser starts and read later by updatePhotos and chooseAbove,
     * so it has to hold the camera target until the result arrives.
     */
    private Uri imageUri;
    public static final String TAG = SanfangWebActivity.class.getSimpleName();


    public static Intent makeRouterBuilder(String title, String url) {
        Intent intent = getIntent(SanfangWebActivity.class);
        return intent.putExtras(
                putString(putBoolean(putString("title", title), "is_show_toolbar", false), "url", url)
        );
    }

    /**
     * Same keys as the two-argument form, with result_entity added to the bundle last.
     */
    public static Intent makeRouterBuilder(String title, String url, String resultEntity) {
        Intent intent = getIntent(SanfangWebActivity.class);
        Bundle bundle = putString(putBoolean(putString("title", title), "is_show_toolbar", false), "url", url);
        bundle.putString("result_entity", resultEntity);
        return intent.putExtras(bundle);
    }

    public static Intent makeRouterBuilder(String title, String url, boolean isShowToolbar) {
        Intent intent = getIntent(SanfangWebActivity.class);
        return intent.putExtras(
                putString(putBoolean(putString("title", title), "is_show_toolbar", isShowToolbar), "url", url)
        );
    }

    /**
     * The toolbar flag comes from the caller, and result_entity is added to the bundle after the
     * shared keys.
     */
    public static Intent makeRouterBuilder(String title, String url, boolean isShowToolbar, String resultEntity) {
        Intent intent = getIntent(SanfangWebActivity.class);
        Bundle bundle = putString(putBoolean(putString("title", title), "is_show_toolbar", isShowToolbar), "url", url);
        bundle.putString("result_entity", resultEntity);
        return intent.putExtras(bundle);
    }

    @Override
    public void initStatusBar() {
        if (mIsShowToolbar) {
            super.initStatusBar();
        } else {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.keyboardEnable(true)  //解决软键盘与底部输入框冲突问题
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.t(TAG).i("====requestCode: " + requestCode + ", ===resultCode: " + resultCode);
        // Results with other request codes, or with no pending callback, go only to the parent
        // handler.
        if (requestCode == REQUEST_CODE && mUploadCallbackAboveL != null) {
            chooseAbove(resultCode, data);
        }
    }

    /**
     * Callback from the page's file input. It is non-null only between showFileChooser and
     * chooseAbove.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    @Override
    protected boolean  showFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        mUploadCallbackAboveL = filePathCallback;
        //这里设置自己的点击之后的显示界面-选择拍照还是相册
        takePhoto();
        // Returning true reports the request as handled; the answer is delivered later through
        // chooseAbove.
        return true;
    }
    //弹出拍照或相册的选择界面
    private void takePhoto() {
        Logger.t(TAG).i("takePhoto");
        //获取cache路径 准备放照片
        String cachePath = getCacheDir().getAbsolutePath();
        // The photo file sits in the app cache directory and is named from the current time to the
        // second, so each capture in a new second gets a new target.
        CharSequence timeStamp = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA));
        //目标URI
        imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(cachePath, "IMG_" + timeStamp + ".jpg"));
        //照相机
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is told to write the full image to imageUri, so its result brings no data of
        // its own.
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        //相册
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The gallery pick is the chooser's main target and the camera is offered as an extra
        // initial intent, so one dialog lists both.
        Intent chooserIntent = Intent.createChooser(pickIntent, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[] {imageCaptureIntent});
        startActivityForResult(chooserIntent, REQUEST_CODE);
    }
    private void updatePhotos() {
        // 该广播即使多发（即选取照片成功时也发送）也没有关系，只是唤醒系统刷新媒体文件
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Points the media scanner at imageUri, the camera target.
        intent.setData(imageUri);
        sendBroadcast(intent);  //这个广播的目的就是更新图库，发了这个广播进入相册就可以找到你保存的图片了！
    }
    /**
     * Gallery results come back as intent data. A camera capture returns no data, so imageUri is
     * sent. A cancel sends null so the page's file input can be used again.
     */
    private void chooseAbove(int resultCode, Intent intent) {
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (intent != null) {
                Uri result = intent.getData();
                if (result != null) {
                    Uri[] uris = new Uri[]{result};
                    mUploadCallbackAboveL.onReceiveValue(uris);

                } else {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
                }
            } else {
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        // Clearing the callback after each answer keeps a later result from answering it a second
        // time.
        mUploadCallbackAboveL = null;
    }
}
