/*
 * Opens a country code picker for a bridge request. The request's country list replaces the
 * contents of a shared helper list. The picker gets the sender id, a request key and any
 * preselected code through its arguments.
 */
package com.elronia.aos.ui.base

import android.os.Bundle
import com.elronia.aos.dataobject.CountryCode
import com.elronia.aos.extension.replaceFragment
import com.elronia.aos.helper.CountryCodeHelper
import com.elronia.aos.ui.CountryCodeFragment
import com.elronia.webbridge.CountryCodeRequest

internal fun WebViewContainerFragment.onCountryCodeRequest(
    request: CountryCodeRequest,
    fromUid: String,
) {
    // A code of 65 becomes "+65"; with no code, the preselection argument is left out.
    val selectedCode =
        request.country_code?.let { "+${it}" }

    val countryCodeList = request.country_list.orEmpty()
        .map {
            CountryCode.CountryCodeContent(
                it.name.orEmpty(),
                "",
                it.region.orEmpty(),
                false,
            )
        }
    // The shared list is cleared before the new entries are added, so entries from earlier
    // requests don't linger.
    CountryCodeHelper.countryCodes.run {
        clear()
        addAll(countryCodeList)
    }

    val requestKey = buildRequestKey("REQUEST_KEY_COUNTRY_CODE")
    activity.replaceFragment(
        fragment = CountryCodeFragment().apply {
            arguments = Bundle().apply {
                putString("KEY_FROM_UID", fromUid)
                putString("KEY_REQUEST_KEY", requestKey)
                selectedCode?.let {
                    putString("KEY_PAYLOAD_COUNTRY_CODE", it)
                }
            }
        },
    )
}
