/*
 * Holds one dateTime and value pair, both kept as plain strings.
 */
package com.elronia.aos.model

data class FitbitResourceInfo(
    val dateTime : String,
    val value : String
    )
