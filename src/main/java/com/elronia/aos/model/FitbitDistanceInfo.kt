/*
 * Holds FitbitResourceInfo entries under activities-distance; backticks let the hyphenated name
 * compile.
 */
package com.elronia.aos.model

data class FitbitDistanceInfo(
    val `activities-distance`: List<FitbitResourceInfo>
)
