/*
 * Declares the binding type for R.layout.resident_member_audit_activity: two RoundConstraintLayout
 * containers and six TextViews, all public final and set in the protected constructor. Callers get
 * an instance from the static inflate or bind methods, which route through ViewDataBinding with
 * the layout id. Those without a component argument supply DataBindingUtil.getDefaultComponent().
 * The concrete subclass does the view lookup and passes the views up in parameter order.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.common.widget.RoundConstraintLayout;
import com.dorretor.xhj.R;

/**
 * Typed view holder for R.layout.resident_member_audit_activity: one application's details and the approve and refuse buttons.
 */
public abstract class ResidentMemberAuditActivityBinding extends ViewDataBinding {

    /**
     * rclRefuse and rclSubmit are typed as the app's own RoundConstraintLayout, so the layout must
     * use that class for those ids.
     */
    @NonNull
    public final RoundConstraintLayout rclRefuse;

    @NonNull
    public final RoundConstraintLayout rclSubmit;

    @NonNull
    public final TextView tvHouseAddress;

    @NonNull
    public final TextView tvIdCard;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvRelation;

    @NonNull
    public final TextView tvTime;

    // inflater methods

    @NonNull
    public static ResidentMemberAuditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only lends layout parameters; with true the new tree
        // is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ResidentMemberAuditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it, typed here
        // by the explicit type argument.
        return ViewDataBinding.<ResidentMemberAuditActivityBinding>inflateInternal(inflater, R.layout.resident_member_audit_activity, root, attachToRoot, component);
    }

    @NonNull
    public static ResidentMemberAuditActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ResidentMemberAuditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false, so the new tree has no parent.
        return ViewDataBinding.<ResidentMemberAuditActivityBinding>inflateInternal(inflater, R.layout.resident_member_audit_activity, null, false, component);
    }

    public static ResidentMemberAuditActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ResidentMemberAuditActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // component goes first to the ViewDataBinding.bind overload, whose argument order differs
        // from this method's.
        return (ResidentMemberAuditActivityBinding)bind(component, view, R.layout.resident_member_audit_activity);
    }

    /**
     * Parameters follow field order, rclRefuse first and tvTime last. The six TextView arguments
     * are interchangeable to the compiler, so the subclass must keep them in this order.
     */
    protected ResidentMemberAuditActivityBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , RoundConstraintLayout rclRefuse
        , RoundConstraintLayout rclSubmit
        , TextView tvHouseAddress
        , TextView tvIdCard
        , TextView tvName
        , TextView tvPhone
        , TextView tvRelation
        , TextView tvTime
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rclRefuse = rclRefuse;
        this.rclSubmit = rclSubmit;
        this.tvHouseAddress = tvHouseAddress;
        this.tvIdCard = tvIdCard;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvRelation = tvRelation;
        this.tvTime = tvTime;
    }
}
