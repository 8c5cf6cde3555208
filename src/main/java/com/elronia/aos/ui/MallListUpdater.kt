package com.elronia.aos.ui

import com.elronia.aos.manager.MallsManager
import com.elronia.aos.ui.mall.MallListBottomSheet

private class MallListUpdater(private val fragment: HomeFragment) : () -> Unit {

    /**
     * Acts only when no mall is selected. An empty mall list leaves everything unchanged.
     */
    override fun invoke() {
        val selectedMall = MallsManager.getCurrentMall()
        if (selectedMall === null) {
            val mallList = MallsManager.mallList
            val firstMall = mallList.firstOrNull() ?: return

            // Services for the first mall load before it is recorded as selected.
            fragment.loadMallServices(firstMall.mallId)
            MallsManager.selectMall(firstMall.mallId)

            val activity = fragment.activity
            // The list is refreshed only when the topmost fragment is a MallListBottomSheet.
            val mallListBottomSheet =
                activity?.supportFragmentManager?.fragments?.last() as? MallListBottomSheet
            mallListBottomSheet?.run { adapter?.submitList(selectMalls(ArrayList(mallList))) }
        }
    }
}
