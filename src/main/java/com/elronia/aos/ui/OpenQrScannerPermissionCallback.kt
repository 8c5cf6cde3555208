package com.elronia.aos.ui

/**
 * Both outcomes call w0(false, false); only a grant goes on to run proceedAction.
 */
class OpenQrScannerPermissionCallback(val proceedAction: () -> Unit) :
    RequestPermissionsBottomSheetFragment.RequestPermissionsCallback {

    override fun onPermissionGranted(bottomSheet: RequestPermissionsBottomSheetFragment) {
        bottomSheet.w0(false, false)
        proceedAction()
    }

    override fun onPermissionDenied(bottomSheet: RequestPermissionsBottomSheetFragment) {
        bottomSheet.w0(false, false)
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
