/*
 * Fills the verification status binding's view fields from the inflated hierarchy and tracks
 * pending rebinds in one long of dirty flags. mapBindings collects the root LinearLayout and seven
 * tagged children into an array, and the private constructor passes them to the parent. The
 * constructor ends with invalidateAll, which sets the flag and requests a rebind. executeBindings
 * later clears the flag, and hasPendingBindings reports it in between. No view is updated during a
 * rebind.
 */
package com.dorretor.xhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorretor.xhj.R;

public class MainHomeBindingVerificationStatusActivityBindingImpl extends MainHomeBindingVerificationStatusActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the array mapBindings fills; slot 0 is kept
        // for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivStatus, 1);
        sViewsWithIds.put(R.id.tvStatus, 2);
        sViewsWithIds.put(R.id.tvMessage, 3);
        sViewsWithIds.put(R.id.tvReVerification, 4);
        sViewsWithIds.put(R.id.tvManualReview, 5);
        sViewsWithIds.put(R.id.tvUndo, 6);
        sViewsWithIds.put(R.id.tvBackHome, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MainHomeBindingVerificationStatusActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: slot 0 for the root and slots 1 to 7 for the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MainHomeBindingVerificationStatusActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order, so the indices jump. For example,
        // tvBackHome is the second view argument but reads bindings[7], because its id maps to 7.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears any tag left on the root from inflation before the binding registers itself on
        // that view.
        this.mboundView0.setTag(null);
        // Records this binding on root, so a later lookup from that view returns this instance.
        setRootTag(root);
        // This runs after field initializers, so mDirtyFlags changes from all ones to 0x1 here and
        // a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that guards each write to mDirtyFlags, so a concurrent clear
        // or set is not seen halfway.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored, and the result is true whatever variableId is.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags. After construction, 0x1 becomes 0 here and hasPendingBindings
        // turns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
