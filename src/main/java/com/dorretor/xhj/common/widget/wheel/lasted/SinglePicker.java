/*
 * Wraps NumberPicker so that its integer value is an index into a copied list of items, whose
 * texts become the displayed values. Selections and changes are then reported as items rather than
 * as indexes.
 */
package com.dorretor.xhj.common.widget.wheel.lasted;

import android.content.Context;
import android.widget.NumberPicker;

import com.dorretor.xhj.common.widget.wheel.model.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of one column: shows the texts of its items and tells which one is selected.
 */
public class SinglePicker extends NumberPicker {

    public interface OnChangedListener {
        void onChanged(SinglePicker picker, Data data);
    }

    private final List<Data> data = new ArrayList<>();

    public SinglePicker(Context context) {
        super(context);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // raising the soft keyboard; with wrapping off, the wheel stops at the first and last
        // item.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public void setData(List<? extends Data> items) {
        data.clear();
        data.addAll(items);
        String[] texts = new String[data.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = data.get(i).getText();
        }
        // The old texts are cleared before the range changes, so they are never paired with a
        // larger range they are too short for; an empty list leaves a range of 0 to 0 with no
        // texts.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, texts.length - 1));
        setDisplayedValues(texts.length > 0 ? texts : null);
    }

    public void setOnChangedListener(OnChangedListener listener) {
        setOnValueChangedListener(listener == null ? null : (picker, oldVal, newVal) -> listener.onChanged(this, getSelectedData()));
    }

    public void setSelectedById(String id) {
        for (int i = 0; i < data.size(); i++) {
            // The first item with a matching id wins; if none matches, the current selection
            // stays.
            if (data.get(i).getId().equals(id)) {
                setValue(i);
                return;
            }
        }
    }

    public Data getSelectedData() {
        // Null for an empty list; otherwise the item at the wheel's current index.
        return data.isEmpty() ? null : data.get(getValue());
    }
}
