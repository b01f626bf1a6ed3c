/*
 * Fills the three access-record view references from an inflated tree and keeps a one-bit pending
 * flag. mapBindings collects the root and the three id-bearing views into four slots, the private
 * constructor casts them in slot order, and a first pass is scheduled. With no variables or
 * expressions in the layout, each pass just resets the flag.
 */
package com.dorretor.xhj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorretor.xhj.R;

public class MainCategoryAccessRecordFragmentBindingImpl extends MainCategoryAccessRecordFragmentBinding {

    /**
     * Shared by every instance; each entry gives the array index where mapBindings puts the view
     * with that id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; slots 1 to 3 are the views with ids, in the order of the fields.
        sViewsWithIds.put(R.id.llEmpty, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
    }

    /**
     * All bits set until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    public MainCategoryAccessRecordFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0 plus llEmpty, recyclerView and refreshLayout at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MainCategoryAccessRecordFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast that does not match the layout's widget type fails here; slot 3 must be a
        // SmartRefreshLayout.
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) bindings[1],
                (androidx.recyclerview.widget.RecyclerView) bindings[2],
                (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // Lets later lookups from the root view return this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 means a pass is pending; 0 means none.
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
        // Returns true for any id although nothing is stored; the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to write to the views, so the pass only marks itself done.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
