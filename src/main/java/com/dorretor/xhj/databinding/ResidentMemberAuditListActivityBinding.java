/*
 * Gives typed access to the two views of the audit list layout: a RecyclerView and the
 * SmartRefreshLayout around it. The static inflate overloads build the view tree from
 * R.layout.resident_member_audit_list_activity, with or without a parent, and bind wraps a tree
 * already inflated from that layout. Each overload without a component argument passes
 * DataBindingUtil's default component to the overload that takes one. The concrete subclass finds
 * the views and hands them to the protected constructor, which stores them once in final fields.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorretor.xhj.R;

/**
 * Typed view holder for R.layout.resident_member_audit_list_activity: the pending applications list in its refresh layout.
 */
public abstract class ResidentMemberAuditListActivityBinding extends ViewDataBinding {

    /**
     * Set once by the constructor and never reassigned, so it is the same view for the whole life
     * of the binding.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    // inflater methods

    @NonNull
    public static ResidentMemberAuditListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ResidentMemberAuditListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates through DataBindingUtil, which picks the binding class that
        // matches this layout id.
        return ViewDataBinding.<ResidentMemberAuditListActivityBinding>inflateInternal(inflater, R.layout.resident_member_audit_list_activity, root, attachToRoot, component);
    }

    @NonNull
    public static ResidentMemberAuditListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ResidentMemberAuditListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view of the layout gets no parent layout parameters and is not
        // attached anywhere.
        return ViewDataBinding.<ResidentMemberAuditListActivityBinding>inflateInternal(inflater, R.layout.resident_member_audit_list_activity, null, false, component);
    }

    public static ResidentMemberAuditListActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ResidentMemberAuditListActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a tree inflated from this layout, because the layout id
        // decides which binding class bind builds.
        return (ResidentMemberAuditListActivityBinding)bind(component, view, R.layout.resident_member_audit_list_activity);
    }

    protected ResidentMemberAuditListActivityBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
    ) {
        // localFieldCount is the number of observed fields the subclass tracks, and it goes
        // straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
