/*
 * Binds a RelativeLayout-rooted layout to the four TextViews and the divider of TextQuadBinding.
 * mapBindings fills a 6-slot array from sViewsWithIds, and the private constructor casts the slots
 * out of slot order for the superclass. The dirty flag, under the instance lock, is the only state
 * after construction.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextQuadBindingImpl extends TextQuadBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five view ids map to slots 1 to 5; slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(2131231428, 1);
        sViewsWithIds.put(2131231397, 2);
        sViewsWithIds.put(2131230841, 3);
        sViewsWithIds.put(2131231457, 4);
        sViewsWithIds.put(2131230843, 5);
    }

    /**
     * All bits set at start keep hasPendingBindings true before the first rebind.
     */
    private long mDirtyFlags = -1L;

    private final android.widget.RelativeLayout mRootLayout;

    public TextQuadBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root slot plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TextQuadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments take slots 3, 5, 2, 1, 4, so firstText is the view mapped to 3 and divider the
        // one mapped to 4, which is cast only to View.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
    );
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0 and requests the first executeBindings.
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
        boolean variableSet = true;
            // Returns true for any variableId and discards the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags ends the pending state until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
