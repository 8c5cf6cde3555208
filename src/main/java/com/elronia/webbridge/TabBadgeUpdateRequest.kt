package com.elronia.webbridge

import com.squareup.moshi.JsonClass

/**
 * Only tabIndex is required; badge may be null, and extra defaults to null.
 */
@JsonClass(generateAdapter = true)
data class TabBadgeUpdateRequest(
    /** 업데이트할 탭 인덱스 */
    val tabIndex: Int,
    /** 배지 개수 */
    val badge: Int?,
    /** 추가 데이터 */
    val extra: Map<String, Any>? = null
)
