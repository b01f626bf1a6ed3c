/*
 * Implements the account start binding, which finds seventeen views once and has no variables to
 * bind. mapBindings walks the root into an 18-slot array, using sViewsWithIds to place each id.
 * The private constructor casts slots 1 to 17 into the base fields in order. A dirty flag, guarded
 * by this object's lock, is then the only state. invalidateAll sets it and schedules a pass;
 * executeBindings clears it without touching any view.
 */
package com.dorretor.xhj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorretor.xhj.R;

public class MineAccountStartActivityBindingImpl extends MineAccountStartActivityBinding {

    /**
     * The slot numbers match the casts in the private constructor one for one; a new view needs an
     * entry here, a cast there and a larger count in mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; slots 1 to 17 are the views with ids, in the order of the fields.
        sViewsWithIds.put(R.id.cbPasswordEye, 1);
        sViewsWithIds.put(R.id.etMobile, 2);
        sViewsWithIds.put(R.id.etPassword, 3);
        sViewsWithIds.put(R.id.ivServiceCheck, 4);
        sViewsWithIds.put(R.id.ivWechat, 5);
        sViewsWithIds.put(R.id.rlAccountStart, 6);
        sViewsWithIds.put(R.id.rlPasswordLogin, 7);
        sViewsWithIds.put(R.id.tvAccountHint, 8);
        sViewsWithIds.put(R.id.tvAccountSubHint, 9);
        sViewsWithIds.put(R.id.tvCodeLogin, 10);
        sViewsWithIds.put(R.id.tvForgetPassword, 11);
        sViewsWithIds.put(R.id.tvLogin, 12);
        sViewsWithIds.put(R.id.tvMessage, 13);
        sViewsWithIds.put(R.id.tvNext, 14);
        sViewsWithIds.put(R.id.tvPrivacy, 15);
        sViewsWithIds.put(R.id.tvPrivacyAgreement, 16);
        sViewsWithIds.put(R.id.tvProcessingRules, 17);
    }

    /**
     * All bits set at first; invalidateAll in the constructor overwrites it with 1.
     */
    private long mDirtyFlags = -1;

    public MineAccountStartActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root in slot 0 and the 17 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private MineAccountStartActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields; each cast must match the view's class in the layout, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0,
                (android.widget.CheckBox) bindings[1],
                (android.widget.EditText) bindings[2],
                (android.widget.EditText) bindings[3],
                (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[5],
                (android.widget.RelativeLayout) bindings[6],
                (android.widget.RelativeLayout) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[17]);
        ((View) bindings[0]).setTag(null);
        // Keeps this binding on the root view so a later lookup from the view returns it.
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so one pass is due after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A non-zero flag means a pass is still due.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist; the id and value are ignored and true is returned.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A pass only clears the flag; no view is written, so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}
