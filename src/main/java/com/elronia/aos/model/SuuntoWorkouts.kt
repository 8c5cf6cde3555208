/*
 * Wraps a non-null list of activities under a single payload field.
 */
package com.elronia.aos.model

data class SuuntoWorkouts(
    val payload: List<SuuntoActivity>
)
