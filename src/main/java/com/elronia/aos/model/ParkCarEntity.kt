/*
 * Holds a parked car's weight, id, type text, optional plate number and redirect path as a
 * BoxEntity.
 */
package com.elronia.aos.model

import androidx.annotation.Keep

@Keep
data class ParkCarEntity (val weight: Int, val id: String, val type: String,
                          val plateNumber: String?, val redirectPath: String) : BoxEntity()
