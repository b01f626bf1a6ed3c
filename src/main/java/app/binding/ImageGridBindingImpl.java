/*
 * Binds a LinearLayout-rooted layout to the six view fields of ImageGridBinding. mapBindings
 * collects the views into a 7-slot array keyed by sViewsWithIds, and the private constructor casts
 * those slots for the superclass. The dirty flag is the only state: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reports it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageGridBindingImpl extends ImageGridBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are array slots 1 to 6. Slot 0 is left for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(2131230821, 1);
        sViewsWithIds.put(2131230886, 2);
        sViewsWithIds.put(2131231170, 3);
        sViewsWithIds.put(2131231226, 4);
        sViewsWithIds.put(2131231227, 5);
        sViewsWithIds.put(2131231225, 6);
    }

    /**
     * Starts at -1, so the binding counts as pending from the moment it is created.
     */
    private long mDirtyFlags = -1L;

    private final android.widget.LinearLayout mRootLayout;

    public ImageGridBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root slot plus six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ImageGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: thumbnail takes bindings[6], while container
        // takes bindings[4]. Reordering sViewsWithIds means updating these indexes too.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
    );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can attach this binding to root.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Runs last, once all fields are assigned, so the requested rebind sees a fully built
        // object.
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
        // Accepts any variableId and stores nothing, because this binding has no variables.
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
            // Clearing the flags makes hasPendingBindings return false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
}
