/*
 * Holds one shared, mutable list of country codes, empty until filled.
 */
package com.elronia.aos.helper

import com.elronia.aos.dataobject.CountryCode

/**
 * all country codes
 */
object CountryCodeHelper {
    val countryCodes = ArrayList<CountryCode.CountryCodeContent>()
}
