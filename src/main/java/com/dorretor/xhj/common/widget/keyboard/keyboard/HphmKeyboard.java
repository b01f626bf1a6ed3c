package com.dorretor.xhj.common.widget.keyboard.keyboard;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.dorretor.xhj.common.widget.keyboard.CustomKeyboardView;

/**
 * The licence-plate keyboard shown in place of the system keyboard for a plate field: it shows and
 * hides its keyboard view, which types into the field it was made for.
 */
public class HphmKeyboard {
    private final CustomKeyboardView keyboardView;
    private final EditText editText;

    public HphmKeyboard(Context context, CustomKeyboardView keyboardView, EditText editText) {
        this.keyboardView = keyboardView;
        this.editText = editText;
        keyboardView.setVisibility(View.GONE);
    }

    public void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
        editText.requestFocus();
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }
}
