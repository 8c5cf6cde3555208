package com.elronia.aos.ui

/**
 * Translation keys and an optional drawable for a request sheet.
 */
data class RequestBottomSheetContent(
    val icon: Int? = null,
    val titleTextKey: String,
    val contentTextKey: String,
    val confirmBtnTextKey: String,
    val cancelBtnTextKey: String,
)
