/*
 * Lets a web page's file inputs be answered with a gallery pick or a camera shot. openFileChooser
 * stores the WebView's callback and calls takePhoto, which prepares a FileProvider URI in the
 * cache dir and launches a chooser under the class request code. onActivityResult passes a
 * matching result to handleChooserResult, which answers the stored callback once and then clears
 * it.
 */
package com.dorretor.xhj.activity;

import android.app.Activity;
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

import log.Logger;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

/**
 * Web page whose file inputs open a chooser for the gallery or the camera.
 */
public class SanfangWebActivity extends WebAppActivity {
    public static final String TAG = SanfangWebActivity.class.getSimpleName();
    /**
     * Static request code; onActivityResult's parameter of the same name shadows it, hence the
     * class-qualified compare there.
     */
    private static int requestCode = 1234;

    /**
     * Non-null only between openFileChooser and the chooser result; a result that arrives with it
     * null is ignored.
     */
    private ValueCallback<Uri[]> filePathCallback;
    // 拍照图片临时uri
    private Uri cameraImageUri;

    /**
     * This overload always hides the toolbar.
     */
    public static Intent makeRouterBuilder(String title, String url) {
        Intent intent = createIntent(SanfangWebActivity.class);
        intent.putExtras(putStringArg(putBooleanArg(createStringBundle("title", title),
                "is_show_toolbar", false), "url", url));
        return intent;
    }

    public static Intent makeRouterBuilder(String title, String url, boolean isShowToolbar) {
        Intent intent = createIntent(SanfangWebActivity.class);
        intent.putExtras(putStringArg(putBooleanArg(createStringBundle("title", title),
                "is_show_toolbar", isShowToolbar), "url", url));
        return intent;
    }

    /**
     * The result_entity string is added as one more extra on top of title, toolbar flag and URL.
     */
    public static Intent makeRouterBuilder(String title, String url, String resultEntity) {
        Intent intent = createIntent(SanfangWebActivity.class);
        Bundle bundle = putStringArg(putBooleanArg(createStringBundle("title", title),
                "is_show_toolbar", false), "url", url);

        bundle.putString("result_entity", resultEntity);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent makeRouterBuilder(String title, String url, boolean isShowToolbar, String resultEntity) {
        Intent intent = createIntent(SanfangWebActivity.class);
        Bundle bundle = putStringArg(putBooleanArg(createStringBundle("title", title),
                "is_show_toolbar", isShowToolbar), "url", url);

        bundle.putString("result_entity", resultEntity);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * With a toolbar the base status bar setup applies; without one the bar is set up with no
     * toolbar and is not hidden.
     */
    @Override
    public void initStatusBar() {
        if (isShowToolbar) {
            super.initStatusBar();
        } else {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.keyboardEnable(true)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.colorAccent)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.red_f24d4e)
                    .navigationBarDarkIcon(true)
                    .init();
        }
    }

    /**
     * The chooser params are not used, so accept types and capture hints from the page have no
     * effect; returning true tells the WebView the callback will be answered here.
     */
    @Override
    protected boolean openFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        this.filePathCallback = filePathCallback;
        takePhoto();
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.tag(TAG).info("====requestCode: " + requestCode + ", ===resultCode: " + resultCode);

        if (requestCode == SanfangWebActivity.requestCode && null != filePathCallback) {
            handleChooserResult(resultCode, intent);
        }
    }

    /**
     * A gallery pick returns the picked URI in the intent data. A camera shot written through
     * EXTRA_OUTPUT returns no intent or one without data, so the prepared URI is passed
     * instead. A cancel answers with null.
     */
    private void handleChooserResult(int resultCode, Intent intent) {
        if (Activity.RESULT_OK == resultCode) {
            // 刷新媒体文件
            scanMediaFile();
            if (null != intent) {
                Uri result = intent.getData();
                if (result != null) {
                    Uri[] results = new Uri[]{result};
                    filePathCallback.onReceiveValue(results);
                } else {
                    filePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
                }
            } else {
                filePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
            }
        } else {
            filePathCallback.onReceiveValue(null);
        }
        // Cleared so a later result with the same request code cannot answer a finished request.
        filePathCallback = null;
    }

    private void takePhoto() {
        Logger.tag(TAG).info("takePhoto");
        String path = getCacheDir().getAbsolutePath();
        // The file name comes from the current time down to the second, so two shots within one
        // second share a name.
        String date = (String) DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA));
        String filename = "IMG_" + date + ".jpg";

        File file = new File(path, filename);
        // The content URI is what the camera app writes the photo to through EXTRA_OUTPUT.
        cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);

        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent startIntent = Intent.createChooser(pickIntent, "Image Chooser");
        // The camera intent is offered as an extra choice beside the gallery pick in the same
        // chooser.
        startIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{cameraIntent});
        startActivityForResult(startIntent, requestCode);
    }

    /**
     * Always scans the prepared camera URI, even when the result came from a gallery pick.
     */
    private void scanMediaFile() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(cameraImageUri);
        sendBroadcast(mediaScanIntent);
    }

}
