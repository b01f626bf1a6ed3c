package com.dorretor.xhj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorretor.xhj.R;

/**
 * Concrete binding for activity_mine_house_bing with no variables and no observed fields. It maps
 * the six id-bearing views into slots 1 to 6 and keeps the root LinearLayout privately in slot 0.
 * Pending work is tracked with a single dirty-flag word that invalidateAll sets and
 * executeBindings clears.
 */
public class ActivityMineHouseBingBindingImpl extends ActivityMineHouseBingBinding {

    // inclusion list
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // view id list
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These numbers index the array from mapBindings, so clToAudit lands in bindings[1].
        sViewsWithIds.put(R.id.clToAudit, 1);

        sViewsWithIds.put(R.id.auditNumberTv, 2);

        sViewsWithIds.put(R.id.ivShareArrowToAudit, 3);

        sViewsWithIds.put(R.id.ivRedDot, 4);

        sViewsWithIds.put(R.id.vLineToAudit, 5);

        sViewsWithIds.put(R.id.rvHouseBingOwner, 6);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    // constructor
    public ActivityMineHouseBingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 plus the six ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityMineHouseBingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,

            (android.widget.TextView) bindings[2]

            ,(ConstraintLayout) bindings[1]

            ,(android.widget.ImageView) bindings[4]

            ,(android.widget.ImageView) bindings[3]

            ,(RecyclerView) bindings[6]

            ,(android.view.View) bindings[5]

        );
        // The root LinearLayout is not among the base class fields, so it is held privately from
        // slot 0 before its layout tag is cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id or value.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind; hasPendingBindings then returns false until the
        // next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
