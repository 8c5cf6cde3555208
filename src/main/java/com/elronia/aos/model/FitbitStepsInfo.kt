/*
 * Lists FitbitResourceInfo entries; backticks let the hyphenated property name compile.
 */
package com.elronia.aos.model

data class FitbitStepsInfo(
    val `activities-steps` : List<FitbitResourceInfo>
    )
