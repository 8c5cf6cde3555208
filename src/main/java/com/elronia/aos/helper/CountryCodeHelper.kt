package com.elronia.aos.helper

/**
 * all country codes
 */
object CountryCodeHelper {
    /**
     * Starts empty; this object never adds entries itself.
     */
    val countryCodes = ArrayList<String>()
}
