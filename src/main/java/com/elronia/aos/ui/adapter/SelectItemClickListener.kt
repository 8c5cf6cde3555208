/*
 * Handles taps on select list option rows and on bottom bar items. For the bottom bar, timing
 * fields on NFBottomBar separate double taps from single taps, and a single tap on another item
 * moves the selection and fires its callbacks.
 */
package com.elronia.aos.ui.adapter

import android.view.View
import com.elronia.aos.databinding.ItemviewOptionTextBinding
import com.elronia.aos.model.NFBottomBarItemModel
import com.elronia.aos.ui.widget.NFBottomBar

// Shared click listener; listenerType selects an option row (0) or a bottom bar item.
class SelectItemClickListener(
    private val position: Int,
    private val listenerType: Int,
    private val first: Any?,
    private val second: Any?
): View.OnClickListener {

    override fun onClick(v: View?) {
        when(listenerType) {
            // The option's displayed text is passed with the view. A null view returns without
            // calling the adapter.
            0 -> {
                (first as SelectListAdapter).onItemSelected(
                    v ?: return, (second as ItemviewOptionTextBinding).optionText.text
                )
            }
            else -> {
                val bottomBar = first as NFBottomBar
                val model = second as NFBottomBarItemModel
                // All times are milliseconds from currentTimeMillis. For example, with a
                // doubleClickInterval of 300, a tap 200 ms after the last one counts as a double
                // tap. The double-tap callback fires only if at least holdTimeout has passed since
                // the last double tap, and then the normal tap handling is skipped.
                if (System.currentTimeMillis() - bottomBar.lastTapTime < bottomBar.doubleClickInterval) {
                    if (System.currentTimeMillis() - bottomBar.lastClickTime >= bottomBar.holdTimeout) {
                        bottomBar.doubleClickCallback?.invoke(model)

                        bottomBar.lastClickTime = System.currentTimeMillis()
                        return
                    }

                    bottomBar.lastTapTime = System.currentTimeMillis()
                }

                bottomBar.lastTapTime = System.currentTimeMillis()

                // Tapping the already selected item only updates the tap time.
                if (position == bottomBar.selectedIndex) {
                    return
                }

                // itemsClickCallback fires before the selection changes, so selectedIndex still
                // holds the old position.
                bottomBar.itemsClickCallback?.invoke(model)

                // skipCallback suppresses exactly one position-change notification and then resets
                // itself.
                if (bottomBar.skipCallback) {
                    bottomBar.skipCallback = false
                } else {
                    bottomBar.onPositionChangeCallback?.invoke(bottomBar.selectedIndex, position)
                }

                if (position < 0 || position == bottomBar.selectedIndex) {
                    return
                }

                // The old item is deselected, then the new one selected, and the index is stored
                // last.
                bottomBar.updateItemState(bottomBar.selectedIndex, false)
                bottomBar.updateItemState(position, true)
                bottomBar.selectedIndex = position
            }
        }
    }
}
