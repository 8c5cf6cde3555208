/*
 * Syncs each stored health channel and replies to the web view with a map of channel raw value to
 * success. The transform turns each stored value into a channel and flag, and collect writes these
 * into the map; the "getHealthData" loader is shown before and hidden after.
 */
package com.elronia.aos.ui

import com.google.gson.Gson
import com.elronia.aos.extension.replyWithStatus
import com.elronia.aos.repository.health.HealthType
import com.elronia.aos.ui.health.HealthDataStore
import com.elronia.aos.util.Logger
import com.elronia.webbridge.BridgeMessageType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.withContext

suspend fun MyWalletFragment.syncHealthData(fromUid: String) {
  getSharedRepository()?.controlLoadingVisibility("getHealthData", true)
  // Repeated channels overwrite one key, and unrecognised types add nothing.
  val result = hashMapOf<String, Boolean>()
  HealthDataStore.getHealthChannel(requireContext())
      .asFlow()
      .transform { healthType ->
        when (HealthType.fromRawValue(healthType)) {
          // Only HealthConnect runs a real sync; every other recognised channel reports true.
          HealthType.HealthConnect -> emit(HealthType.HealthConnect to syncHealthConnectHealthData())

          HealthType.GoogleFit -> emit(HealthType.GoogleFit to true)

          // Garmin, Fitbit and Suunto are all reported under the Garmin channel
          HealthType.Suunto,
          HealthType.Fitbit,
          HealthType.Garmin -> {
            emit(HealthType.Garmin to true)
          }

          else -> {}
        }
      }
      .collect { healthType -> result[healthType.first.rawValue] = healthType.second }
  Logger.log("sync health data result: $result")
  getSharedRepository()?.controlLoadingVisibility("getHealthData", false)
  // The reply is sent on the main thread, and nothing is sent if webViewClient is null.
  withContext(Dispatchers.Main) {
    webViewClient?.let { client ->
      val channel = mapOf("healthLinkedChannel" to Gson().toJsonTree(result).asJsonObject.toString())
      client.replyWithStatus(
          message = channel,
          type = BridgeMessageType.HEALTH_APP_CONNECT_V2,
          fromUid = fromUid)
    }
  }
}
