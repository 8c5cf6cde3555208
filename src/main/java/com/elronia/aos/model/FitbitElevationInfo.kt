/*
 * Holds FitbitResourceInfo entries under activities-elevation; backticks let the hyphenated name
 * compile.
 */
package com.elronia.aos.model

data class FitbitElevationInfo(
    val `activities-elevation`: List<FitbitResourceInfo>
)
