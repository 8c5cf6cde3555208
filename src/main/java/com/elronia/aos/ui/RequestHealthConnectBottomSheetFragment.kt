/*
 * Runs a Health Connect permission request from a dialog whose only visible content is a child
 * bottom sheet. When the sheet's content attaches, availability is checked: if Health Connect is
 * available the sheet layout is hidden and the system permission request starts, and otherwise the
 * sheet shows download prompts. The result reports success only when every permission in
 * HealthConnectHelper.permissions is granted. A denial that arrives soon after the launch shows
 * settings prompts instead of reporting failure. The launcher is registered in onCreate, before
 * onViewCreated shows the sheet that fires it.
 */
package com.elronia.aos.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.elronia.aos.R
import com.elronia.aos.databinding.BottomSheetDialogBiometricIdBinding
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.ui.base.BaseDialogFragment
import com.elronia.aos.ui.health.HealthConnectHelper
import com.elronia.aos.util.language.Language.setTranslatedText
import androidx.health.connect.client.PermissionController
import kotlinx.coroutines.launch

/**
 * With a null callback, success and late failures produce no outside effect. The switch to
 * settings prompts still happens.
 */
class RequestHealthConnectBottomSheetFragment(
    private val callback: RequestPermissionsCallback? = null
) : BaseDialogFragment(R.layout.layout_dialog_fragment_empty) {
    /**
     * Both methods receive the dialog itself, so the receiver can act on it directly.
     */
    interface RequestPermissionsCallback {
        fun onSuccess(fragment: RequestHealthConnectBottomSheetFragment)
        fun onFailure(fragment: RequestHealthConnectBottomSheetFragment)
    }

    /**
     * Holds the mode most recently passed to bindPermissionType and starts as Setting.
     */
    private var permissionType: HealthConnectPermissionType = HealthConnectPermissionType.Setting
    private lateinit var permissionLauncher: ActivityResultLauncher<Set<String>>
    /**
     * Stays null until the first launch from onContentAttached. While it is null, every denial
     * goes to onFailure.
     */
    private var lastRequestTime: Long? = null
    /**
     * With a launch at t=1000, a denial at t=1300 gives 300 < 400 and shows the settings prompts.
     * A denial at t=1500 gives 500 and calls onFailure.
     */
    private val resultDelayMillis = 400L
    /**
     * Stays null until onViewCreated runs. Until then, onFailure and bindPermissionType reach no
     * views.
     */
    private var contentSheet: BaseBottomSheetFragment<BottomSheetDialogBiometricIdBinding>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val onSuccess = {
            callback?.onSuccess(this)
        }
        // bindPermissionType returns Unit, which is non-null, so the elvis branch runs only when
        // takeIf yields null.
        val onFailure = {
            // A failure that arrives right after the request shows the settings prompt instead
            lastRequestTime
                ?.takeIf { System.currentTimeMillis() - it < resultDelayMillis }
                ?.run {
                    // Brings back the layout that was hidden when the request launched.
                    contentSheet?.childBinding?.rootLayout?.visibility = View.VISIBLE
                    bindPermissionType(this@RequestHealthConnectBottomSheetFragment, HealthConnectPermissionType.Setting)
                }
                ?: callback?.onFailure(this@RequestHealthConnectBottomSheetFragment)
        }
        // From Android 14 Health Connect is part of the platform, so no provider package is
        // passed. Older versions name the provider app's package.
        val contract = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            PermissionController.createRequestPermissionResultContract()
        } else {
            PermissionController.createRequestPermissionResultContract("com.google.android.apps.healthdata")
        }

        // Result launchers must be registered before the fragment starts, hence onCreate. A
        // partial grant fails the containsAll check and counts as a failure.
        permissionLauncher = registerForActivityResult(contract) { grantedPermissions ->
            if (grantedPermissions.containsAll(HealthConnectHelper.permissions)) {
                onSuccess()
            } else {
                onFailure()
            }
        }
    }
    override fun onResume() {
        super.onResume()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener is set before show(), so onContentAttached is in place before the sheet's
        // content attaches.
        val contentSheet  = BaseBottomSheetFragment<BottomSheetDialogBiometricIdBinding>()
        contentSheet.configure(BottomSheetDialogBiometricIdBinding.inflate(layoutInflater))
        this.contentSheet = contentSheet
        contentSheet.listener = object : BaseBottomSheetFragment.BottomSheetListener<BottomSheetDialogBiometricIdBinding> {
            override fun onContentAttached(binding: BottomSheetDialogBiometricIdBinding, containerView: FrameLayout) {
                // lifecycleScope cancels this check if the fragment is destroyed first.
                lifecycleScope.launch {
                    val ok = HealthConnectHelper.isAvailable(requireContext())
                    if (ok) {
                        // The sheet layout stays hidden while the system permission screen is up.
                        // lastRequestTime is stamped right after launch() so the denial window
                        // counts from here.
                        this@RequestHealthConnectBottomSheetFragment.contentSheet?.childBinding?.rootLayout?.visibility = View.GONE
                        permissionLauncher.launch(HealthConnectHelper.permissions)
                        lastRequestTime = System.currentTimeMillis()
                    } else {
                        bindPermissionType(this@RequestHealthConnectBottomSheetFragment, permissionType = HealthConnectPermissionType.Download)
                    }
                }
            }

            override fun onSheetClosed() {
                dismiss()
            }
        }
        // This dialog's own layout is empty and all visible content lives in the sheet. Closing
        // the sheet dismisses this dialog, and dismissing this dialog takes its child sheet along.
        contentSheet.show(childFragmentManager, "BaseBottomSheetFragment")
    }

    companion object {
        /**
         * Sets the mode, then fills texts and click handlers only if the sheet binding exists.
         * Each call replaces the previous listeners, so rebinding changes what the buttons do.
         */
        fun bindPermissionType(
            fragment: RequestHealthConnectBottomSheetFragment,
            permissionType: HealthConnectPermissionType
        ) {
            fragment.permissionType = permissionType
            fragment.contentSheet?.childBinding?.let { binding ->
                val (baseKey, contentKey, actionKey, okayKey) = when (permissionType) {
                    HealthConnectPermissionType.Setting -> listOf(
                        "health_connect_setting_title",
                        "health_connect_setting_content",
                        "health_connect_setting_enable",
                        "health_connect_setting_maybe_later"
                    )
                    HealthConnectPermissionType.Download -> listOf(
                        "health_connect_download_title",
                        "health_connect_download_content",
                        "health_connect_download_enable",
                        "health_connect_download_maybe_later"
                    )
                }
                binding.apply {
                    vTvEnable.setTranslatedText(actionKey, null)
                    vTextViewContent.setTranslatedText(contentKey, null)
                    vBtnMaybeLater.setTranslatedText(okayKey, null)
                    vTextViewTitle.setTranslatedText(baseKey, null)
                    // The icon is hidden in both modes but still takes up its space in the layout.
                    iconImage.visibility = View.INVISIBLE
                    vTvEnable.setOnClickListener {
                        when (permissionType) {
                            // Download mode retries the same permission request through the
                            // launcher registered in onCreate.
                            HealthConnectPermissionType.Download -> {
                                fragment.permissionLauncher.launch(
                                    HealthConnectHelper.permissions
                                )
                            }
                            // In Setting mode the action button only closes the dialog.
                            HealthConnectPermissionType.Setting -> {
                                fragment.dismiss()
                            }
                        }
                    }
                    vBtnMaybeLater.setOnClickListener {
                        fragment.dismiss()
                    }
                }
            }
        }
    }
}
