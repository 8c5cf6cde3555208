/*
 * Removes a card, choosing the route by whether its id equals the endpoint id from the mobile
 * keys. A match unregisters the endpoint; any other card is deleted through the repository. The
 * list is then reloaded and the views refreshed after fixed waits.
 */
package com.elronia.aos.ui

import androidx.fragment.app.FragmentActivity
import com.elronia.aos.helper.HIDAccessCardHelper
import com.elronia.aos.model.NfDeviceItem
import kotlinx.coroutines.delay

internal suspend fun HIDKeysFragment.removeItem(item: NfDeviceItem, activity: FragmentActivity) {
    hideLoadingDialog()

    // If getMobileKeys or endpointInfo is null, the right side is null, so a non-null id takes the
    // repository path.
    val isPrimaryCardRemoved =
        item.id == HIDAccessCardHelper.getMobileKeys()?.endpointInfo?.d()
    try {
        if (isPrimaryCardRemoved) {
            HIDAccessCardHelper.getMobileKeys()?.unregisterEndpoint(this)
        } else {
            cardRepository.removeCard(item.id)
        }
    } catch (e: Exception) {
        // Failures are ignored; the card list is reloaded below either way.
    }

    // The wait before reloading is 3000 ms after unregistering the endpoint and 1500 ms after a
    // repository removal.
    if (isPrimaryCardRemoved) {
        delay(3000)
    } else {
        delay(1500)
    }
    loadCard(activity)
    refreshKeysAndScan()
    delay(1000)
    updateCardViews(activity)
    showLoadingDialog()
}
