package com.elronia.webbridge

import com.squareup.moshi.JsonClass

/**
 * isShow has no default, so every JSON object must carry it.
 */
@JsonClass(generateAdapter = true)
data class ToggleTabBarRequest(
    val isShow: Boolean
)
