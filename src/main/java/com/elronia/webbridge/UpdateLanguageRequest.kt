/*
 * Holds one optional language string for reading and writing as JSON through Moshi.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateLanguageRequest(val language: String?)
