package com.elronia.aos.ui

import android.view.View

/**
 * Extension function to control display of unread message status.
 *
 * @param position The position of the bottom bar item.
 * @param show Whether to show the unread status.
 */
fun HomeActivity.controlUnreadMessageStatus(position: Int, show: Boolean) {
    binding.vNfBottomBar.itemBindings.getOrNull(position)?.unreadDot?.visibility =
        when {
            show -> View.VISIBLE
            else -> View.INVISIBLE
        }
}
