/*
 * Passes fetched Garmin health data unchanged to onComplete, with no processing added.
 */
package com.elronia.aos.repository.health

import zenvera.elronia.apollo.graphql.GetGarminHealthDataQuery

fun GetGarminHealthDataQuery.Data.handleFetchedHealthData(
    onComplete: (GetGarminHealthDataQuery.Data) -> Unit
) {
    onComplete(this)
}
