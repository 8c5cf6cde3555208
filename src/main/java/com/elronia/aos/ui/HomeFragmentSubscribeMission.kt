/*
 * For each emitted mission list, replaces the mission entry of the featured highlights adapter in
 * place and resubmits the list.
 */
package com.elronia.aos.ui

import com.elronia.aos.dataobject.DisplayableDrawerItem
import kotlinx.coroutines.flow.collectLatest

internal suspend fun HomeFragment.observeMissionList() {
    viewModel.missionList.collectLatest { missionList ->
        val highlightsAdapter = getFeaturedHighlightsAdapter()
        val currentList = highlightsAdapter.currentList.toMutableList()

        val missionListIndex =
            currentList.indexOfFirst { it is DisplayableDrawerItem.DisplayableMissionList }
        // When the current list has no mission entry, the emission is ignored.
        if (missionListIndex >= 0) {
            currentList[missionListIndex] = missionList
            highlightsAdapter.submitList(currentList)
        }
    }
}
