/*
 * Builds a full-width dialog pinned to the top of the screen that shows one message in the
 * dialog_permission_hint layout.
 */
package dialog

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dorretor.framework.R

class PermissionHintDialog(activity: FragmentActivity, msg: String) : AppDialogFragment.DialogBuilder(activity) {

    init {
        setGravity(Gravity.TOP)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setLayout(R.layout.dialog_permission_hint)
        // If contentView or messageTv is null, the message stays unset.
        contentView?.findViewById<TextView>(R.id.messageTv)?.text = msg
    }
}
