/*
 * Provides a permission hint dialog whose builder pins it to the top, stretches it to full width,
 * uses the hint layout as its content and puts the given message into that layout's message text
 * view.
 */
package com.dorretor.framework.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dorretor.framework.R

class PermissionDialog : BaseDialogFragment() {
    companion object {
        class Builder(activity: FragmentActivity, msg: String) :
            BaseDialogFragment.Builder<Builder>(activity) {
            init {
                setGravity(Gravity.TOP)
                    .setWidth(LinearLayout.LayoutParams.MATCH_PARENT)
                    .setContentView(R.layout.dialog_permission_hint).getContentView()
                    ?.findViewById<TextView>(R.id.messageTv)?.let {
                        it.text = msg
                    }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the same hint layout when the fragment supplies its own view.
        return inflater.inflate(R.layout.dialog_permission_hint, container, false)
    }
}
