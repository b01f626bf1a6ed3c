/*
 * Builds the dialog's content in code from a SingleBuilder: a vertical layout with a confirm label
 * on top and a SinglePicker below, filled from the builder's list. The builder's change listener
 * goes to the picker and fires as the wheel turns. The pick listener fires only when the confirm
 * label is tapped, after which the dialog closes. setDefaultById can preset the selection once the
 * dialog is built.
 */
package com.dorretor.xhj.common.widget.wheel.lasted;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorretor.xhj.common.widget.wheel.model.Data;

import java.util.List;

/**
 * A dialog holding one SinglePicker: its confirm button hands the selected item to the pick
 * listener and closes the dialog.
 */
public class SinglePickerDialog extends Dialog {

    public interface OnPickListener {
        void onPicked(SinglePicker picker, Data data);
    }

    private final SinglePicker picker;

    private SinglePickerDialog(SingleBuilder builder) {
        super(builder.context);
        picker = new SinglePicker(builder.context);
        picker.setData(builder.data);
        // itemSpace becomes the top and bottom padding of the whole picker, not spacing between
        // rows.
        picker.setPadding(0, builder.itemSpace, 0, builder.itemSpace);
        picker.setOnChangedListener(builder.onChangedListener);

        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView confirm = new TextView(builder.context);
        confirm.setText("确定");
        confirm.setGravity(Gravity.END);
        // The pick listener gets the picker and its selected item, which is null when the list was
        // empty; the dialog is dismissed whether or not a listener is set.
        confirm.setOnClickListener(v -> {
            if (builder.onPickListener != null) {
                builder.onPickListener.onPicked(picker, picker.getSelectedData());
            }
            dismiss();
        });
        layout.addView(confirm);
        // The title goes to the dialog's own title area; a null or empty title leaves that area
        // unset.
        if (!TextUtils.isEmpty(builder.title)) {
            setTitle(builder.title);
        }
        layout.addView(picker);
        setContentView(layout);
    }

    public void setDefaultById(String id) {
        picker.setSelectedById(id);
    }

    /**
     * Each setter returns the builder for chaining. Unset fields stay null or 0, and every build
     * call makes a new dialog and picker from the same settings.
     */
    public static class SingleBuilder {
        private final Context context;
        private List<? extends Data> data;
        private String title;
        private int itemSpace;
        private int itemTextSize; // the wheel keeps its own text size
        private SinglePicker.OnChangedListener onChangedListener;
        private OnPickListener onPickListener;

        public SingleBuilder(Context context) {
            this.context = context;
        }

        public SingleBuilder setData(List<? extends Data> data) {
            this.data = data;
            return this;
        }

        public SingleBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public SingleBuilder setItemSpace(int itemSpace) {
            this.itemSpace = itemSpace;
            return this;
        }

        public SingleBuilder setItemTextSize(int itemTextSize) {
            this.itemTextSize = itemTextSize;
            return this;
        }

        public SingleBuilder setOnChangedListener(SinglePicker.OnChangedListener listener) {
            this.onChangedListener = listener;
            return this;
        }

        public SingleBuilder setOnPickListener(OnPickListener listener) {
            this.onPickListener = listener;
            return this;
        }

        public SinglePickerDialog build() {
            return new SinglePickerDialog(this);
        }
    }
}
