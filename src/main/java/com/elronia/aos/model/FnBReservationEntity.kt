/*
 * Holds one reservation as a BoxEntity subtype; reserveTimestamp is typed Any, so its concrete
 * type is left open.
 */
package com.elronia.aos.model

import androidx.annotation.Keep

@Keep
data class FnBReservationEntity(
    val id: String,
    val weight: Int,
    val name: String?,
    val mallName: String?,
    val reserveTimestamp: Any,
    val persons: Int,
    val redirectPath: String
) : BoxEntity()
