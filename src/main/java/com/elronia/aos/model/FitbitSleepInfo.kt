/*
 * Wraps one FitbitSleepSummary, which carries the two sleep totals.
 */
package com.elronia.aos.model

data class FitbitSleepInfo(
    val summary : FitbitSleepSummary
    )
