package com.elronia.webbridge

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so an empty object parses.
 */
@JsonClass(generateAdapter = true)
data class SuccessAlertBoxRequest(
    /** 알림 타입 */
    val type: String?,
    /** 알림 제목 */
    val title: String?,
    /** 알림 메시지 */
    val message: String?
)
