/*
 * Holds typed references to the views of the activity_main layout and offers static ways to obtain
 * them. The inflate overloads build the view tree from R.layout.activity_main, while bind wraps a
 * tree that already exists. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts, so every path ends in
 * inflateInternal or the ViewDataBinding bind call. Each view field is final and is set once in
 * the constructor, which concrete subclasses call with the views they located.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flLayout;

    @NonNull
    public final ImageView ivTabFive;

    @NonNull
    public final ImageView ivTabFour;

    @NonNull
    public final ImageView ivTabOne;

    @NonNull
    public final ImageView ivTabThree;

    @NonNull
    public final ImageView ivTabTwo;

    @NonNull
    public final LinearLayout lin;

    @NonNull
    public final LinearLayout llTabFive;

    @NonNull
    public final LinearLayout llTabFour;

    @NonNull
    public final LinearLayout llTabOne;

    /**
     * Unlike the other tab containers this one is a RelativeLayout, and no text view is held for
     * tab three.
     */
    @NonNull
    public final RelativeLayout llTabThree;

    @NonNull
    public final LinearLayout llTabTwo;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView tvTabFive;

    @NonNull
    public final TextView tvTabFour;

    @NonNull
    public final TextView tvTabOne;

    @NonNull
    public final TextView tvTabTwo;

    // inflater methods

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default component; root may be null, and attachToRoot
        // decides whether the inflated tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the caller receives a detached tree whose root
        // is reached through getRoot().
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's tree was inflated from R.layout.activity_main.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }

    protected ActivityMainBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , FrameLayout flLayout
        , ImageView ivTabFive
        , ImageView ivTabFour
        , ImageView ivTabOne
        , ImageView ivTabThree
        , ImageView ivTabTwo
        , LinearLayout lin
        , LinearLayout llTabFive
        , LinearLayout llTabFour
        , LinearLayout llTabOne
        , RelativeLayout llTabThree
        , LinearLayout llTabTwo
        , RelativeLayout rlRoot
        , TextView tvTabFive
        , TextView tvTabFour
        , TextView tvTabOne
        , TextView tvTabTwo
    ) {
        // localFieldCount goes to ViewDataBinding, where it sizes the table of observed fields;
        // the subclass shown passes 0.
        super(bindingComponent, root, localFieldCount);
        this.flLayout = flLayout;
        this.ivTabFive = ivTabFive;
        this.ivTabFour = ivTabFour;
        this.ivTabOne = ivTabOne;
        this.ivTabThree = ivTabThree;
        this.ivTabTwo = ivTabTwo;
        this.lin = lin;
        this.llTabFive = llTabFive;
        this.llTabFour = llTabFour;
        this.llTabOne = llTabOne;
        this.llTabThree = llTabThree;
        this.llTabTwo = llTabTwo;
        this.rlRoot = rlRoot;
        this.tvTabFive = tvTabFive;
        this.tvTabFour = tvTabFour;
        this.tvTabOne = tvTabOne;
        this.tvTabTwo = tvTabTwo;
    }
}
