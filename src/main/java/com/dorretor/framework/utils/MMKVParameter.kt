/*
 * Holds the string key for the overlay permission flag, shared as a constant.
 */
package com.dorretor.framework.utils

object MMKVParameter {
    const val SHOW_OVERLAY_PERMISSION = "show_overlay_permission"
}
