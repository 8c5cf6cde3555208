/*
 * Hosts an app update prompt: it reads an AppRemoteVersion from its arguments, shows no UI of its
 * own, and in onViewCreated builds and shows a child BaseBottomSheetFragment. The sheet's texts
 * and buttons depend on whether the update is forced. Buttons go to AppUpdateClickListener, and
 * closing the sheet removes this host. The sheet must be created before ignoreAndDismiss can run,
 * because that method saves the skipped version, posts a result to the activity and closes the
 * sheet.
 */
package com.elronia.aos.ui.general

import com.elronia.aos.util.language.Language.setTranslatedText
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.elronia.aos.databinding.BottomSheetAppUpdateBinding
import com.elronia.aos.databinding.FragmentEmptyBinding
import com.elronia.aos.extension.removeFragment
import com.elronia.aos.helper.FirebaseAnalyticsTrackHelper
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.manager.wrapWithBlockAction
import com.elronia.aos.model.AppRemoteVersion
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.util.SharePreferenceUtil
import com.elronia.aos.util.language.Language

class AppUpdateBottomSheet : DialogFragment() {

    /**
     * Stays uninitialized when the arguments have no model, because onCreate returns before
     * assigning it.
     */
    lateinit var model: AppRemoteVersion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a version model there is nothing to show
        model = arguments?.getParcelable(KEY_MODEL) ?: kotlin.run {
            dismiss()
            return
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The empty layout has no parent because the visible content lives in the child bottom
        // sheet shown from onViewCreated.
        return FragmentEmptyBinding.inflate(inflater, null, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guards the case where onCreate dismissed for a missing model, so the sheet is never
        // built without one.
        if (!::model.isInitialized) return

        // Assigned here; ignoreAndDismiss reads this lateinit field and fails if it runs before
        // this point.
        bottomSheetFragment = BaseBottomSheetFragment<BottomSheetAppUpdateBinding>().apply {
            configure(
                childViewBinding = BottomSheetAppUpdateBinding.inflate(this@AppUpdateBottomSheet.layoutInflater)
            )

            listener = object : BaseBottomSheetFragment.BottomSheetListener<BottomSheetAppUpdateBinding> {
                override fun onContentAttached(childViewBinding: BottomSheetAppUpdateBinding, containerView: FrameLayout) {
                    // A forced update hides the secondary button, leaving only the primary action,
                    // while an optional update shows it with the "later" text.
                    if (model.isForce) {
                        childViewBinding.vAppUpdateTitle.setTranslatedText("app_update_mandatory_alert_title", null)
                        childViewBinding.vAppUpdateContent.setTranslatedText("app_update_mandatory_alert_description", null)
                        childViewBinding.vAppUpdatePrimaryButton.setTranslatedText("app_update_mandatory_alert_cta", null)
                        childViewBinding.vAppUpdateSecondaryButton.visibility = View.GONE
                    } else {
                        childViewBinding.vAppUpdateTitle.setTranslatedText("app_update_optional_alert_title", null)
                        childViewBinding.vAppUpdateContent.setTranslatedText("app_update_optional_alert_description", null)
                        childViewBinding.vAppUpdatePrimaryButton.setTranslatedText("app_update_optional_alert_cta", null)
                        childViewBinding.vAppUpdateSecondaryButton.setTranslatedText("app_update_optional_alert_later", null)
                        childViewBinding.vAppUpdateSecondaryButton.visibility = View.VISIBLE
                    }

                    // The integers 0 and 1 tell AppUpdateClickListener whether the primary or the
                    // secondary button was pressed.
                    childViewBinding.vAppUpdatePrimaryButton.setOnClickListener(
                        AppUpdateClickListener(this@AppUpdateBottomSheet, 0).wrapWithBlockAction()
                    )

                    childViewBinding.vAppUpdateSecondaryButton.setOnClickListener(
                        AppUpdateClickListener(this@AppUpdateBottomSheet, 1).wrapWithBlockAction()
                    )
                }

                // Closing the child sheet also removes this host fragment, so no invisible host is
                // left behind.
                override fun onSheetClosed() {
                    this@AppUpdateBottomSheet.removeFragment()
                }
            }

            // The activity's localClassName is the tag, and it is null when the host has no
            // activity.
            show(this@AppUpdateBottomSheet.childFragmentManager, this@AppUpdateBottomSheet.activity?.localClassName)
        }

        // Only the mandatory screen event carries the member number; the optional one sends just
        // the screen name.
        if (model.isForce) {
            val memberId = UserDataManager.getMemberNumber()
            FirebaseAnalyticsTrackHelper.trackScreen(
                mapOf(
                    "screen_name" to "app_update_mandatory",
                    "member_id" to memberId
                )
            )
        } else {
            FirebaseAnalyticsTrackHelper.trackScreen(mapOf("screen_name" to "app_update_optional"))
        }
    }

    /**
     * Saves model.featureCode under "KEY_IGNORE_VERSION", posts action 2 under
     * KEY_REQUEST_APP_UPDATE on the activity's fragment manager, then closes the sheet.
     */
    fun ignoreAndDismiss() {
        val editor = SharePreferenceUtil.getPreferences().edit()
        editor.putString("KEY_IGNORE_VERSION", model.featureCode)
        editor.apply()

        activity?.supportFragmentManager?.setFragmentResult(KEY_REQUEST_APP_UPDATE, Bundle().apply {
            putInt(KEY_APP_UPDATE_ACTION, 2)
        })

        bottomSheetFragment.dismiss()
    }

    internal lateinit var bottomSheetFragment: BaseBottomSheetFragment<BottomSheetAppUpdateBinding>

    /**
     * Argument and result keys that callers use to pass the model and to listen for the update
     * result.
     */
    companion object {
        const val KEY_MODEL = "KEY_MODEL"
        const val KEY_REQUEST_APP_UPDATE = "KEY_REQUEST_APP_UPDATE"
        const val KEY_APP_UPDATE_ACTION = "KEY_APP_UPDATE_ACTION"
    }
}
