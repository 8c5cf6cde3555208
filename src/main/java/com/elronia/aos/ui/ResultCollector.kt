/*
 * Flow collector that writes each (HealthType, state) pair into the shared map, keyed by the
 * type's rawValue.
 */
package com.elronia.aos.ui

import com.elronia.aos.repository.health.HealthType
import kotlinx.coroutines.flow.FlowCollector

internal class ResultCollector(
    val results: HashMap<String, Boolean>
): FlowCollector<Pair<HealthType, Boolean>> {
    override suspend fun emit(value: Pair<HealthType, Boolean>) {
        // A repeated key overwrites the earlier entry, so the last emitted state wins.
        results[value.first.rawValue] = value.second
    }
}
