/*
 * Assembles a PopupWindow in one create call from the settings a Builder chain collected. It
 * inflates the layout with no parent and hands the root to the ViewInterface so the caller can
 * find and wire its children. When the context is an Activity, create lowers that activity's
 * window alpha at once and puts it back to 1f when the popup is dismissed. Setters may come in any
 * order, but all must come before create, which reads the fields once.
 */
package com.dorretor.xhj.module.mine.integral.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Builds a PopupWindow from a layout: the screen fills the layout's views in
 * ViewInterface.getChildView, and the window behind is dimmed to the background level while the
 * popup shows.
 */
public class PopupWindowUtils {

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width;
        private int height;
        /**
         * Defaults to 1f, so a builder that never sets a level leaves the activity window
         * undimmed.
         */
        private float backGroundLevel = 1f;
        private int animationStyle;
        private ViewInterface viewInterface;
        private boolean outsideTouchable;
        private boolean focusable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** 0.0 to 1f, 1f opaque. */
        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface viewInterface) {
            this.viewInterface = viewInterface;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindow create() {
            // Inflated with a null parent, so the root's own layout params are not applied; the
            // popup's size comes only from width and height.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            PopupWindow window = new PopupWindow(view, width, height, focusable);
            window.setAnimationStyle(animationStyle);
            window.setOutsideTouchable(outsideTouchable);
            // A fully transparent background, so nothing is drawn behind the layout's own views.
            window.setBackgroundDrawable(new ColorDrawable(0));
            if (viewInterface != null) {
                // Called after the window exists, with the same root view the window shows;
                // layoutResId lets one callback tell several layouts apart.
                viewInterface.getChildView(view, layoutResId);
            }
            // Dimming works only through an Activity's window; with any other context the level is
            // ignored and no dismiss listener is set.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // The dim is applied here at create time, not at show; the dismiss listener below
                // is the only place the alpha returns to 1f.
                setAlpha(activity, backGroundLevel);
                window.setOnDismissListener(() -> setAlpha(activity, 1f));
            }
            return window;
        }

        /**
         * Writes back the attributes object the window returned; alpha scales the whole activity
         * window, so 0.5f draws it at half opacity.
         */
        private static void setAlpha(Activity activity, float alpha) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = alpha;
            activity.getWindow().setAttributes(lp);
        }
    }
}
