/*
 * Chooses whether a reader opening goes over the network or over BLE. resolveConnection returns
 * true when the caller should go on with BLE. It returns false after handing the opening to the
 * callback, or, in NETWORK_ONLY mode with no usable network path, after running the optional
 * fallback if one is given. BLE_ONLY skips every network check.
 */
package com.assaabloy.mobilekeys.api.ble.reader

import android.content.Context
import com.assaabloy.mobilekeys.api.ble.NetworkTriggerHelper
import com.assaabloy.mobilekeys.api.ble.OpeningTrigger
import com.assaabloy.mobilekeys.api.ble.OpeningType
import com.assaabloy.mobilekeys.api.ble.Reader
import kotlin.jvm.JvmStatic

object ConnectionRouter {

    @JvmStatic
    fun resolveConnection(
        context: Context?,
        trigger: OpeningTrigger,
        openingType: OpeningType,
        reader: Reader,
        callback: OpeningCallback,
        callbackFallback: FallbackAction?
    ): Boolean {
        if (trigger.connectionMode == OpeningTrigger.ConnectionMode.BLE_ONLY) {
            return true
        }

        // A null context counts as network available, which leaves the decision to the reader and
        // the trigger.
        val isNetworkAvailable = context?.let { NetworkTriggerHelper.isNetworkAvailable(it) } ?: true

        if (reader.isNetworkSupported && isNetworkAvailable) {

            // With no network condition, any reader that supports the network is opened over it.
            if (trigger.networkCondition == null || trigger.networkCondition!!.shoudlUseNetwork(reader)) {
                // The third argument is true only when the trigger allows a failed network attempt
                // to fall back to BLE and the mode is not NETWORK_ONLY.
                callback.run(
                    reader, openingType, (trigger.failedNetworkShouldFallbackToBle()
                            && trigger.connectionMode != OpeningTrigger.ConnectionMode.NETWORK_ONLY)
                )
                return false
            } else if (trigger.connectionMode == OpeningTrigger.ConnectionMode.NETWORK_ONLY) {
                callbackFallback?.run()
                return false
            }
        } else if (trigger.connectionMode == OpeningTrigger.ConnectionMode.NETWORK_ONLY) {
            callbackFallback?.run()
            return false
        }
        // Every other mode reaches BLE when the network path was not taken.
        return true
    }
}
