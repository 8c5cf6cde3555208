/*
 * Holds two non-null Int totals: minutes asleep and time in bed.
 */
package com.elronia.aos.model

data class FitbitSleepSummary(
    val totalMinutesAsleep : Int,
    val totalTimeInBed : Int
    )
