/*
 * Wraps one ViewPager that fills the frame and turns it through a single Runnable.
 * setAutoTurningTime, attach and the Runnable itself all go through schedule, which drops any
 * pending turn before posting a new one, so at most one turn waits. A time of zero or less stops
 * the turning. The holder creator must be set before the pager makes its pages.
 */
package com.to.aboomy.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the aboomy Banner library's (com.github.zguop:banner, not served) Banner: a
 * pager of the pages set, each made by the holder creator; a press on a page tells the listener;
 * while attached it turns to the next page every auto-turning time (after the last, the first).
 */
public class Banner extends FrameLayout {

    private final ViewPager pager;
    private HolderCreator holderCreator;
    private OnPageItemClickListener clickListener;
    private long autoTurningTime;
    private final List<Object> pages = new ArrayList<>();

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
            }
            schedule();
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setHolderCreator(HolderCreator creator) {
        this.holderCreator = creator;
        return this;
    }

    public Banner setAutoTurningTime(long time) {
        this.autoTurningTime = time;
        schedule();
        return this;
    }

    /** The gap between pages and how much of the neighbours shows on each side. */
    public Banner setPageMargin(int pageMargin, int sideReveal) {
        pager.setPageMargin(pageMargin);
        pager.setClipToPadding(false);
        pager.setPadding(sideReveal + pageMargin, 0, sideReveal + pageMargin, 0);
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    public Banner setOnPageClickListener(OnPageItemClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public Banner setPages(List<?> items) {
        pages.clear();
        pages.addAll(items);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = holderCreator.createView(container.getContext(), position, pages.get(position));
                page.setOnClickListener(v -> {
                    if (clickListener != null) clickListener.onPageItemClick(v, position);
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    private void schedule() {
        removeCallbacks(turn);
        if (autoTurningTime > 0 && isAttachedToWindow()) postDelayed(turn, autoTurningTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
