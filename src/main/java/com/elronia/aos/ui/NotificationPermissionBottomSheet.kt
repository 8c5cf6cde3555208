/*
 * Shows a bottom sheet that asks the user to turn on push notifications, worded for guests or for
 * logged-in users, and records a permanent skip when they decline. The DialogFragment inflates an
 * empty view. Once that view exists, it builds a BaseBottomSheetFragment in its child fragment
 * manager, and a listener fills in the text and buttons when the content attaches. The primary
 * button requests POST_NOTIFICATIONS from this fragment, and onRequestPermissionsResult either
 * registers push info and the channel or calls skipPermanently. When the inner sheet closes, this
 * host fragment is removed.
 */
package com.elronia.aos.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.elronia.aos.databinding.BottomSheetNotificationPermissionBinding
import com.elronia.aos.databinding.FragmentEmptyBinding
import com.elronia.aos.extension.removeFragment
import com.elronia.aos.manager.NFNotificationManager
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.manager.wrapWithBlockAction
import com.elronia.aos.repository.base.SilentRequester
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.util.SharePreferenceUtil
import com.elronia.aos.util.language.Language

class NotificationPermissionBottomSheet : DialogFragment() {
    companion object {}
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The host draws nothing itself, and all visible UI is in the child sheet created in
        // onViewCreated.
        return FragmentEmptyBinding.inflate(inflater).root
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the first result is checked because one permission is requested. An empty result
        // array gives null, which counts as a denial and leads to skipPermanently.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            SilentRequester.registerPushInfo()
            NFNotificationManager.ensureNotificationChannel(requireContext())
            dismiss()
            return
        }
        // requestCode is not checked, so any non-granted result on this fragment stores the skip
        // flag.
        skipPermanently()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Content and listener are set inside apply, before the show call.
        BaseBottomSheetFragment<BottomSheetNotificationPermissionBinding>().apply {
            this.configure(
                BottomSheetNotificationPermissionBinding.inflate(
                    this@NotificationPermissionBottomSheet.layoutInflater
                )
            )
            this.listener = object : BaseBottomSheetFragment.BottomSheetListener<BottomSheetNotificationPermissionBinding> {
                override fun onContentAttached(
                    childViewBinding: BottomSheetNotificationPermissionBinding,
                    containerView: FrameLayout
                ) {
                    // The login state is read when content attaches, and it picks the guest or
                    // login variant of each of the four text keys.
                    val isLoggedIn = UserDataManager.isLoggedIn()

                    val titleFormat = if (!isLoggedIn) {
                        "member_profile_guest_push_notification_title"
                    } else {
                        "member_profile_login_push_notification_title"
                    }
                    val desFormat = if (!isLoggedIn) {
                        "member_profile_guest_push_notification_description"
                    } else {
                        "member_profile_login_push_notification_description"
                    }
                    val buttonTextPrimary = if (!isLoggedIn) {
                        "member_profile_guest_push_notification_enable"
                    } else {
                        "member_profile_login_push_notification_enable"
                    }
                    val buttonTextSecond = if (!isLoggedIn) {
                        "member_profile_guest_push_notification_later"
                    } else {
                        "member_profile_login_push_notification_later"
                    }

                    val chineseSimplifiedLocale = Language.chineseSimplifiedLocale
                    childViewBinding.run {
                        // Each view gets its text from the Language extension setTranslatedText,
                        // called with the chosen key and null.
                        with(Language) { vNotificationPermissionTitle.setTranslatedText(titleFormat, null) }
                        with(Language) { vNotificationPermissionContent.setTranslatedText(desFormat, null) }
                        with(Language) { vNotificationPermissionPrimaryButton.setTranslatedText(buttonTextPrimary, null) }
                        with(Language) { vNotificationPermissionSecondaryButton.setTranslatedText(buttonTextSecond, null) }

                        vNotificationPermissionPrimaryButton.setOnClickListener(wrapWithBlockAction {
                            // Request code 0 is used, and the result comes back to this fragment's
                            // onRequestPermissionsResult.
                            this@NotificationPermissionBottomSheet.requestPermissions(
                                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                0
                            )
                        })

                        // Choosing "later" is stored exactly like a denial, as a permanent skip.
                        vNotificationPermissionSecondaryButton.setOnClickListener(wrapWithBlockAction {
                            skipPermanently()
                        })
                    }
                }

                override fun onSheetClosed() {
                    // The sheet can close by any route, and each one removes the host, so an empty
                    // host fragment is not left behind.
                    this@NotificationPermissionBottomSheet.removeFragment()
                }
            }

            // The sheet is shown with the child fragment manager, which ties it to this host's
            // lifecycle.
            this.show(this@NotificationPermissionBottomSheet.childFragmentManager, "NotificationPermissionBottomSheet")
        }
    }

    /**
     * Sets the boolean KEY_SP_NOTIFICATION_PERMISSION_SKIP to true and then dismisses the host.
     * Both decline paths come here.
     */
    fun skipPermanently() {
        val sharedPrefsEditor = SharePreferenceUtil.getPreferences().edit()
        sharedPrefsEditor.putBoolean(
            "KEY_SP_NOTIFICATION_PERMISSION_SKIP",
            true
        )
        // apply writes to disk asynchronously, but the new value is visible in memory at once.
        sharedPrefsEditor.apply()
        dismiss()
    }
}
