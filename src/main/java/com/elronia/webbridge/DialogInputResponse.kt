/*
 * Holds a dialog's outcome: the cancel flag, the entered text and an optional extra map.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DialogInputResponse(
    val isCancelled: Boolean,
    val input: String?,
    val extra: Map<String, Any>? = null,
)
