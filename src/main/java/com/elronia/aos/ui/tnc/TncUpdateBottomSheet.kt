/*
 * Shows a terms-and-conditions update prompt as a bottom sheet and reports the user's acceptance.
 * The fragment hosts a BaseBottomSheetFragment, fills its title, description and button from the
 * parcelled TncDataModel, and logs a screen view. The model picks one of two variants: the app
 * variant with plain text, or the loyalty/PICS variant whose description has tappable labels that
 * open TNC web pages. The primary button goes to TncUpdateClickListener, which uses the repository
 * and bottomSheetFragment held here and then calls finishAccepted. Repository requests drive one
 * shared loading dialog.
 */
package com.elronia.aos.ui.tnc

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.elronia.aos.R
import com.elronia.aos.databinding.BottomSheetTncUpdateBinding
import com.elronia.aos.extension.addFragmentWithTag
import com.elronia.aos.extension.removeFragment
import com.elronia.aos.helper.FirebaseAnalyticsTrackHelper
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.manager.wrapWithBlockAction
import com.elronia.aos.repository.TncRepository
import com.elronia.aos.ui.WebBrowserBottomSheet
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.ui.base.requeststate.BaseRequestStateFragment
import com.elronia.aos.ui.general.LoadingDialogFragment
import com.elronia.aos.util.language.Language
import com.elronia.aos.util.language.Language.setTranslatedText
import java.net.URLEncoder

class TncUpdateBottomSheet : BaseRequestStateFragment(R.layout.bottom_sheet_signup_error) {
    /**
     * Shared with TncUpdateClickListener, which sends the agreement calls through it.
     */
    internal val repository = TncRepository(lifecycleScope, this)

    /**
     * Read from the arguments in onCreate and used by the view setup and the click listener, so it
     * must be set before the view is created.
     */
    lateinit var model: TncDataModel

    /**
     * Assigned only in onViewCreated; finishAccepted and the click listener dismiss it, so they
     * must run after the view exists.
     */
    internal lateinit var bottomSheetFragment: BaseBottomSheetFragment<BottomSheetTncUpdateBinding>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the model that show() stores under this same key.
        model = arguments?.getParcelable("KEY_DATA_BUNDLE") ?: return
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A fresh inner sheet is built here and shown in childFragmentManager, so it lives inside
        // this fragment.
        val bottomSheetFragment = BaseBottomSheetFragment<BottomSheetTncUpdateBinding>()
        val customLayoutBinding =
            BottomSheetTncUpdateBinding.inflate(layoutInflater)
        bottomSheetFragment.configure(customLayoutBinding)
        this.bottomSheetFragment = bottomSheetFragment
        bottomSheetFragment.listener =
            object : BaseBottomSheetFragment.BottomSheetListener<BottomSheetTncUpdateBinding> {
                override fun onContentAttached(
                    childViewBinding: BottomSheetTncUpdateBinding,
                    containerView: FrameLayout
                ) {
                    if (model.showApp) {
                        childViewBinding.vTncUpdateTitle.setTranslatedText("app_tnc_update_alert_title")
                        val contentText = buildContentText(model)
                        childViewBinding.vTncUpdateDescription.text = contentText

                        childViewBinding.vTncUpdatePrimaryButton.setTranslatedText("app_tnc_update_alert_cta")
                    } else {
                        // Loyalty/PICS
                        childViewBinding.vTncUpdateTitle.setTranslatedText("loyalty_tnc_pics_update_alert_title")
                        val contentText = buildContentText(model)
                        childViewBinding.vTncUpdateDescription.text = contentText
                        // Only the loyalty/PICS text carries ClickEventSpans, and taps reach them
                        // only with LinkMovementMethod set.
                        childViewBinding.vTncUpdateDescription.movementMethod =
                            LinkMovementMethod.getInstance()

                        childViewBinding.vTncUpdatePrimaryButton.setTranslatedText("loyalty_tnc_pics_update_alert_cta")
                    }

                    // Both variants use the same listener, which branches on the model again.
                    childViewBinding.vTncUpdatePrimaryButton.setOnClickListener(
                        TncUpdateClickListener(this@TncUpdateBottomSheet)
                            .wrapWithBlockAction()
                    )
                }

                // When the inner sheet reports it has closed, this host fragment removes itself.
                override fun onSheetClosed() {
                    this@TncUpdateBottomSheet.removeFragment()
                }
            }
        bottomSheetFragment.show(childFragmentManager, activity?.localClassName)

        // No screen event is logged when none of the three flags is set.
        if (model.showApp) {
            FirebaseAnalyticsTrackHelper.trackScreen(mapOf("screen_name" to "app_tnc_update"))
        } else if (model.showLoyalty || model.showPICS) {
            FirebaseAnalyticsTrackHelper.trackScreen(
                mapOf(
                    "screen_name" to "loyalty_tnc_pics_update",
                    "member_id" to UserDataManager.getMemberNumber()
                )
            )
        }
    }

    /**
     * Every request maps to the same activity-level loading dialog, whatever requestName is;
     * nothing happens while detached.
     */
    override fun setRequestInProgress(
        requestName: String,
        inProgress: Boolean
    ) {
        activity?.let {
            if (inProgress) {
                LoadingDialogFragment.show(it, "LoadingDialogFragment")
            } else {
                LoadingDialogFragment.dismiss(it)
            }
        }

    }

    /**
     * Posts an empty result under this key to the parent fragment manager, then closes the inner
     * sheet.
     */
    public fun finishAccepted() {
        parentFragmentManager.setFragmentResult("REQUEST_KEY_OTHER_TNC_ACCEPTED", Bundle(0))
        bottomSheetFragment.dismiss()
    }

    /**
     * The app variant is plain translated text. Otherwise the text is the description, the
     * optional loyalty label, the joining text (when both labels show) and the optional PICS
     * label. Each label gets its own span that opens that TNC page.
     */
    private fun buildContentText(model: TncDataModel): Spanned {
        return if (model.showApp) {
            SpannedString.valueOf(Language.translate(null, "app_tnc_update_alert_description"))
        } else {
            val loyaltyTncText = Language.translate(null, "loyalty_tnc_pics_update_alert_tnc")
            val picsText = Language.translate(null, "loyalty_tnc_pics_update_alert_pics")
            val description = Language.translate(null, "loyalty_tnc_pics_update_alert_description", "")
            // The colour and font are shared by both label spans.
            val labelColor = ContextCompat.getColor(requireContext(), R.color.grey)
            val normalFont = resources.getFont(R.font.font_poppins_regular_400)
            // Example: description "Please accept " (14 chars) plus loyalty label "TnC" (3 chars)
            // gives a loyalty span over 14..17.
            return SpannableStringBuilder().apply {
                append(description)
                if (model.showLoyalty) {
                    append(loyaltyTncText)

                    val clickSpan = ClickEventSpan(labelColor, normalFont) {
                        val url = "https://www.app-portal.example/app/tnc?type=LOYALTY"
                        activity.addFragmentWithTag(
                            WebBrowserBottomSheet.newUrlSheet(buildTncUrl(url)),
                            "FRAGMENT_TAG_TNC"
                        )
                    }
                    // The builder held only the description before this append, so the span starts
                    // at description.length and covers exactly the loyalty label.
                    setSpan(
                        clickSpan,
                        description.length,
                        description.length + loyaltyTncText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // The joining text is added only when both labels are shown.
                if (model.showLoyalty && model.showPICS) {
                    append(Language.translate(null, "loyalty_tnc_pics_update_alert_description_and"))
                }
                if (model.showPICS) {
                    append(picsText)

                    val clickSpan = ClickEventSpan(labelColor, normalFont) {
                        val url = "https://www.app-portal.example/app/tnc?type=PICS"
                        activity.addFragmentWithTag(
                            WebBrowserBottomSheet.newUrlSheet(buildTncUrl(url)),
                            "FRAGMENT_TAG_TNC"
                        )
                    }
                    // The PICS label is always the last text appended, so its span is the final
                    // picsText.length characters. Example: description 14, loyalty 3, joining text
                    // 5, PICS 4 gives length 26 and a span over 22..26. Otherwise the length
                    // equals picsText.length. That happens only when nothing came before the
                    // label, so description.length is 0 and the span is the same
                    // 0..picsText.length.
                    if (length > picsText.length) {
                        setSpan(
                            clickSpan,
                            length - picsText.length,
                            length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        setSpan(
                            clickSpan,
                            description.length,
                            description.length + picsText.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
    }

    /**
     * The base URL already has a query, so the parameters are joined with '&'. URLEncoder
     * form-encodes the translated title and description with UTF-8, turning spaces into '+'.
     */
    private fun buildTncUrl(url: String): String {
        val title = URLEncoder.encode(
            Language.translate(null, "on_boarding_tnc_title"),
            Charsets.UTF_8.name()
        )
        val desc = URLEncoder.encode(
            Language.translate(null, "on_boarding_tnc_description"),
            Charsets.UTF_8.name()
        )
        return "${url}&langKey=${Language.getLanguageTag()}&title=$title&desc=$desc"
    }

    companion object {

        /**
         * Puts the model under the key that onCreate reads, then adds the sheet to the activity
         * under the shared TNC tag.
         */
        fun show(host: FragmentActivity, model: TncDataModel) {
            TncUpdateBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable("KEY_DATA_BUNDLE", model)
                }
            }.let { sheet ->
                host.addFragmentWithTag(
                    sheet,
                    "FRAGMENT_TAG_TNC"
                )
            }
        }

    }
}
