/*
 * Stand-in for the zxing capture library's CaptureFragment (lib_zxing, not served): the camera
 * preview that decodes QR codes. There is no camera here: the preview is a field for the image the
 * camera would see (an image file) and a button that takes it. The image is decoded with the served
 * zxing core; the text goes to the callback, as the capture hands it on (a code with no text is a
 * failed scan). An image with no code in it leaves the preview open, as a camera keeps looking.
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import scan.ScanCallback;

public class CaptureFragment extends Fragment {

    private ScanCallback analyzeCallback;

    public void setAnalyzeCallback(ScanCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout preview = new LinearLayout(inflater.getContext());
        preview.setOrientation(LinearLayout.VERTICAL);
        EditText image = new EditText(inflater.getContext());
        image.setHint("二维码图片文件");
        Button shoot = new Button(inflater.getContext());
        shoot.setText("扫描");
        shoot.setOnClickListener(v -> analyze(image.getText().toString().trim()));
        preview.addView(image);
        preview.addView(shoot);
        return preview;
    }

    private void analyze(String path) {
        Bitmap frame = BitmapFactory.decodeFile(path);
        if (frame == null || analyzeCallback == null) {
            return;
        }
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels))));
        } catch (ReaderException e) {
            return;
        }
        if (TextUtils.isEmpty(result.getText())) {
            analyzeCallback.onScanFailed();
        } else {
            analyzeCallback.onScanSuccess(frame, result.getText());
        }
    }
}
