/*
 * Pair of Long bounds where the start can be reassigned but the end cannot.
 */
package com.elronia.aos.ui.health

data class TimePeriod(var start: Long, val end: Long)
