/*
 * Handles taps on mall service entries. A regular service is passed to the fragment. The "more"
 * entry builds the full service list with selection flags, opens it in a bottom sheet and logs an
 * analytics event. It refreshes fragment.mallServices from MallServiceHelper before building the
 * list, so the flags follow the stored selection for the current mall.
 */
package com.elronia.aos.ui

import com.elronia.aos.dataobject.MallService
import com.elronia.aos.extension.addLifecycleListener
import com.elronia.aos.helper.FirebaseAnalyticsTrackHelper
import com.elronia.aos.helper.MallServiceHelper
import com.elronia.aos.manager.MallsManager
import com.elronia.aos.manager.UserDataManager

class MallServiceClickHandler(private val fragment: HomeFragment) : (MallService) -> Unit {

    override fun invoke(service: MallService) {
        when (service) {
            is MallService.ServiceItem -> {
                fragment.onMallServiceClicked(service)
            }

            is MallService.MoreItem -> {
                // MoreItem → open bottom sheet
                if (fragment.activity == null) return

                val actualQuickLinks = fragment.quickLinks
                // When the quick links are null or empty, no sheet opens and no event is logged.
                if (actualQuickLinks.isNullOrEmpty()) return

                val context = fragment.requireContext()
                // Falls back to an empty id when no current mall is set.
                val mallId = MallsManager.getCurrentMall()?.mallId ?: ""
                fragment.mallServices = MallServiceHelper.getMallServiceIds(context, mallId)

                val allServices = actualQuickLinks.mapIndexed { index, ql ->
                    val ids = fragment.mallServices
                    // With a saved selection, an item is marked when its id is in that selection.
                    // Otherwise the first four items are selected by default, so six links give
                    // the flags true, true, true, true, false, false.
                    val isUserSelected = if (ids != null && ids.isNotEmpty()) {
                        ql.id in ids
                    } else {
                        index < 4
                    }

                    MallService.ServiceItem(
                        name = ql.name,
                        id = ql.id,
                        iconUrl = ql.iconUrl,
                        redirectPath = ql.redirectPath,
                        isClicked = isUserSelected
                    )
                }

                val fragmentManager = fragment.parentFragmentManager
                val dialogFragment = fragmentManager.showMallServiceBottomSheetFragment(
                    context = fragment.requireContext(),
                    mallId = MallsManager.getCurrentMall()?.mallId ?: "",
                    mallName = MallsManager.getCurrentMall()?.name ?: "",
                    mallServiceList = allServices,
                    openMallService = { selected -> fragment.onMallServiceClicked(selected) }
                )
                // Registers the fragment as a lifecycle listener on the dialog.
                dialogFragment.addLifecycleListener(fragment)

                FirebaseAnalyticsTrackHelper.trackEvent(
                    "homepage_mall_services_all_btn",
                    mapOf(
                        "mall_id" to (MallsManager.getCurrentMall()?.mallId ?: ""),
                        "member_id" to UserDataManager.getMemberNumber()
                    ),
                )
            }
        }
    }
}
