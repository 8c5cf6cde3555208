package com.elronia.webbridge

import com.squareup.moshi.JsonClass

// --- 타입 정의 ---
@JsonClass(generateAdapter = true) data class GetHealthDataResponse(val data: Map<String, Any?>?)
