/*
 * Holds one charge transaction entry as a BoxEntity subtype; @Keep retains it.
 */
package com.elronia.aos.model

import androidx.annotation.Keep

@Keep
data class ChargeTransactionEntity(
    val weight: Int,
    val id: String,
    val parkingPlace: String,
    val plugElectricCurrent: String,
    val redirectPath: String
) : BoxEntity()
