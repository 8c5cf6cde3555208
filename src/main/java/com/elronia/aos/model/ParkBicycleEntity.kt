/*
 * Holds a parked bicycle's id, weight, optional warnings and redirect path as a kind of BoxEntity.
 */
package com.elronia.aos.model

import androidx.annotation.Keep

@Keep
data class ParkBicycleEntity(val id: String,
                             val weight: Int,
                             val warnings: List<String>?,
                             val redirectPath: String) : BoxEntity()
