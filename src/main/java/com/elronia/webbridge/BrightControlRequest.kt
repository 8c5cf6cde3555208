/*
 * Request payload whose only field is a required, non-null string level.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrightControlRequest(val level: String)
