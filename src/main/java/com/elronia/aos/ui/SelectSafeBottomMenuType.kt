/*
 * Clicks a bottom bar item chosen by its type.
 */
package com.elronia.aos.ui

import com.elronia.aos.model.NFBottomBarItemType

private fun HomeActivity.selectSafeBottomMenuType(menuItemType: NFBottomBarItemType) {
    // Maps the type to its position, then clicks it.
    performBottomMenuItemClicked(menuItemType.position)
}
