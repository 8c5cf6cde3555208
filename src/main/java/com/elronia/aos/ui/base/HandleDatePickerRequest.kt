/*
 * Opens a GeneralDateSpinnerBottomSheet for a web date-picker request. The sheet's arguments carry
 * the default month and day, the caller's UID and a request key.
 */
package com.elronia.aos.ui.base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.elronia.aos.extension.replaceFragment
import com.elronia.webbridge.DatePickerRequest

internal fun WebViewContainerFragment.handleDatePickerRequest(
    request: DatePickerRequest?,
    fromUid: String
) {
    val currentActivity: FragmentActivity? = activity
    // getOrDefault gives 1 only for a missing key. A null request or null default map gives null,
    // which the bundle step turns into 1.
    val month: Int? = request?.default?.getOrDefault("month", 1)
    val day: Int? = request?.default?.getOrDefault("day", 1)

    // Request key for this date picker request
    val dateRequestKey = buildRequestKey("REQUEST_KEY_GENERAL_DATE_PICKER")

    val generalDateSpinnerBottomSheet = GeneralDateSpinnerBottomSheet().apply {
        arguments = Bundle()
            .also {
                // When month and day are null, use default values 1
                it.putInt("day", day ?: 1)
                it.putInt("month", month ?: 1)
                it.putString("KEY_FROM_UID", fromUid)
                it.putString("KEY_REQUEST_KEY", dateRequestKey)
            }
    }

    currentActivity.replaceFragment(
        fragment = generalDateSpinnerBottomSheet
    )
}
