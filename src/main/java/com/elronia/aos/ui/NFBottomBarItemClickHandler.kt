/*
 * Switches the home activity to the clicked tab, showing the bottom bar first for the home tab and
 * then requesting notification permission for the ME tab.
 */
package com.elronia.aos.ui

import com.elronia.aos.model.NFBottomBarItemModel
import com.elronia.aos.model.NFBottomBarItemType

/**
 * Click handler for clicking bottom bar items in [HomeActivity].
 */
class NFBottomBarItemClickHandler(
    private val activity: HomeActivity,
) : (NFBottomBarItemModel) -> Unit {
    override fun invoke(model: NFBottomBarItemModel) {
        if (model.type == NFBottomBarItemType.HOME) activity.showBottomBar()
        activity.replaceTabFragment(model.pageId, null)
        if (model.type == NFBottomBarItemType.ME) activity.requestNotificationPermission(fromUserSwitchTab = true)
    }
}
