/*
 * Keyboard view that reports each long-pressed key to an optional callback, then leaves the
 * default long-press handling and its result to KeyboardView.
 */
package com.dorretor.xhj.common.widget.keyboard

import android.content.Context
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet

class CustomKeyboardView(context: Context, attrs: AttributeSet) : KeyboardView(context, attrs) {
    interface CallBack {
        fun onLongPress(popupKey: Keyboard.Key)
    }

    private var callBack: CallBack? = null

    fun setCallBack(callBack: CallBack) {
        this.callBack = callBack
    }

    @Deprecated("Deprecated in Java")
    override fun onLongPress(popupKey: Keyboard.Key): Boolean {
        // Skipped when no callback is set; it runs before the default popup handling.
        callBack?.onLongPress(popupKey)
        return super.onLongPress(popupKey)
    }
}
