/*
 * Holds one non-null path string; Moshi code generation supplies its JSON adapter.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebDeeplinkHandlerRequest(val path: String)
