/*
 * Wraps a Dialog around the update layout and configures it once in the constructor; the setters
 * fill its texts and return this so they chain before show. The force flag decides three things
 * together: whether back and outside taps cancel, whether the cancel button shows, and whether
 * confirm closes the dialog.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dorretor.xhj.R;

import app.binding.LoadingStatusBinding;
import app.util.DownloadUtils;

/**
 * The app-update prompt: title, version line and update notes. "Update" hands the APK link to the
 * browser for download and install; a forced update can't be cancelled or dismissed.
 */
public class UpdateDialog {

    private final Activity activity;
    private final String apkUrl;
    private final boolean force;
    private final Dialog dialog;
    private final LoadingStatusBinding binding;

    public UpdateDialog(Activity activity, String apkUrl, boolean force, DialogInterface.OnDismissListener onDismiss) {
        this.activity = activity;
        this.apkUrl = apkUrl;
        this.force = force;
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.common_app_update_dialog, null, false);
        dialog = new Dialog(activity);
        dialog.setContentView(binding.getRoot());
        // With force, the back key and outside taps do nothing, so only code can close the dialog.
        dialog.setCancelable(!force);
        dialog.setCanceledOnTouchOutside(!force);
        dialog.setOnDismissListener(onDismiss);
        // The progress area starts hidden, and no code in this class shows it again.
        binding.progressLayout.setVisibility(View.GONE);
        binding.cancelButton.setVisibility(force ? View.GONE : View.VISIBLE);
        binding.cancelButton.setOnClickListener(v -> dialog.dismiss());
        binding.confirmButton.setOnClickListener(v -> update());
    }

    public UpdateDialog setTitle(String title) {
        binding.titleText.setText(title);
        return this;
    }

    public UpdateDialog setMessage(String message) {
        binding.versionText.setText(message);
        return this;
    }

    public UpdateDialog setUpdateContent(String content) {
        binding.progressText.setText(content);
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Opens the link through DownloadUtils; a forced dialog stays open afterwards.
     */
    private void update() {
        DownloadUtils.openUri(activity, apkUrl);
        if (!force) {
            dialog.dismiss();
        }
    }
}
