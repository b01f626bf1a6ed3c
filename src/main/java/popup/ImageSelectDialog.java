package popup;

import android.app.Activity;
import android.view.View;

import com.dorretor.xhj.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * Bottom sheet that lets the user take a photo (unless the camera is hidden) or pick images from
 * the system album: one when maxSelect is 1, else several (the system picker sets no count). The
 * picked images go to the picture-select listener. setCropEnabled records the wish only: images
 * come back uncropped.
 */
public class ImageSelectDialog extends BottomSheetDialog {
    private final View shotView;
    private OnResultCallbackListener listener;
    private boolean cropEnabled;
    private int maxSelect = 1;

    public ImageSelectDialog(Activity activity) {
        super(activity, R.style.BottomSheetDialogBg);
        View content = View.inflate(activity, R.layout.common_image_select_bottom_sheet_dialog, null);
        setContentView(content);
        shotView = content.findViewById(R.id.tvShot);
        shotView.setOnClickListener(v -> {
            PictureSelector.create(activity).openCamera(SelectMimeType.ofImage()).forResult(listener);
            dismiss();
        });
        content.findViewById(R.id.tvSelect).setOnClickListener(v -> {
            PictureSelector.create(activity).openSystemGallery(SelectMimeType.ofImage())
                    .setSelectionMode(maxSelect > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                    .forSystemResult(listener);
            dismiss();
        });
        content.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
    }

    public void setPictureSelectListener(OnResultCallbackListener listener) {
        this.listener = listener;
    }

    public void setShowCamera(boolean showCamera) {
        shotView.setVisibility(showCamera ? View.VISIBLE : View.GONE);
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }
}
