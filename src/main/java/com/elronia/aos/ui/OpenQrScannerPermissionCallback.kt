package com.elronia.aos.ui

/**
 * Both outcomes dismiss the sheet; only a grant goes on to run proceedAction.
 */
class OpenQrScannerPermissionCallback(val proceedAction: () -> Unit) :
    RequestPermissionsBottomSheetFragment.RequestPermissionsCallback {

    override fun onPermissionGranted(bottomSheet: RequestPermissionsBottomSheetFragment) {
        bottomSheet.dismiss()
        proceedAction()
    }

    override fun onPermissionDenied(bottomSheet: RequestPermissionsBottomSheetFragment) {
        bottomSheet.dismiss()
    }

    /**
     * The per-permission result map is ignored here.
     */
    override fun onPermissionResult(
        bottomSheet: RequestPermissionsBottomSheetFragment,
        requestResults: Map<String, Boolean>
    ) {
    }
}
