/*
 * Double-clicks the SEED bottom bar item.
 */
package com.elronia.aos.ui

import androidx.lifecycle.lifecycleScope
import com.elronia.aos.model.NFBottomBarItemType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private fun HomeActivity.launchSeedMenuItemDoubleClick() {
    val position = NFBottomBarItemType.SEED.position

    // The call is posted to the main dispatcher within the activity's lifecycle scope, so it is
    // cancelled when that scope ends.
    lifecycleScope.launch(Dispatchers.Main) {
        doubleClickBottomMenuItem(position)
    }
}
