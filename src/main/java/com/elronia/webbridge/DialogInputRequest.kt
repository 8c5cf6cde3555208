/*
 * Holds optional dialog texts plus an extra map, which defaults to null when it is not supplied.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DialogInputRequest(
    val title: String?,
    val content: String?,
    val positiveText: String?,
    val cancelText: String?,
    val placeHolder: String?,
    val input: String?,
    val extra: Map<String, Any?>? = null,
)
