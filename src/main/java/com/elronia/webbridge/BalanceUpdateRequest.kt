/*
 * Carries two nullable integers, seed and point, neither of which has a default.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BalanceUpdateRequest(
  val seed: Int?,
  val point: Int?
)
