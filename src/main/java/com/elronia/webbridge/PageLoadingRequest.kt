/*
 * Moshi-serializable request with one optional loading flag, null when absent.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageLoadingRequest(
    val loading: Boolean?
)
