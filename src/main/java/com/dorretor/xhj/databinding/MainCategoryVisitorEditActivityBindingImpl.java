/*
 * Builds the visitor edit binding from an inflated tree. mapBindings gathers the root and ten
 * id-bearing views into eleven slots. The private constructor casts slots 1 to 10 to their widget
 * types for the superclass, clears the root's tag, registers the binding on the root and schedules
 * a first pass. No variables or observed fields exist, so every later call only sets or clears the
 * single dirty bit.
 */
package com.dorretor.xhj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorretor.xhj.R;

public class MainCategoryVisitorEditActivityBindingImpl extends MainCategoryVisitorEditActivityBinding {

    /**
     * Static and shared by every instance; it is only read once the static block below has filled
     * it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; slots 1 to 10 are the views with ids, in the order of the fields.
        sViewsWithIds.put(R.id.customKeyboardHphm, 1);
        sViewsWithIds.put(R.id.etCar, 2);
        sViewsWithIds.put(R.id.etName, 3);
        sViewsWithIds.put(R.id.etPhone, 4);
        sViewsWithIds.put(R.id.llHint, 5);
        sViewsWithIds.put(R.id.rlHouse, 6);
        sViewsWithIds.put(R.id.tvCancel, 7);
        sViewsWithIds.put(R.id.tvHouse, 8);
        sViewsWithIds.put(R.id.tvSubmit, 9);
        sViewsWithIds.put(R.id.tvTime, 10);
    }

    /**
     * All bits set until invalidateAll in the constructor replaces it with 1.
     */
    private long mDirtyFlags = -1;

    public MainCategoryVisitorEditActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 plus the ten mapped ids at 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private MainCategoryVisitorEditActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot order; for example R.id.etName is slot 3, so bindings[3] is cast to
        // EditText and passed as the third view. A mismatch with the layout throws
        // ClassCastException.
        super(bindingComponent, root, 0,
                (com.dorretor.xhj.common.widget.keyboard.CustomKeyboardView) bindings[1],
                (android.widget.EditText) bindings[2],
                (android.widget.EditText) bindings[3],
                (android.widget.EditText) bindings[4],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.RelativeLayout) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10]);
        ((View) bindings[0]).setTag(null);
        // Registers this binding on the root so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 set means a pass is due.
            mDirtyFlags = 0x1L;
        }
        // Schedules the pass rather than running it here.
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
        // Accepts any id and stores nothing: the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass has nothing to write, so it just clears the pending bit.
            mDirtyFlags = 0;
        }
    }
}
