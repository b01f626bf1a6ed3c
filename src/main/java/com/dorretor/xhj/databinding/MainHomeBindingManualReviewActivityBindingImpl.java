/*
 * Binds the manual-review form layout to typed view references. The public constructor has
 * mapBindings collect the root and 38 id-bearing views into 39 slots. The private one casts slots
 * 1 to 38 to their widget types for the superclass and keeps slot 0 as the FrameLayout root. The
 * layout has no variables, includes or observed fields, so the dirty-flag methods only record
 * whether a pass is pending, and the pass itself writes nothing to the views.
 */
package com.dorretor.xhj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

public class MainHomeBindingManualReviewActivityBindingImpl extends MainHomeBindingManualReviewActivityBinding {

    /**
     * null because the layout has no include tags, so mapBindings creates no child bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Entries run in id-name order from etCode at 1 to vIdentityUploadLine at 38; each slot number
     * must equal the position of the matching argument in the super call below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.etCode, 1);
        sViewsWithIds.put(R.id.etIdentityCode, 2);
        sViewsWithIds.put(R.id.etMobile, 3);
        sViewsWithIds.put(R.id.etName, 4);
        sViewsWithIds.put(R.id.ivIdCardFace, 5);
        sViewsWithIds.put(R.id.ivIdCardNational, 6);
        sViewsWithIds.put(R.id.ivRelationshipRightArrow, 7);
        sViewsWithIds.put(R.id.llSubmit, 8);
        sViewsWithIds.put(R.id.rbFamily, 9);
        sViewsWithIds.put(R.id.rbOwner, 10);
        sViewsWithIds.put(R.id.rbTenement, 11);
        sViewsWithIds.put(R.id.rlCertificateUploadHint, 12);
        // Slot 13 is cast to RecyclerView in the constructor, so the view with this id must be a
        // RecyclerView.
        sViewsWithIds.put(R.id.rlGridViews, 13);
        sViewsWithIds.put(R.id.rlIdCardFace, 14);
        sViewsWithIds.put(R.id.rlIdCardNational, 15);
        sViewsWithIds.put(R.id.rlIdentity, 16);
        sViewsWithIds.put(R.id.rlIdentityUploadHint, 17);
        sViewsWithIds.put(R.id.rlLeaseTime, 18);
        sViewsWithIds.put(R.id.rlRelationship, 19);
        sViewsWithIds.put(R.id.tvCertificateUploadHint, 20);
        sViewsWithIds.put(R.id.tvCode, 21);
        sViewsWithIds.put(R.id.tvCountDown, 22);
        sViewsWithIds.put(R.id.tvEnd, 23);
        sViewsWithIds.put(R.id.tvIdentityCodeHint, 24);
        sViewsWithIds.put(R.id.tvIdentityHint, 25);
        sViewsWithIds.put(R.id.tvIdentitySubHint, 26);
        sViewsWithIds.put(R.id.tvIdentityUploadHint, 27);
        sViewsWithIds.put(R.id.tvMobileHint, 28);
        sViewsWithIds.put(R.id.tvNameHint, 29);
        sViewsWithIds.put(R.id.tvNext, 30);
        sViewsWithIds.put(R.id.tvRelationship, 31);
        sViewsWithIds.put(R.id.tvRelationshipHint, 32);
        sViewsWithIds.put(R.id.tvStart, 33);
        sViewsWithIds.put(R.id.tvSubmit, 34);
        sViewsWithIds.put(R.id.tvTimeHint, 35);
        sViewsWithIds.put(R.id.tvTip, 36);
        sViewsWithIds.put(R.id.vCertificateUploadLine, 37);
        sViewsWithIds.put(R.id.vIdentityUploadLine, 38);
    }

    /**
     * The root view from slot 0; it is not among the views passed to the superclass, so this
     * subclass keeps its own reference.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * -1 sets all 64 bits; invalidateAll in the constructor replaces it with bit 0 alone.
     */
    private long mDirtyFlags = -1;

    public MainHomeBindingManualReviewActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is one more than the highest slot, 38, so every mapped index fits the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    private MainHomeBindingManualReviewActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow slot order; for example R.id.tvCountDown maps to slot 22, so
        // bindings[22] is cast to TextView and passed as the 22nd view. A cast that does not match
        // the layout's widget type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[38]
        );
        // Slot 0 is the root; this cast fails if the layout's root element is not a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the layout root carried once mapping has read it.
        this.mboundView0.setTag(null);
        // Ties this binding to the root view so later lookups from that view return it.
        setRootTag(root);
        // Marks a pass as pending and schedules it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag; a value of 1 means one full pass is pending.
            mDirtyFlags = 0x1L;
        }
        // Schedules the pass rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing a value; the layout has no variables to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable field is registered and a field change leaves
        // nothing to rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view is written because the layout has no binding
            // expressions.
            mDirtyFlags = 0;
        }
    }
}
