/*
 * Stand-in for the zxing capture library's CaptureFragment (lib_zxing, not served): the camera
 * preview that decodes QR codes. There is no camera here, so it shows an empty preview and
 * reports nothing to the callback it is given.
 */
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import scan.ScanCallback;

public class CaptureFragment extends Fragment {

    private ScanCallback analyzeCallback;

    public void setAnalyzeCallback(ScanCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
