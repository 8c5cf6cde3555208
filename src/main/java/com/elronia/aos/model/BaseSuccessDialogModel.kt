/*
 * Holds the title key, message key and banner image for a success dialog as a parcelable sealed
 * type with a fallback and a general form. The companion builds one from an optional
 * SuccessAlertBoxRequest: null gives the fallback, and a request gives the general form with its
 * title and message.
 */
package com.elronia.aos.model

import android.os.Parcelable
import com.elronia.aos.R
import com.elronia.webbridge.SuccessAlertBoxRequest
import kotlinx.parcelize.Parcelize

sealed class BaseSuccessDialogModel : Parcelable {
    abstract val titleLanguageKey: String
    abstract val messageLanguageKey: String
    abstract val bannerImageResId: Int

    /**
     * Every field has a default, so the factory builds it with no arguments, giving empty keys and
     * the default banner.
     */
    @Parcelize
    data class FallbackSuccessDialogModel(
        override val titleLanguageKey: String = "",
        override val messageLanguageKey: String = "",
        override val bannerImageResId: Int = R.drawable.image_success_dialog_top,
    ) : BaseSuccessDialogModel()

    @Parcelize
    data class GeneralSuccessDialogModel(
        override val titleLanguageKey: String,
        override val messageLanguageKey: String,
        override val bannerImageResId: Int,
    ) : BaseSuccessDialogModel()

    companion object {
        fun createSuccessDialogModelWithSuccessAlertBoxRequest(successAlertBoxRequest: SuccessAlertBoxRequest?): BaseSuccessDialogModel {
            return if (successAlertBoxRequest == null) {
                FallbackSuccessDialogModel()
            } else {
                GeneralSuccessDialogModel(
                    titleLanguageKey = successAlertBoxRequest.title.takeUnless { it.isNullOrBlank() }
                        .orEmpty(),
                    messageLanguageKey = successAlertBoxRequest.message.takeUnless { it.isNullOrBlank() }
                        .orEmpty(),
                    bannerImageResId = R.drawable.image_success_dialog_top,
                )
            }
        }
    }
}
