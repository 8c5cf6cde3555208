/*
 * Pairs a required isCancelled flag with an optional extra map, null by default.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareDialogCompletion(val isCancelled: Boolean, val extra: Map<String, Any>? = null)
