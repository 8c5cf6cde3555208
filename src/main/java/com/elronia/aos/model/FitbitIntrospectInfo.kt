/*
 * Pairs a scope string with an active flag that may be null.
 */
package com.elronia.aos.model

data class FitbitIntrospectInfo(
    val active : Boolean?,
    val scope : String
    )
