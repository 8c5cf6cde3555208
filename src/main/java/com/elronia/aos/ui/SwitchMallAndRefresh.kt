/*
 * Callback that resets MallsManager's current mall from the list entry whose id matches the
 * current mall id. It then asks the view model to fetch home content for the mall it was built
 * with.
 */
package com.elronia.aos.ui

import com.elronia.aos.manager.MallsManager
import com.elronia.aos.ui.mall.entity.ShoppingMall

private class SwitchMallAndRefresh(
    private val fragment: HomeFragment,
    private val mall: ShoppingMall,
) : () -> Unit {

    override fun invoke() {
        val rawMall =
            MallsManager.mallList.firstOrNull { it.mallId == MallsManager.getCurrentMallId() }

        if (rawMall != null) {
            MallsManager.setCurrentMall(rawMall)
        }
        fragment.viewModel.fetchHomeContent(mall.mallId)
    }
}
