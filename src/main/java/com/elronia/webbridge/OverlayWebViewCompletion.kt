/*
 * Holds a required flag plus a string list and a map, both null by default.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OverlayWebViewCompletion(
    val isManuallyDismiss: Boolean,
    val navigatedUrls: List<String>? = null,
    val extra: Map<String, Any>? = null
)
