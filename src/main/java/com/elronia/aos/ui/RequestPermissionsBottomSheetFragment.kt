package com.elronia.aos.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.elronia.aos.R
import com.elronia.aos.databinding.BottomSheetDialogBiometricIdBinding
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.ui.base.BaseDialogFragment
import com.elronia.aos.util.language.Language

/**
 * A dialog fragment that asks for runtime permissions through a bottom sheet.
 * Its texts depend on the result of [canRequestPermissions].
 */
open class RequestPermissionsBottomSheetFragment(
    contentText: RequestPermissionsBottomSheetContent? = null,
    permissions: Array<String>? = null,
    val callback: RequestPermissionsCallback? = null,
) : BaseDialogFragment(2131558502) {

    // Define a companion object to hold shared constants
    companion object {
        /**
         * JvmField exposes the array as a static field, so Java callers read it without a
         * companion accessor.
         */
        @JvmField
        val CAMERA_PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
        )
    }

    // Text keys for the sheet's elements.
    var content = contentText

    // Array of permissions to be requested.
    var permissions = permissions

    // Permission launcher for handling results
    lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val permissionsContract = ActivityResultContracts.RequestMultiplePermissions()
        // Each result map has one entry per requested permission, holding whether it was granted.
        permissionLauncher = registerForActivityResult(permissionsContract, ActivityResultCallback<Map<String, Boolean>> { result ->
            val allGranted = result.all { entry -> entry.value }
            // For a non-empty map this is the opposite of allGranted. An empty map gives
            // allGranted true and anyDenied false, so it counts as granted.
            val anyDenied = result.any { entry -> !entry.value }

            // Exactly one of the granted or denied callbacks runs. Example: {CAMERA=false} gives
            // onPermissionDenied.
            if (allGranted) {
                dismiss()
                callback?.onPermissionGranted(this)
            } else if (anyDenied) {
                dismiss()
                callback?.onPermissionDenied(this)
            }

            // Runs after the granted or denied callback for every result, including an empty one.
            callback?.onPermissionResult(this, result)
        })
    }

    /**
     * The override only runs the base step, which sets the fragment's called flag.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Checks the requested permissions against the camera permission state.
     * @return False if the camera permission is not granted and a rationale should be shown
     * for one of the requested permissions, true otherwise.
     */
    fun canRequestPermissions(): Boolean {
        // With no activity or no permissions there is nothing to check, so the normal request flow
        // is assumed.
        val activity = activity ?: return true
        val permissions = permissions ?: return true
        for (permission in permissions) {
            // The condition checks the camera grant state, whichever permission the loop is on.
            // When the camera is granted, the loop never returns false.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Builds the bottom sheet with its texts, icon and click listeners and shows it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (content == null) {
            // Restored by the fragment manager (no-arg constructor) without its content,
            // permissions and callback, the sheet closes itself.
            dismiss()
            return
        }
        val fragment = BaseBottomSheetFragment<BottomSheetDialogBiometricIdBinding>().apply { configure(
            childViewBinding = BottomSheetDialogBiometricIdBinding.inflate(this@RequestPermissionsBottomSheetFragment.layoutInflater),
        ) }.also { it.listener = (object : BaseBottomSheetFragment.BottomSheetListener<BottomSheetDialogBiometricIdBinding> {
            override fun onContentAttached(
                childViewBinding: BottomSheetDialogBiometricIdBinding,
                containerView: FrameLayout,
            ) {
                // Picks the request texts or the settings texts. A null content or a null key is
                // passed through to setTranslatedText as it is.
                if (canRequestPermissions()) {
                    with(Language) { childViewBinding.vTvEnable.setTranslatedText(content?.requestAllowBtnTextKey, null) }
                    with(Language) { childViewBinding.vBtnMaybeLater.setTranslatedText(content?.requestCancelBtnTextKey, null) }
                    with(Language) { childViewBinding.vTextViewTitle.setTranslatedText(content?.requestTitleTextKey, null) }
                    with(Language) { childViewBinding.vTextViewContent.setTranslatedText(content?.requestContentTextKey, null) }
                } else {
                    with(Language) { childViewBinding.vTvEnable.setTranslatedText(content?.settingAllowBtnTextKey, null) }
                    with(Language) { childViewBinding.vBtnMaybeLater.setTranslatedText(content?.settingCancelBtnTextKey, null) }
                    with(Language) { childViewBinding.vTextViewTitle.setTranslatedText(content?.settingTitleTextKey, null) }
                    with(Language) { childViewBinding.vTextViewContent.setTranslatedText(content?.settingContentTextKey, null) }
                }
                childViewBinding.iconImage.setImageResource(R.drawable.ic_camera)

                childViewBinding.vBtnMaybeLater.setOnClickListener {
                    dismiss()
                }

                // The check runs again on click, so the action follows the state at click time,
                // not the texts chosen when the sheet was shown.
                childViewBinding.vTvEnable.setOnClickListener {
                    if (canRequestPermissions()) {
                        // When permissions is null, nothing is launched and the sheet is
                        // dismissed. Otherwise the result callback dismisses it.
                        permissions?.let { permissionLauncher.launch(it) } ?: dismiss()
                    } else {
                        // Builds a "package:<packageName>" URI so the settings screen opens on
                        // this app's own details page. The sheet stays open on this path.
                        val appInfoUri = Uri.fromParts("package", requireContext().packageName, null)
                        val appInfoIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        appInfoIntent.setData(appInfoUri)
                        startActivity(appInfoIntent)
                    }
                }
            }

            override fun onSheetClosed() {
                // Also runs while the screen is torn down for a recreation, after its state is saved.
                dismissAllowingStateLoss()
            }
        }) }
        // Each show uses the same fixed tag.
        fragment.show(childFragmentManager, "BaseBottomSheetFragment")
    }

    /**
     * Interface for callbacks related to permission request results.
     */
    interface RequestPermissionsCallback {
        fun onPermissionGranted(requestPermissionsBottomSheetFragment: RequestPermissionsBottomSheetFragment)
        fun onPermissionDenied(requestPermissionsBottomSheetFragment: RequestPermissionsBottomSheetFragment)
        fun onPermissionResult(requestPermissionsBottomSheetFragment: RequestPermissionsBottomSheetFragment, result: Map<String, Boolean>)
    }
}
