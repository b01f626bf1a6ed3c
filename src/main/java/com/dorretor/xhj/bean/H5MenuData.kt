package com.dorretor.xhj.bean

/**
 * The title-bar menu a page sets through the bridge (setMenuButton, as JSON): a text in textColor
 * or an icon URL, and action, the page handler that a tap calls.
 */
class H5MenuData {
    var text: String? = null
    var icon: String? = null
    var textColor: String? = null
    var action: String? = null
}
