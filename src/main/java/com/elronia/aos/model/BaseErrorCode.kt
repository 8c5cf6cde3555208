/*
 * Describes the error dialogs shown to the user as a sealed, Parcelable family of immutable
 * records, so any of them can be passed in a Bundle or Intent. Each variant carries an error code,
 * four text keys (title, description, primary and secondary button) and a banner resource id.
 * Fixed variants supply defaults, while the companion builds a GeneralErrorCode from
 * caller-supplied text.
 */
package com.elronia.aos.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class BaseErrorCode : Parcelable {
    abstract val code: String
    abstract val titleLanguageKey: String
    abstract val descriptionLanguageKey: String
    abstract val primaryCTALanguageKey: String
    abstract val secondaryCTALanguageKey: String
    abstract val bannerImageResId: Int

    companion object {
        // Blank custom texts fall back to an empty string.
        fun createCustomErrorCode(
            customTitle: String? = null,
            customMessage: String? = null,
            customAgreeText: String? = null,
            customDisagreeText: String? = null,
        ): GeneralErrorCode {
            // The custom strings are placed in the language-key fields as they are, so for this
            // instance those fields hold display text rather than keys. The code is always empty.
            // For example, a title of "   " becomes "".
            return GeneralErrorCode(
                code = "",
                titleLanguageKey = customTitle?.takeIf { it.isNotBlank() } ?: "",
                descriptionLanguageKey = customMessage?.takeIf { it.isNotBlank() } ?: "",
                primaryCTALanguageKey = customAgreeText?.takeIf { it.isNotBlank() } ?: "",
                secondaryCTALanguageKey = customDisagreeText?.takeIf { it.isNotBlank() } ?: "",
                bannerImageResId = 2131231102,
            )
        }
    }

    /**
     * Unlike the server variants, the default code is empty. The requestId is carried beside the
     * shared fields.
     */
    @Parcelize
    data class NoNetworkErrorCode(
        override val code: String = "",
        override val titleLanguageKey: String = "general_error_network_alert_title",
        override val descriptionLanguageKey: String = "general_error_network_alert_description",
        override val primaryCTALanguageKey: String = "general_error_network_alert_cta",
        override val secondaryCTALanguageKey: String = "general_error_network_alert_close",
        override val bannerImageResId: Int = 2131231102,
        val requestId: String = "",
    ) : BaseErrorCode()

    /**
     * The default code is "OS999" and the keys point to the server-error texts. With no arguments
     * it equals WebLoadErrorCode() except for the closing key and requestId.
     */
    @Parcelize
    data class FallbackErrorCode(
        override val code: String = "OS999",
        override val titleLanguageKey: String = "general_error_server_alert_title",
        override val descriptionLanguageKey: String = "general_error_server_alert_description",
        override val primaryCTALanguageKey: String = "general_error_server_alert_cta",
        override val secondaryCTALanguageKey: String = "general_error_server_alert_close",
        override val bannerImageResId: Int = 2131231102,
        val requestId: String = "",
    ) : BaseErrorCode()

    /**
     * There are no defaults, so every field must be given explicitly.
     */
    @Parcelize
    data class GeneralErrorCode(
        override val code: String,
        override val titleLanguageKey: String,
        override val descriptionLanguageKey: String,
        override val primaryCTALanguageKey: String,
        override val secondaryCTALanguageKey: String,
        override val bannerImageResId: Int,
    ) : BaseErrorCode()

    /**
     * Same fields as GeneralErrorCode plus a deeplink string, all required.
     */
    @Parcelize
    data class WithDeeplinkActionErrorCode(
        override val code: String,
        override val titleLanguageKey: String,
        override val descriptionLanguageKey: String,
        override val primaryCTALanguageKey: String,
        override val secondaryCTALanguageKey: String,
        override val bannerImageResId: Int,
        val deeplink: String,
    ) : BaseErrorCode()

    /**
     * Shares Fallback's code and server keys but defaults the secondary key to empty and has no
     * requestId.
     */
    @Parcelize
    data class WebLoadErrorCode(
        override val code: String = "OS999",
        override val titleLanguageKey: String = "general_error_server_alert_title",
        override val descriptionLanguageKey: String = "general_error_server_alert_description",
        override val primaryCTALanguageKey: String = "general_error_server_alert_cta",
        override val secondaryCTALanguageKey: String = "",
        override val bannerImageResId: Int = 2131231102,
    ) : BaseErrorCode()
}
