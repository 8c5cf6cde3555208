/*
 * Adds Garmin to the health channels HealthDataStore keeps for this fragment's context.
 */
package com.elronia.aos.ui

import com.elronia.aos.repository.health.HealthType
import com.elronia.aos.ui.health.HealthDataStore

suspend fun MyWalletFragment.addGarminHealthChannel() {
  HealthDataStore.addHealthChannel(requireContext(), HealthType.Garmin)
}
