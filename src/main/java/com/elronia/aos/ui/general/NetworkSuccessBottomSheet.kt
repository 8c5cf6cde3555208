/*
 * Shows a success bottom sheet built from a parcelable model in the arguments, and uses a default
 * model when none is passed. Binding fills the banner image and the translated title and message,
 * hiding either text view when its language key is empty. Dismissing the sheet posts success
 * action 2 under the caller's request key.
 */
package com.elronia.aos.ui.general

import com.elronia.aos.util.language.Language.setTranslatedText
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.elronia.aos.databinding.BottomSheetGeneralSuccessBinding
import com.elronia.aos.model.BaseSuccessDialogModel
import com.elronia.aos.ui.base.BaseBottomSheetDialogFragment
import com.elronia.aos.util.language.Language

class NetworkSuccessBottomSheet :
    BaseBottomSheetDialogFragment<BottomSheetGeneralSuccessBinding>() {

    override fun createBinding(layoutInflater: LayoutInflater): BottomSheetGeneralSuccessBinding {
        return BottomSheetGeneralSuccessBinding.inflate(layoutInflater, null, false)
    }

    override fun onBindingReady() {
        binding?.apply {
            val data =
                arguments?.getParcelable<BaseSuccessDialogModel>("KEY_DATA_BUNDLE")
                    ?: BaseSuccessDialogModel.FallbackSuccessDialogModel()
            image.setImageResource(data.bannerImageResId)

            vGeneralSuccessTitle.setTranslatedText(data.titleLanguageKey, null)
            // The message is translated here first and the result is passed to setTranslatedText,
            // whereas the title passes its key directly.
            val message = Language.translate(null, data.messageLanguageKey)
            vGeneralSuccessMessage.setTranslatedText(message, null)

            if (data.titleLanguageKey.isEmpty()) {
                vGeneralSuccessTitle.visibility = View.GONE
            } else {
                vGeneralSuccessTitle.visibility = View.VISIBLE
            }

            if (data.messageLanguageKey.isEmpty()) {
                vGeneralSuccessMessage.visibility = View.GONE
            } else {
                vGeneralSuccessMessage.visibility = View.VISIBLE
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // If the arguments hold no request key, the result is posted under an empty key.
        activity?.supportFragmentManager?.setFragmentResult(
            arguments?.getString("KEY_REQUEST_KEY").orEmpty(),
            Bundle().apply { putInt("KEY_GENERAL_SUCCESS_ACTION", 2) },
        )
    }

    companion object
}
