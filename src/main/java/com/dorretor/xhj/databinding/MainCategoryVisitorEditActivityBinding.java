/*
 * Declares final, typed references to the ten views of the visitor edit layout that its screen
 * reads. Each is assigned once by the generated subclass's constructor and never reassigned.
 * Besides standard widgets, one field is the app's own CustomKeyboardView.
 */
package com.dorretor.xhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of R.layout.main_category_visitor_edit_activity that VisitorEditActivity uses: the house,
 * date, phone, name and plate fields, the plate keyboard, the hint bar and the submit button.
 */
public abstract class MainCategoryVisitorEditActivityBinding extends ViewDataBinding {

    /**
     * Typed as CustomKeyboardView, so the view with this id must be that class or a subclass, or
     * the subclass's cast fails.
     */
    @NonNull
    public final com.dorretor.xhj.common.widget.keyboard.CustomKeyboardView customKeyboardHphm;

    /**
     * An EditText, so the view with this id must be an EditText or a subclass of it.
     */
    @NonNull
    public final android.widget.EditText etCar;

    @NonNull
    public final android.widget.EditText etName;

    @NonNull
    public final android.widget.EditText etPhone;

    @NonNull
    public final android.widget.LinearLayout llHint;

    @NonNull
    public final android.widget.RelativeLayout rlHouse;

    @NonNull
    public final android.widget.TextView tvCancel;

    @NonNull
    public final android.widget.TextView tvHouse;

    @NonNull
    public final android.widget.TextView tvSubmit;

    @NonNull
    public final android.widget.TextView tvTime;

    /**
     * Arguments arrive in slot order from the subclass; swapping two of the same type would
     * compile but bind the wrong views.
     */
    protected MainCategoryVisitorEditActivityBinding(Object bindingComponent, View root, int localFieldCount,
            com.dorretor.xhj.common.widget.keyboard.CustomKeyboardView customKeyboardHphm,
            android.widget.EditText etCar,
            android.widget.EditText etName,
            android.widget.EditText etPhone,
            android.widget.LinearLayout llHint,
            android.widget.RelativeLayout rlHouse,
            android.widget.TextView tvCancel,
            android.widget.TextView tvHouse,
            android.widget.TextView tvSubmit,
            android.widget.TextView tvTime) {
        // localFieldCount is the number of observable slots ViewDataBinding sets up; the subclass
        // shown passes 0.
        super(bindingComponent, root, localFieldCount);
        this.customKeyboardHphm = customKeyboardHphm;
        this.etCar = etCar;
        this.etName = etName;
        this.etPhone = etPhone;
        this.llHint = llHint;
        this.rlHouse = rlHouse;
        this.tvCancel = tvCancel;
        this.tvHouse = tvHouse;
        this.tvSubmit = tvSubmit;
        this.tvTime = tvTime;
    }
}
