/*
 * Declares typed fields for fourteen views of the in-call layout: two Chronometers, a SurfaceView,
 * three ImageViews, two LinearLayouts, a RelativeLayout and five TextViews, all final and each set
 * once by the constructor. The class is abstract, so a subclass must find these views and pass
 * them in. The binding machinery of ViewDataBinding comes through the super call.
 */
package com.dorretor.xhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of R.layout.category_smart_door_in_call_activity that DoorInCallActivity uses: the call's timers,
 * the caller's labels and the answer, hang-up, open-door and speaker controls.
 */
public abstract class CategorySmartDoorInCallActivityBinding extends ViewDataBinding {

    /**
     * A Chronometer counts elapsed time from its base once it is started; both are held here as
     * plain references, and nothing in this class starts or stops them.
     */
    @NonNull
    public final android.widget.Chronometer chAccessTime;

    @NonNull
    public final android.widget.Chronometer chUnAccessTime;

    @NonNull
    public final android.view.SurfaceView mCaptureView;

    @NonNull
    public final android.widget.ImageView mIvHangUp;

    @NonNull
    public final android.widget.ImageView mIvJieTing;

    @NonNull
    public final android.widget.ImageView mIvSpeaker;

    @NonNull
    public final android.widget.LinearLayout mLlOpenDoor;

    @NonNull
    public final android.widget.LinearLayout mLlSpeaker;

    @NonNull
    public final android.widget.TextView mTvDoorName;

    @NonNull
    public final android.widget.TextView mTvDoorUnitName;

    @NonNull
    public final android.widget.TextView mTvSpeaker;

    @NonNull
    public final android.widget.RelativeLayout rlCallTip;

    @NonNull
    public final android.widget.TextView tvHangup;

    @NonNull
    public final android.widget.TextView tvRoom;

    /**
     * Arguments are stored as listed, so a subclass must pass each view in its field's position;
     * bindingComponent, root and localFieldCount go to ViewDataBinding unchanged.
     */
    protected CategorySmartDoorInCallActivityBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.Chronometer chAccessTime,
            android.widget.Chronometer chUnAccessTime,
            android.view.SurfaceView mCaptureView,
            android.widget.ImageView mIvHangUp,
            android.widget.ImageView mIvJieTing,
            android.widget.ImageView mIvSpeaker,
            android.widget.LinearLayout mLlOpenDoor,
            android.widget.LinearLayout mLlSpeaker,
            android.widget.TextView mTvDoorName,
            android.widget.TextView mTvDoorUnitName,
            android.widget.TextView mTvSpeaker,
            android.widget.RelativeLayout rlCallTip,
            android.widget.TextView tvHangup,
            android.widget.TextView tvRoom) {
        super(bindingComponent, root, localFieldCount);
        this.chAccessTime = chAccessTime;
        this.chUnAccessTime = chUnAccessTime;
        this.mCaptureView = mCaptureView;
        this.mIvHangUp = mIvHangUp;
        this.mIvJieTing = mIvJieTing;
        this.mIvSpeaker = mIvSpeaker;
        this.mLlOpenDoor = mLlOpenDoor;
        this.mLlSpeaker = mLlSpeaker;
        this.mTvDoorName = mTvDoorName;
        this.mTvDoorUnitName = mTvDoorUnitName;
        this.mTvSpeaker = mTvSpeaker;
        this.rlCallTip = rlCallTip;
        this.tvHangup = tvHangup;
        this.tvRoom = tvRoom;
    }
}
