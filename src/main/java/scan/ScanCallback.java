package scan;

import android.graphics.Bitmap;

/**
 * What the QR capture screen found: the decoded text with the frame it came from, or a failure.
 */
public interface ScanCallback {

    void onScanFailed();

    void onScanSuccess(Bitmap bitmap, String result);
}
