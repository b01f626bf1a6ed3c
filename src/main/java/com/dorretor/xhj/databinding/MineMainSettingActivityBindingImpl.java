/*
 * Looks up the thirteen id-carrying views of one layout, casts each to its widget type and hands
 * them to MineMainSettingActivityBinding. No variables are bound and no fields are observed. The
 * constructor maps the views, clears the root's plain tag, attaches this binding to the root, then
 * marks it dirty and schedules a pass. executeBindings writes nothing to the views and only clears
 * mDirtyFlags, so its one effect is that hasPendingBindings turns false. mDirtyFlags is the only
 * mutable state, and each read or write of it holds this object's lock.
 */
package com.dorretor.xhj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorretor.xhj.R;

public class MineMainSettingActivityBindingImpl extends MineMainSettingActivityBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; slots 1 to 13 are the views with ids, in the order of the fields.
        sViewsWithIds.put(R.id.authManagerLayout, 1);
        sViewsWithIds.put(R.id.ivRingTone, 2);
        sViewsWithIds.put(R.id.rlAbout, 3);
        sViewsWithIds.put(R.id.rlAgreement, 4);
        sViewsWithIds.put(R.id.rlDeleteAccount, 5);
        sViewsWithIds.put(R.id.rlFaceInformation, 6);
        sViewsWithIds.put(R.id.rlMsgSettings, 7);
        sViewsWithIds.put(R.id.rlPersonalInformation, 8);
        sViewsWithIds.put(R.id.rlPrivacy, 9);
        sViewsWithIds.put(R.id.rlPrivacyAgreement, 10);
        sViewsWithIds.put(R.id.rlProblem, 11);
        sViewsWithIds.put(R.id.rlRingingTone, 12);
        sViewsWithIds.put(R.id.tvLogout, 13);
    }

    /**
     * Starts with all bits set; the constructor body runs after this initializer, and its
     * invalidateAll call narrows the value to 1.
     */
    private long mDirtyFlags = -1;

    public MineMainSettingActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root plus the 13 entries of sViewsWithIds; mapBindings fills each slot with
        // the view carrying that id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private MineMainSettingActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget at that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0,
                (android.widget.RelativeLayout) bindings[1],
                (android.widget.ImageView) bindings[2],
                (android.widget.RelativeLayout) bindings[3],
                (android.widget.RelativeLayout) bindings[4],
                (android.widget.RelativeLayout) bindings[5],
                (android.widget.RelativeLayout) bindings[6],
                (android.widget.RelativeLayout) bindings[7],
                (android.widget.RelativeLayout) bindings[8],
                (android.widget.RelativeLayout) bindings[9],
                (android.widget.RelativeLayout) bindings[10],
                (android.widget.RelativeLayout) bindings[11],
                (android.widget.RelativeLayout) bindings[12],
                (android.widget.TextView) bindings[13]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
