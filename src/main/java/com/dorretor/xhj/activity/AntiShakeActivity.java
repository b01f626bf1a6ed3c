/*
 * Base activity that creates clickListener in onCreate: an OnSingleClickListener built with
 * debounceInterval (1000 unless a subclass changes it first), whose onSingleClick forwards each
 * click to the abstract onAntiShakeClick.
 */
package com.dorretor.xhj.activity;

import android.os.Bundle;
import android.view.View;

import com.dorretor.framework.listener.OnSingleClickListener;
import com.dorretor.xhj.common.base.BaseActivity;

public abstract class AntiShakeActivity extends BaseActivity {
    protected long debounceInterval = 1000L;
    protected OnSingleClickListener clickListener;

    abstract class ThrottledClickListener extends OnSingleClickListener {

        public ThrottledClickListener() {
            // debounceInterval is read once, when onCreate builds the listener, so later changes
            // to it leave clickListener unchanged.
            super(debounceInterval);
        }

    }

    class ClickDelegate extends ThrottledClickListener {
        @Override
        public void onSingleClick(View v) {
            onAntiShakeClick(v);
        }
    }

    public abstract void onAntiShakeClick(View v);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clickListener = new ClickDelegate();
    }
}
