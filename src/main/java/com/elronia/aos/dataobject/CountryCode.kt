package com.elronia.aos.dataobject

/**
 * A row of the country-code list: a group header, or a country with its dialling code.
 */
sealed class CountryCode {
    abstract val name: String
    abstract val internationalDialing: String?

    data class CountryCodeHeader(override val name: String) : CountryCode() {
        override val internationalDialing: String? get() = null
    }

    data class CountryCodeContent(
        override val name: String,
        val countryCode: String,
        override val internationalDialing: String?,
        var isSelected: Boolean,
    ) : CountryCode() {
        fun withSelected(selected: Boolean) = copy(isSelected = selected)
    }
}
