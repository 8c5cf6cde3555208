/*
 * When invoked, it asks the fragment to show its close-request bottom sheet.
 */
package com.elronia.aos.ui.uploadreceipt

class ShowCloseRequestAction(
    private val fragment: TransactionDetailFragment
): Function0<Unit>{

    override fun invoke() {
        fragment.showCloseRequestBottomSheet()
    }
}
