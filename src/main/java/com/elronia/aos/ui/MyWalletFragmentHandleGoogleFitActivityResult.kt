/*
 * Handles the Google Fit sign-in result for the uid in GoogleFitHelper.pendingFromUid, and does
 * nothing when no uid is pending. Data is fetched, a fetch failure is reported, and fetched data
 * is uploaded with the outcome sent back.
 */
package com.elronia.aos.ui

import com.elronia.aos.repository.health.HealthType
import com.elronia.aos.ui.health.GoogleFitHelper
import com.elronia.aos.ui.health.HealthDataStore
import com.elronia.webbridge.BridgeMessageType

internal suspend fun MyWalletFragment.handleGoogleFitActivityResult() {
    val fromUid = GoogleFitHelper.pendingFromUid ?: return
    val fetchResult = GoogleFitHelper.fetchData(requireContext())
    fetchResult.onFailure { sendConnectFailure(fromUid) }
    fetchResult.onSuccess {
        HealthDataStore.addHealthChannel(requireContext(), HealthType.GoogleFit)
        // The connection is already recorded at this point, so a null payload ends here with no
        // message sent.
        it ?: return
        val withAddress = LinkedHashMap(it)
        if (uploadHealthData(withAddress, HealthType.GoogleFit)) {
            tellSuccessConnected(fromUid)
        } else {
            webViewClient?.tell(
                BridgeMessageType.HEALTH_APP_CONNECT_V2,
                "upload health data failure", 400, "fail", fromUid
            )
        }
    }
}
