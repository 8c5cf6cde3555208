/*
 * Holds one nullable string field, aosContent, with no default value.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareFuncRequest(
    val aosContent: String?
)
