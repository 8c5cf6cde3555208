/*
 * Shows an error bottom sheet described by a BaseErrorCode and reports the outcome through a
 * fragment result. The companion helpers resolve or default the error code and register an
 * ErrorResultListener on the activity's fragment manager under a request key. They then add the
 * sheet, passing that key and a from-uid in its arguments. onBindingReady fills the image, title,
 * description and up to two buttons, wired to NetworkIssueClickListener with indexes 0 and 1. Any
 * dismissal sends a dismiss result unless actionTaken is already set.
 */
package com.elronia.aos.ui.general

import com.elronia.aos.util.language.Language.setTranslatedText
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.elronia.aos.databinding.BottomSheetGeneralErrorBinding
import com.elronia.aos.extension.addFragmentWithTag
import com.elronia.aos.extension.dpToPx
import com.elronia.aos.helper.ErrorCodeMapping
import com.elronia.aos.helper.FirebaseAnalyticsTrackHelper
import com.elronia.aos.manager.wrapWithBlockAction
import com.elronia.aos.model.BaseErrorCode
import com.elronia.aos.ui.base.BaseBottomSheetDialogFragment
import com.elronia.aos.util.language.Language

class NetworkIssueBottomSheet : BaseBottomSheetDialogFragment<BottomSheetGeneralErrorBinding>() {

    override fun createBinding(layoutInflater: LayoutInflater) =
        BottomSheetGeneralErrorBinding.inflate(layoutInflater)

    override fun onBindingReady() {
        binding?.let { b ->
            val err: BaseErrorCode = arguments?.getParcelable(KEY_ERROR) ?: BaseErrorCode.FallbackErrorCode()

            // A missing KEY_ERROR argument becomes a FallbackErrorCode without a request id. Only
            // the no-network and fallback types log a screen; other codes log nothing.
            when (err) {
                is BaseErrorCode.NoNetworkErrorCode -> {
                    FirebaseAnalyticsTrackHelper.trackScreen(
                        map = mapOf("screen_name" to "poor_network")
                    )
                }

                is BaseErrorCode.FallbackErrorCode -> {
                    FirebaseAnalyticsTrackHelper.trackScreen(
                        map = mapOf("screen_name" to "server_error")
                    )
                }

                else -> Unit
            }

            // The description below passes err.code to the translation and appends the request id
            // with no separator. For example, "Try again." plus "12345" gives "Try again.12345",
            // and other error types get nothing appended.
            b.vGeneralErrorImage.setImageResource(err.bannerImageResId)
            b.vGeneralErrorTitle.setTranslatedText(err.titleLanguageKey, null)

            // Request id is appended so users can report it
            b.vGeneralErrorDescription.text =
                Language.translate(
                    requireContext(),
                    err.descriptionLanguageKey,
                    err.code
                ) + when (err) {
                    is BaseErrorCode.FallbackErrorCode -> err.requestId
                    is BaseErrorCode.NoNetworkErrorCode -> err.requestId
                    else -> ""
                }

            b.vGeneralErrorPrimaryButton.apply {
                // The text is set before the key is checked; with an empty key the button is
                // hidden and its listener cleared so no stale handler remains.
                this.setTranslatedText(err.primaryCTALanguageKey, null)
                if (err.primaryCTALanguageKey.isNotEmpty()) {
                    visibility = View.VISIBLE
                    setOnClickListener(
                        NetworkIssueClickListener(this@NetworkIssueBottomSheet, 0).wrapWithBlockAction()
                    )
                } else {
                    visibility = View.GONE
                    setOnClickListener(null)
                }
            }

            b.vGeneralErrorSecondaryButton.apply {
                // Unlike the primary button, the text is only set when the key is non-empty.
                if (err.secondaryCTALanguageKey.isNotEmpty()) {
                    this.setTranslatedText(err.secondaryCTALanguageKey, null)
                    visibility = View.VISIBLE
                    setOnClickListener(
                        NetworkIssueClickListener(this@NetworkIssueBottomSheet, 1).wrapWithBlockAction()
                    )
                } else {
                    visibility = View.GONE
                    setOnClickListener(null)
                    // With the secondary button gone, the primary button takes a 20dp bottom
                    // margin; the cast requires its parent to be a LinearLayout.
                    val params = b.vGeneralErrorPrimaryButton.layoutParams as LinearLayout.LayoutParams
                    params.bottomMargin = 20.dpToPx()
                    b.vGeneralErrorPrimaryButton.layoutParams = params
                }
            }
        }
    }

    /**
     * Set by sendDismissResult so the dismissal it triggers does not send a second result.
     */
    var actionTaken = false

    /**
     * Posts action 2 and the caller's from-uid under the request key from the arguments; a missing
     * key becomes an empty string.
     */
    fun sendDismissResult() {
        actionTaken = true

        activity?.supportFragmentManager?.setFragmentResult(arguments?.getString(KEY_REQUEST_KEY).orEmpty(),
            Bundle().apply {
                putInt(KEY_GENERAL_ERROR_ACTION, 2)
                putString("KEY_FROM_UID", arguments?.getString("KEY_FROM_UID"))
            })

        // Allowing state loss lets this run even after the activity has saved its state.
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A dismissal that sendDismissResult did not cause, such as a swipe or an outside tap,
        // still reports a dismiss result.
        if (!actionTaken) sendDismissResult()
    }

    companion object {
        const val KEY_ERROR = "KEY_ERROR"
        const val KEY_REQUEST_KEY = "KEY_REQUEST_KEY"
        const val KEY_GENERAL_ERROR_ACTION = "KEY_GENERAL_ERROR_ACTION"

        /**
         * Converts the raw errorCode string to a BaseErrorCode through ErrorCodeMapping; a null
         * activity shows nothing.
         */
        fun showWithErrorCode(
            activity: FragmentActivity?,
            currentFragmentLifeCycleOwner: LifecycleOwner,
            errorCode: String,
            requestId: String = "",
            fromUid: String = "",
            onRetry: (String?) -> Unit,
            onDismissed: ((String?) -> Unit)? = null
        ) {
            activity?.let { a ->
                showErrorSheet(
                    activity = a,
                    currentFragmentLifeCycleOwner = currentFragmentLifeCycleOwner,
                    code = ErrorCodeMapping.findErrorCode(a, errorCode, requestId),
                    requestId = requestId,
                    fromUid = fromUid,
                    resultKey = null,
                    onRetry = onRetry,
                    onDismissed = onDismissed
                )
            }
        }

        /**
         * Passes an empty request id, so a null code becomes a fallback error without an id.
         */
        fun showWithCode(
            activity: FragmentActivity?,
            owner: LifecycleOwner,
            code: BaseErrorCode? = null,
            fromUid: String = "",
            onRetry: (String?) -> Unit,
            onDismissed: ((String?) -> Unit)? = null
        ) {
            showErrorSheet(
                activity = activity,
                currentFragmentLifeCycleOwner = owner,
                code = code,
                fromUid = fromUid,
                requestId = "",
                resultKey = null,
                onRetry = onRetry,
                onDismissed = onDismissed
            )
        }

        fun showErrorSheet(
            activity: FragmentActivity?,
            currentFragmentLifeCycleOwner: LifecycleOwner,
            code: BaseErrorCode? = null,
            requestId: String,
            fromUid: String = "",
            resultKey: String? = null,
            onRetry: (String?) -> Unit,
            onDismissed: ((String?) -> Unit)? = null
        ) {
            // A null code falls back to FallbackErrorCode carrying the given request id.
            val errorCode = code ?: BaseErrorCode.FallbackErrorCode(requestId = requestId)

            activity?.run {
                // Without a resultKey, this timestamp builds a per-call key, e.g. "12345" gives
                // "KEY_REQUEST_GENERAL_ERROR_12345", used for both the listener and the sheet's
                // arguments.
                val dateTime = System.currentTimeMillis().toString()
                supportFragmentManager.apply {
                    // Clearing first leaves at most one listener on a reused resultKey.
                    clearFragmentResultListener(resultKey ?: "KEY_REQUEST_GENERAL_ERROR_$dateTime")

                    // The listener follows the given lifecycle owner and receives the error, the
                    // activity, the key, the timestamp and both callbacks.
                    setFragmentResultListener(
                        resultKey ?: "KEY_REQUEST_GENERAL_ERROR_$dateTime",
                        currentFragmentLifeCycleOwner,
                        ErrorResultListener(errorCode, this@run, resultKey, dateTime, onRetry, onDismissed)
                    )
                }

                // The fragment tag comes from a second clock read, so it is not guaranteed to
                // match the timestamp in the request key.
                addFragmentWithTag(
                    NetworkIssueBottomSheet().apply {
                        arguments = Bundle().apply {
                            putParcelable(KEY_ERROR, errorCode)
                            putString(KEY_REQUEST_KEY, resultKey ?: "KEY_REQUEST_GENERAL_ERROR_$dateTime")
                            putString("KEY_FROM_UID", fromUid)
                        }
                    },
                    System.currentTimeMillis().toString()
                )
            }
        }
    }
}
