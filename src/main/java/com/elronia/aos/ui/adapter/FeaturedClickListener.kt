/*
 * Dispatches clicks for featured highlight, device, country code and mall service lists, with type
 * choosing which adapter and item to cast. The slot order differs by branch: types 3, 5 and 6 hold
 * the item in first and the adapter in second, and the others do the reverse. Any type outside 0
 * to 7 falls through to MallServiceAdapter.
 */
package com.elronia.aos.ui.adapter

import android.view.View
import com.elronia.aos.dataobject.CountryCode
import com.elronia.aos.dataobject.FeaturedHighlightsDrawerItem
import com.elronia.aos.dataobject.MallService
import com.elronia.aos.model.NfDeviceItem
import kotlinx.coroutines.launch

// Shared click listener; type selects which adapter/item pair is held in first and second.
class FeaturedClickListener(
    private val type: Int,
    private val first: Any?,
    private val second: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (first as FeaturedHighlightsEventAdapter).onClick(
                    second as FeaturedHighlightsDrawerItem.NFEvent
                )
            }
            1 -> {
                (first as FeaturedHighlightsRewardAdapter).onClick(
                    second as FeaturedHighlightsDrawerItem.NFRewardsGrid
                )
            }
            2 -> {
                val adapter = first as NfDeviceItemAdapter
                val deviceItem = second as NfDeviceItem
                // bindDeviceItem runs inside a coroutine launched on the adapter's own scope, not
                // directly in the click.
                adapter.scope.launch {
                    adapter.bindDeviceItem(deviceItem)
                }
            }
            3 -> {
                val model = second as CountryCodeAdapter
                // The adapter receives the result of withSelected with the negated isSelected
                // value. A selected entry is reported as unselected, and an unselected one as
                // selected.
                model.onItemClick(
                    (first as CountryCode.CountryCodeContent).let {
                        it.withSelected(!it.isSelected)
                    }
                )
            }
            4 -> {
                (first as FeaturedHighlightsBannerAdapter).onItemClick(
                    second as FeaturedHighlightsDrawerItem.NFHighlightBanner
                )
            }
            5 -> {
                val adapter = second as FeaturedHighlightsMembershipSectionAdapter
                (first as FeaturedHighlightsDrawerItem.NFMembershipSection).redirectPath?.let {
                    // Sections with a null redirectPath ignore the click.
                    adapter.onClick(it)
                }
            }
            6 -> {
                val adapter = second as FeaturedHighlightsMissionAdapter
                val rowData = first as FeaturedHighlightsDrawerItem.NFMission
                // Only missions whose missionStatus is false forward their redirectPath, and only
                // when that path is non-null.
                if (!rowData.missionStatus) {
                    rowData.redirectPath?.let {
                        adapter.onClick(it)
                    }
                }
            }
            7 -> {
                val adapter = first as FeaturedHighlightsMoodOfTodayAdapter
                val rowData = second as FeaturedHighlightsDrawerItem.NFMoodOfToday
                // A null redirectPath is passed on as an empty string rather than skipped.
                adapter.onClick(rowData.redirectPath ?: "")
            }
            else -> {
                (first as MallServiceAdapter).onClick(
                    second as MallService
                )
            }
        }
    }
}
