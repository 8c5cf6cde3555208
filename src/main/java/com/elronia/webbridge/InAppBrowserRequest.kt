/*
 * Carries an in-app browser request; every field is nullable, so each may be absent.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InAppBrowserRequest(
    val url: String?,
    val title: String?,
    val htmlContent: String?,
    val inject: Boolean?,
    val injectMemberId: Boolean?,
    val withoutUserAgent: Boolean?
)
