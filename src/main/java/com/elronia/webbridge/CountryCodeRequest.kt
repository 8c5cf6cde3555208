/*
 * Holds a selected country code and an optional list of countries, each with region and name.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryCodeRequest(
  val country_code: String?,
  val country_list: List<Country>?,
) {
  data class Country(
    val region: String?,
    val name: String?,
  )
}
