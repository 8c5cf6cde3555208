/*
 * Holds a drawable id and text keys for a permission sheet. Each text field comes as a request
 * variant and a settings variant, and the icon defaults to a lock.
 */
package com.elronia.aos.ui

import com.elronia.aos.R

data class RequestPermissionsBottomSheetContent (
    val icon: Int = R.drawable.ic_lock,
    val requestTitleTextKey: String,
    val settingTitleTextKey: String,
    val requestContentTextKey: String,
    val settingContentTextKey: String,
    val requestAllowBtnTextKey: String,
    val settingAllowBtnTextKey: String,
    val requestCancelBtnTextKey: String,
    val settingCancelBtnTextKey: String
)
