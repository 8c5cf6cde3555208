package com.elronia.aos.helper

import android.content.Context
import com.elronia.aos.dataobject.MallService
import com.elronia.aos.util.SharePreferenceUtil

/**
 * Helper object for retrieving mall services
 */
object MallServiceHelper {

    /**
     * Get mall service IDs (clicked services)
     * Returns list of service IDs that user has clicked
     * NOTE: Mall-specific, so each mall has its own click tracking
     *
     * @param context Android context (not used)
     * @param mallId Current mall ID
     * @return List of service IDs that user has clicked
     */
    @Suppress("UNUSED_PARAMETER")
    fun getMallServiceIds(context: Context, mallId: String): List<Int> {
        // An empty mall id returns early without reading preferences.
        if (mallId.isEmpty()) {
            return emptyList()
        }

        // Get ONLY the clicked services from SharedPreferences (mall-specific)
        val sharedPreferences = SharePreferenceUtil.getPreferences()
        // The mall id itself is the preference key, holding a string set of service ids.
        val clickedServiceIds = sharedPreferences.getStringSet(mallId, emptySet()) ?: emptySet()

        // If no services have been clicked yet, return empty list
        if (clickedServiceIds.isEmpty()) {
            return emptyList()
        }

        // Convert string IDs to integers
        return try {
            // One non-integer entry discards the whole list, not just that entry. Order follows
            // the set and is unspecified.
            clickedServiceIds.map { it.toInt() }
        } catch (e: Exception) {
            // If conversion fails, return empty list
            emptyList()
        }
    }

    /**
     * Build ServiceItem list for display
     *
     * @param context Android context
     * @param mallId Current mall ID
     * @param allItemList All available services in the mall
     * @return List of service items, marked as added when clicked before
     */
    @Suppress("UNUSED_PARAMETER")
    fun buildServiceItems(context: Context, mallId: String, allItemList: List<MallService>): ArrayList<MallService.ServiceItem> {
        // Get clicked services from SharedPreferences
        val serviceIds = getMallServiceIds(context, mallId)

        val myQuickLinkList = ArrayList<MallService.ServiceItem>(allItemList.size)

        // Output keeps the order of allItemList; added is true only for ids in the clicked list.
        allItemList.forEach {
            val serviceItem = MallService.ServiceItem(
                name = it.name,
                id = it.id,
                iconUrl = it.iconUrl,
                redirectPath = it.redirectPath,
                isClicked = serviceIds.contains(it.id)
            )
            myQuickLinkList.add(serviceItem)
        }

        return myQuickLinkList
    }
}
