/*
 * Queue entry with id, weight and redirect path, plus optional name and place, as a BoxEntity
 * subtype.
 */
package com.elronia.aos.model

import androidx.annotation.Keep

@Keep
data class FnBQueuingEntity(
    val id: String,
    val weight: Int,
    val name: String?,
    val place: String?,
    val now: String,
    val your: String,
    val redirectPath: String,
) : BoxEntity()
