/*
 * Shows a dialog fragment, refuses a second show with the same tag that comes too soon, and lets a
 * prebuilt BaseDialog be injected in place of one the fragment creates. Builder creates that
 * dialog once, wraps it in a new fragment, copies its settings onto the fragment and shows it
 * under a tag taken from the builder's class. The guard state lives in the companion object, so
 * all instances and subclasses share it. The dialog must be injected before the fragment manager
 * calls onCreateDialog.
 */
package com.dorretor.framework.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.orhanobut.logger.Logger

open class BaseDialogFragment : DialogFragment() {

    companion object {
        /**
         * Tag and uptime of the latest show attempt; every instance shares them, so a repeat is
         * caught even across different fragment objects.
         */
        private var sShowTag: String? = null
        private var sLastTime: Long = 0
    }

    // Treats a second show with the same tag within 500 ms as a repeat
    protected fun isRepeatedShow(tag: String?): Boolean {
        // The time is stored even when the call is a repeat, so with one tag, attempts at 0, 300
        // and 700 ms are all refused after the first: 700 minus 300 is still under 500.
        val isRepeatedShow: Boolean = (tag == sShowTag && SystemClock.uptimeMillis() - sLastTime < 500)
        sShowTag = tag
        sLastTime = SystemClock.uptimeMillis()
        return isRepeatedShow
    }

    fun show(fragment: View.OnClickListener) {
        val manager: FragmentManager = when (fragment) {
            is Fragment -> fragment.requireFragmentManager()
            is FragmentActivity -> fragment.supportFragmentManager
            else -> requireFragmentManager()
        }
        show(manager, fragment.javaClass.name)
    }

    fun show(activity: FragmentActivity) {
        val manager: FragmentManager = activity.supportFragmentManager
        show(manager, activity.javaClass.name)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (isRepeatedShow(tag)) {
            return
        }
        // Any exception from the superclass show is logged and swallowed, so the caller never sees
        // a failed show.
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            Logger.t(getTag()).w("弹出dialog报错. " + e.message)
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        try {
            // Returns -1 both for a refused repeat and for a caught exception; otherwise returns
            // the value from the superclass show.
            return if (isRepeatedShow(tag)) {
                -1
            } else {
                super.show(transaction, tag)
            }
        } catch (e: Exception) {
            Logger.t(getTag()).w("弹出dialog报错. " + e.message)
        }
        return -1
    }

    private var mDialog: BaseDialog? = null

    var isSystemUiVisibility = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Prefers the dialog injected through setDialog, so the builder's configured dialog is the
        // one displayed; otherwise creates a plain BaseDialog for the activity and caches it.
        return mDialog ?: BaseDialog(requireActivity()).also {
            mDialog = it
        }
    }

    fun setDialog(dialog: BaseDialog?) {
        this.mDialog = dialog
    }

    override fun onStart() {
        super.onStart()
        // Lay the content out behind the status bar
        if (isSystemUiVisibility) mDialog?.let {
            it.window!!.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }

    /**
     * Returns the injected dialog even before the fragment has created one, which is what
     * Builder.showDialog reads for isShowing.
     */
    override fun getDialog(): Dialog? {
        return mDialog ?: super.getDialog()
    }

    open class Builder<B : BaseDialog.Builder>(protected var activity: FragmentActivity) :
        BaseDialog.Builder(activity) {

        private var mBaseDialog: BaseDialog? = null
        protected var dialogFragment: BaseDialogFragment? = null
        private var isSystemUiVisibility: Boolean = false

        protected fun setSystemUiVisibility(boo: Boolean) {
            isSystemUiVisibility = boo
        }

        override fun show(): BaseDialog {
            // The dialog is built only once per builder, but each call wraps it in a fresh
            // fragment.
            if (null == mBaseDialog) mBaseDialog = create()
            dialogFragment = BaseDialogFragment()
            dialogFragment?.isSystemUiVisibility = isSystemUiVisibility
            dialogFragment?.setDialog(mBaseDialog)
            dialogFragment?.show(activity.supportFragmentManager, getFragmentTag())
            dialogFragment?.isCancelable = isCancelable
            return mBaseDialog!!
        }

        protected fun getFragmentTag(): String {
            // The runtime class name, so each builder subclass gets its own tag for the repeat
            // guard.
            return this::class.java.name
        }

        fun createDialog(): BaseDialogFragment? {
            if (null == mBaseDialog) mBaseDialog = create()
            dialogFragment = BaseDialogFragment()
            dialogFragment?.isSystemUiVisibility = isSystemUiVisibility
            dialogFragment?.setDialog(mBaseDialog)
            dialogFragment?.isCancelable = isCancelable
            return dialogFragment
        }

        fun showDialog() {
            // Shows again only when a fragment exists and its injected dialog is not already
            // visible.
            if (dialogFragment != null && !dialogFragment?.dialog!!.isShowing) {
                dialogFragment?.show(activity.supportFragmentManager, getFragmentTag())
            }
        }
    }
}
