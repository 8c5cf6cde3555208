/*
 * A response body holding a single required boolean, isDismissed.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DismissResponse(val isDismissed: Boolean)
