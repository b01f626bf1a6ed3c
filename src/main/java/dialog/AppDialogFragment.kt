/*
 * Wraps an AppDialog in a DialogFragment so that a FragmentManager shows it and restores it. The
 * builder creates the AppDialog once. Each showDialog call then makes a new fragment, gives it
 * that dialog and the full-screen flag, and shows it with the builder's class name as tag. Every
 * show path passes the shared duplicate check first, and exceptions from showing are logged
 * instead of thrown.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import log.Logger

open class AppDialogFragment : DialogFragment() {

    private var fullScreen = false

    private var dialog: AppDialog? = null

    companion object {
        /**
         * This lives in the companion, so the duplicate window is shared by every instance and not
         * kept per fragment.
         */
        private var lastShowTime = 0L
        private var lastTag: String? = null
    }

    // Treats a second show with the same tag within 500 ms as a duplicate.
    protected fun isDuplicateShow(tag: String?): Boolean {
        // For example, the same tag at 1000 ms and again at 1300 ms gives 300 < 500, so it is
        // rejected. Time and tag update even on rejection, so each rejected call restarts the
        // window.
        val res = tag == lastTag && (SystemClock.uptimeMillis() - lastShowTime < 500)
        lastTag = tag
        lastShowTime = SystemClock.uptimeMillis()
        return res
    }

    fun setDialog(dialog: AppDialog?) {
        this.dialog = dialog
    }

    fun setFullScreen(flag: Boolean) {
        this.fullScreen = flag
    }

    override fun getDialog(): Dialog? {
        return dialog ?: super.getDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dialog passed to setDialog is reused; otherwise a plain AppDialog is built and stored,
        // so getDialog returns the same object.
        return dialog ?: AppDialog(requireActivity()).also { dialog = it }
    }

    override fun onStart() {
        super.onStart()
        if (fullScreen) {
            if (dialog != null) {
                dialog!!.window!!.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }

    /**
     * The listener acts as host: a Fragment or FragmentActivity supplies the manager, else this
     * fragment's own. The host's class name becomes the tag.
     */
    fun show(fragment: View.OnClickListener) {
        val manager: FragmentManager = when (fragment) {
            is Fragment -> fragment.requireFragmentManager()
            is FragmentActivity -> fragment.supportFragmentManager
            else -> requireFragmentManager()
        }
        show(manager, fragment.javaClass.name)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (!isDuplicateShow(tag)) {
            try {
                super.show(manager, tag)
            } catch (ignored: Exception) {
                Logger.e(this.tag).e("弹出dialog报错. ${ignored.message}")
            }
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Returns the id from super.show, or -1 when the call is a duplicate or throws.
        return if (!isDuplicateShow(tag)) {
            try {
                super.show(transaction, tag)
            } catch (ignored: Exception) {
                Logger.e(this.tag).e("弹出dialog报错. ${ignored.message}")
                -1
            }
        } else {
            -1
        }
    }

    abstract class DialogBuilder(activity: FragmentActivity) : AppDialog.BaseBuilder(activity) {

        protected val hostActivity: FragmentActivity? = activity

        /**
         * Every instance of one builder subclass shares this tag and its duplicate window.
         */
        protected val dialogTag: String
            get() = javaClass.name

        private var fullScreen = false

        private var dialog: AppDialog? = null

        private var fragment: AppDialogFragment? = null

        open fun showDialog(): AppDialog? {
            // Built once per builder, so later showDialog calls show the same AppDialog in a new
            // fragment.
            if (dialog == null) {
                dialog = createDialog()
            }
            fragment = AppDialogFragment().also {
                it.setFullScreen(fullScreen)
                it.setDialog(dialog)
                it.show(hostActivity!!.supportFragmentManager, dialogTag)
                it.isCancelable = isCancelable()
            }
            return dialog
        }
    }
}
