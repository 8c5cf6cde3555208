/*
 * A request body that holds one nullable action string.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DismissRequest(
    val action: String?,
)
