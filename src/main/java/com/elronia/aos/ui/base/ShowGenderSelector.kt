/*
 * Opens the gender picker for a web request with the current value preselected, and passes fromUid
 * and a request key in its arguments.
 */
package com.elronia.aos.ui.base

import android.os.Bundle
import com.elronia.aos.extension.replaceFragment
import com.elronia.aos.ui.GenderFragment
import com.elronia.webbridge.GenderRequest

fun WebViewContainerFragment.showGenderSelector(
    request: GenderRequest,
    fromUid: String,
) {
    val genderStr = request.gender ?: "nil"
    // Matching is by prefix, so "MALE" gives 1, "FEMALE" 2 and "NON_BINARY" 3. Null becomes "nil"
    // and falls through to 0.
    val selectedPosition = when {
        genderStr.startsWith("M") -> 1
        genderStr.startsWith("F") -> 2
        genderStr.startsWith("NON") -> 3
        else -> 0
    }

    val activity = this.activity
    val requestKey = buildRequestKey("REQUEST_KEY_GENDER")

    val genderFragment = GenderFragment()
    val args = Bundle().apply {
        putString("KEY_FROM_UID", fromUid)
        putString("KEY_REQUEST_KEY", requestKey)
        putInt("selectedItemPosition", selectedPosition)
    }
    genderFragment.arguments = args

    activity.replaceFragment(fragment = genderFragment)
}
