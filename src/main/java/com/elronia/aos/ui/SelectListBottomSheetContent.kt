/*
 * Holds nullable text keys, null by default, for a select list sheet's title, search bar and
 * no-result state.
 */
package com.elronia.aos.ui

data class SelectListBottomSheetContent(
    val titleTextKey: String? = null,
    val searchBarHitTextKey: String? = null,
    val noResultTitleTextKey: String? = null,
    val noResultContentTextKey: String? = null
)
