/*
 * Immutable pair of start and end Long values, compared by value.
 */
package com.elronia.aos.ui.health

data class TimeFragment(val startTime: Long, val endTime: Long)
