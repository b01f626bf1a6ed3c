/*
 * Shows a scan screen holding a capture fragment and hands the outcome back to the caller. Both
 * outcomes set RESULT_OK and finish, so the caller tells them apart by result_type: 1 carries the
 * decoded text in result_string, 2 carries an empty string.
 */
package com.dorretor.xhj.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.binding.BaseFrameBinding;

import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import scan.ScanCallback;

/**
 * 扫一扫
 */
public class ScanActivity extends BaseActivity {

    /**
     * The fragment reports through this callback; failure is reported as a normal result, not as a
     * cancel.
     */
    ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);

            ScanActivity.this.setResult(Activity.RESULT_OK, resultIntent);

            ScanActivity.this.finish();
        }

        @Override
        public void onScanSuccess(Bitmap bitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            resultIntent.putExtras(bundle);

            ScanActivity.this.setResult(Activity.RESULT_OK, resultIntent);
            ScanActivity.this.finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseFrameBinding frameBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.ac_scan, null, false);
        setCenterView(frameBinding.getRoot(), "扫一扫");

        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(scanCallback);

        // The capture fragment replaces whatever sits in the base frame's center container that
        // setCenterView filled.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_base_center, captureFragment).commit();
    }
}
