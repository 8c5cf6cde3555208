/*
 * Turns each linked channel name from the repository into a (HealthType, Boolean) pair and passes
 * it to the wrapped collector.
 */
package com.elronia.aos.ui

import com.elronia.aos.repository.health.HealthType
import kotlinx.coroutines.flow.FlowCollector

internal class HealthTypeCollector(
    val collector: FlowCollector<Pair<HealthType, Boolean>>,
    val fragment: MyWalletFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Types not listed below emit nothing, so they are left out of the report.
        val healthType = HealthType.fromRawValue(value)
        when (healthType) {
            HealthType.GoogleFit -> {
                // A full sync runs here, so this emission suspends until the read and upload
                // finish, holding up the rest of the flow.
                val results = MyWalletFragment.syncGoogleFitHealthData(fragment)
                collector.emit(HealthType.GoogleFit to results)
            }

            HealthType.Fitbit -> {
                collector.emit(HealthType.Garmin to true)
            }

            HealthType.Garmin -> {
                collector.emit(HealthType.Garmin to true)
            }

            HealthType.Suunto -> {
                collector.emit(HealthType.Garmin to true)
            }

            else -> {}
        }
    }
}
