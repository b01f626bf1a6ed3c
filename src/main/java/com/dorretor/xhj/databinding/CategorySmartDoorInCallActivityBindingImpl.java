/*
 * Binds the in-call screen's layout to fourteen typed view references and tracks whether a binding
 * pass is pending. The public constructor has mapBindings walk the inflated tree once. The private
 * constructor casts each slot to its view type, hands the views to the superclass in slot order,
 * then tags the root and schedules a first pass. The layout has no variables or observed fields,
 * so a pass only clears mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings
 * share under the instance lock.
 */
package com.dorretor.xhj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorretor.xhj.R;

public class CategorySmartDoorInCallActivityBindingImpl extends CategorySmartDoorInCallActivityBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; slots 1 to 14 are the views with ids, in the order of the fields.
        sViewsWithIds.put(R.id.chAccessTime, 1);
        sViewsWithIds.put(R.id.chUnAccessTime, 2);
        sViewsWithIds.put(R.id.mCaptureView, 3);
        sViewsWithIds.put(R.id.mIvHangUp, 4);
        sViewsWithIds.put(R.id.mIvJieTing, 5);
        sViewsWithIds.put(R.id.mIvSpeaker, 6);
        sViewsWithIds.put(R.id.mLlOpenDoor, 7);
        sViewsWithIds.put(R.id.mLlSpeaker, 8);
        sViewsWithIds.put(R.id.mTvDoorName, 9);
        sViewsWithIds.put(R.id.mTvDoorUnitName, 10);
        sViewsWithIds.put(R.id.mTvSpeaker, 11);
        sViewsWithIds.put(R.id.rlCallTip, 12);
        sViewsWithIds.put(R.id.tvHangup, 13);
        sViewsWithIds.put(R.id.tvRoom, 14);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to bit 0, the
     * only flag this binding uses.
     */
    private long mDirtyFlags = -1;

    public CategorySmartDoorInCallActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: slot 0 for the root plus the 14 slots listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private CategorySmartDoorInCallActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget type in the layout, or construction throws
        // ClassCastException; for example slot 3, mapped from R.id.mCaptureView, must be a
        // SurfaceView.
        super(bindingComponent, root, 0,
                (android.widget.Chronometer) bindings[1],
                (android.widget.Chronometer) bindings[2],
                (android.view.SurfaceView) bindings[3],
                (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[5],
                (android.widget.ImageView) bindings[6],
                (android.widget.LinearLayout) bindings[7],
                (android.widget.LinearLayout) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.RelativeLayout) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[14]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 marks a full pass as pending; hasPendingBindings reports true until
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variable id without storing anything, since the layout declares
        // no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass: there are no binding expressions, so no view is
        // written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
