/*
 * Holds three nullable strings plus an optional extra map, null by default.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareDialogRequest(val url: String?, val text: String?, val imageBase64: String?, val extra: Map<String, Any>? = null)
