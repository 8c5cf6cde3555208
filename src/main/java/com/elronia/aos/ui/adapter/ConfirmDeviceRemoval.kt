/*
 * Suspends the caller until the user answers a removal prompt for one device, then asks the
 * adapter's listener to remove that device only if the prompt resumed with true.
 */
package com.elronia.aos.ui.adapter

import com.elronia.aos.model.NfDeviceItem
import com.elronia.aos.ui.RequestBottomSheetContent
import com.elronia.aos.ui.RequestBottomSheetFragment

import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun NfDeviceItemAdapter.confirmDeviceRemoval(item: NfDeviceItem) {
    // The coroutine waits here until the popup callback resumes it; if the coroutine is cancelled
    // first, this call throws and nothing is removed.
    val isConfirmed = suspendCancellableCoroutine<Boolean> { continuation ->
        val confirmContent = RequestBottomSheetContent(
            null,
            "vms_confirm_delete",
            "",
            "vms_delete_device",
            "vms_close",
        )

        val confirmPopup = RequestBottomSheetFragment(confirmContent, ConfirmPopupCallback(continuation))

        confirmPopup.show(fragmentManager,"RequestBottomSheetFragment")
    }

    if (isConfirmed) listener.removeDevice(item, activity)
}
