/*
 * Resizes an Activity's content view whenever the visible window height changes. install builds an
 * instance whose only reference is the global layout listener it registers. Each layout pass then
 * runs adjustContentHeight, which compares the visible height with the root view height.
 */
package app.menu;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.util.StatusBarUtil;

/**
 * 监听内容视图的布局变化, 在软键盘弹起或收起时调整内容视图的高度。
 *
 */
public class WindowResizeFix {

    private Activity activity;

    private View contentView;
    private FrameLayout.LayoutParams contentParams;
    private int previousVisibleHeight;
    private int statusBarHeight;

    private WindowResizeFix(Activity activity) {
        this.activity = activity;
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the view being resized. Its layout params are
        // cast to FrameLayout.LayoutParams because its parent is a FrameLayout.
        this.contentView = content.getChildAt(0);
        this.statusBarHeight = StatusBarUtil.getStatusBarHeight(this.activity);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                WindowResizeFix.onLayoutChanged(WindowResizeFix.this);
            }
        });
        this.contentParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
    }

    static void onLayoutChanged(WindowResizeFix win) {
        win.adjustContentHeight();
    }

    public static void install(Activity activity) {
        new WindowResizeFix(activity);
    }

    private int computeVisibleHeight() {
        Rect localRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(localRect);
        return (localRect.bottom - localRect.top) + statusBarHeight;
    }

    private void adjustContentHeight() {
        int visibleHeight = computeVisibleHeight();
        // previousVisibleHeight starts at 0, so the first layout pass always adjusts; later passes
        // act only when the height changes.
        if (visibleHeight != previousVisibleHeight) {
            int rootViewHeight = this.contentView.getRootView().getHeight();
            // A gap larger than a quarter of the root height counts as the keyboard being shown.
            // With a root of 2000 and a visible height of 1200 the gap is 800, which exceeds 500,
            // so the height becomes 1999. With a visible height of 1950 the gap is 50, so the
            // height becomes 2000.
            if (rootViewHeight - visibleHeight > rootViewHeight / 4) { //检查是否弹起键盘
                contentParams.height = rootViewHeight - 1;
            } else {
                contentParams.height = rootViewHeight;
            }
            this.contentView.requestLayout();
            previousVisibleHeight = visibleHeight;
        }
    }
}
