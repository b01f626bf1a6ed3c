package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextQuadBindingImpl extends TextQuadBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Keys map to slots 1 to 5, leaving slot 0 for the root.
        sViewsWithIds.put(2131231428, 1);
        sViewsWithIds.put(2131231397, 2);
        sViewsWithIds.put(2131230841, 3);
        sViewsWithIds.put(2131231457, 4);
        sViewsWithIds.put(2131230843, 5);
    }

    private long mDirtyFlags = -1L;

    private final android.widget.RelativeLayout mRootLayout;

    public TextQuadBindingImpl(@NonNull androidx.databinding.DataBindingComponent s, @NonNull View v) {
        // Six slots: the root plus the five mapped views.
        this(s, v, mapBindings(s, v, 6, sIncludes, sViewsWithIds));
    }
    private TextQuadBindingImpl(androidx.databinding.DataBindingComponent s, View v, Object[] vs) {
        // Slots are handed out of order: firstText is slot 3 and fourthText is slot 1. Edit these
        // casts against sViewsWithIds, not by position.
        super(s, v, 0
            , (android.widget.TextView) vs[3]
            , (android.widget.TextView) vs[5]
            , (android.widget.TextView) vs[2]
            , (android.widget.TextView) vs[1]
            , (android.view.View) vs[4]
    );
        this.mRootLayout = (android.widget.RelativeLayout) vs[0];
        this.mRootLayout.setTag(null);
        setRootTag(v);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit is enough because no variables or fields are tracked.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
