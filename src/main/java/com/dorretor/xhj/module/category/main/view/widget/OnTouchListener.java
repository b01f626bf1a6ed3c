/*
 * Turns raw touch events on a RecyclerView into item tap and long-press callbacks. The intercept
 * and touch hooks both pass each event to one gesture detector. Its listener finds the child view
 * under the touch point and hands that child's view holder to onItemClick or onLongClick. Both do
 * nothing here and are meant to be overridden. Intercept returns false, so the RecyclerView still
 * scrolls and its children still receive the events.
 */
package com.dorretor.xhj.module.category.main.view.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class OnTouchListener implements RecyclerView.OnItemTouchListener {

    private GestureDetectorCompat mGestureDetector;
    private RecyclerView recyclerView;

    public OnTouchListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemTouchHelperGestureListener());
    }

    private class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // findChildViewUnder returns null when the tap lands on empty space outside any item,
            // so no callback fires in that case.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
                onItemClick(viewHolder);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
                onLongClick(viewHolder);
            }
        }
    }

    public void onItemClick(RecyclerView.ViewHolder viewHolder) {
    }

    public void onLongClick(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Because this method returns false, the detector recognises taps and long presses from
        // the events it sees here.
        mGestureDetector.onTouchEvent(e);
        return false;//返回false表示不拦截事件
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
