/*
 * Selects a bottom bar item and fires its double-click callback.
 */
package com.elronia.aos.ui

internal fun HomeActivity.doubleClickBottomMenuItem(position: Int) {
    val bottomBar = binding.vNfBottomBar

    // An out-of-range position does nothing, and there is no exception.
    bottomBar.items.getOrNull(position)?.let { menuItem ->
        bottomBar.selectItem(position, true)
        bottomBar.doubleClickCallback?.invoke(menuItem)
    }
}
