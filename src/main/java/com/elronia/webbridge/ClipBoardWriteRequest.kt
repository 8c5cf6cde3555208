/*
 * Carries the text a web page asks to write to the clipboard.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClipBoardWriteRequest(
  val text: String?,
)
