/*
 * Carries a required map, named default, from string keys to integer values.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DatePickerRequest(
    val default: Map<String, Int>,
)
