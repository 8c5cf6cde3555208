/*
 * Promotion story with non-null media type, media URL and redirect path.
 */
package com.elronia.aos.dataobject

data class PromotionStory(
    val mediaType: String,
    val mediaUrl: String,
    val redirectPath: String
)
