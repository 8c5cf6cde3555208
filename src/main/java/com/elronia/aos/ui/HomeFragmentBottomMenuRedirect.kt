package com.elronia.aos.ui

import com.elronia.aos.model.NFBottomBarItemType

/**
 * Switches the hosting HomeActivity to the bottom menu item of the given type.
 *
 * @param[safeBottomMenuType] NFBottomBarItemType of the desired bottom menu item type
 */
fun HomeFragment.openBottomMenuItem(safeBottomMenuType: NFBottomBarItemType) {
    // Does nothing when detached or hosted by any other activity.
    if (activity is HomeActivity) {
        (activity as HomeActivity).performBottomMenuItemClicked(safeBottomMenuType.position)
    }
}
