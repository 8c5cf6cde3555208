/*
 * Reacts to the camera permission prompt. Either outcome closes the prompt, and only acceptance
 * goes on to start the scanner through the host.
 */
package com.elronia.aos.ui

internal class CameraPermissionCallback(val fragment: GetPhotoBottomSheet) :
  RequestPermissionsBottomSheetFragment.RequestPermissionsCallback {
  override fun onPermissionDenied(bottomSheet: RequestPermissionsBottomSheetFragment) {
    bottomSheet.dismiss()
  }

  override fun onPermissionGranted(bottomSheet: RequestPermissionsBottomSheetFragment) {
    bottomSheet.dismiss()
    // 4: open the scanner with the camera
    fragment.launchScan(4)
  }

  /**
   * Individual permission results are ignored; only accept or cancel has an effect.
   */
  override fun onPermissionResult(
    bottomSheet: RequestPermissionsBottomSheetFragment,
    requestResults: Map<String, Boolean>
  ) {
  }
}
