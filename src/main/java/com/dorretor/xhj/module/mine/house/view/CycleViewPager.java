package com.dorretor.xhj.module.mine.house.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The home page's top banner: a pager that goes round. With more than one page the pages sit
 * between a copy of the last (position 0) and a copy of the first (position count + 1), so the
 * page of item i is at position i + 1; on reaching a copy it moves to the page it copies. While
 * scrolling it turns to the next page every few seconds. A press on a page tells the listener its
 * position.
 */
public class CycleViewPager extends ViewPager {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int SCROLL_INTERVAL = 4000;
    private OnItemClickListener mItemClickListener;
    private PagerAdapter mPages;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1);
            }
            postDelayed(this, SCROLL_INTERVAL);
        }
    };

    public CycleViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                int count = mPages == null ? 0 : mPages.getCount();
                if (state != SCROLL_STATE_IDLE || count < 2) return;
                if (getCurrentItem() == 0) {
                    setCurrentItem(count, false);
                } else if (getCurrentItem() == count + 1) {
                    setCurrentItem(1, false);
                }
            }
        });
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        mPages = adapter;
        super.setAdapter(adapter == null ? null : new PagerAdapter() {
            private boolean cycles() {
                return mPages.getCount() > 1;
            }

            private int item(int position) {
                return cycles() ? (position - 1 + mPages.getCount()) % mPages.getCount() : position;
            }

            @Override
            public int getCount() {
                return cycles() ? mPages.getCount() + 2 : mPages.getCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return mPages.isViewFromObject(view, object);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Object page = mPages.instantiateItem(container, item(position));
                if (page instanceof View) {
                    ((View) page).setOnClickListener(v -> {
                        if (mItemClickListener != null) mItemClickListener.onItemClick(position);
                    });
                }
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                mPages.destroyItem(container, item(position), object);
            }
        });
        if (adapter != null && adapter.getCount() > 1) setCurrentItem(1, false);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void startScroll() {
        removeCallbacks(mTurn);
        postDelayed(mTurn, SCROLL_INTERVAL);
    }

    public void stopScroll() {
        removeCallbacks(mTurn);
    }
}
