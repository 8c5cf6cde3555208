package com.elronia.webbridge

import com.squareup.moshi.JsonClass

// --- 타입 정의 ---
@JsonClass(generateAdapter = true) data class GeneralSelectorResponse(val selectedId: String?)
