/*
 * Sealed pager item types: image and video entries carry id, url and redirect path, and Unknown
 * carries no fields.
 */
package com.elronia.aos.dataobject

sealed class ViewPagerModel {
    data class Image(
        val id: String,
        val url: String,
        val redirectPath: String,
    ): ViewPagerModel()

    data class Video(
        val id: String,
        val url: String,
        val redirectPath: String,
    ): ViewPagerModel()

    object Unknown : ViewPagerModel()
}
