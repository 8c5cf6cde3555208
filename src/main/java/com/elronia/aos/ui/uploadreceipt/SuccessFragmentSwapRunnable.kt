/*
 * Replaces the transaction detail screen with the upload success screen. A single transaction adds
 * the success fragment to the same container and removes the current one, so both changes are
 * committed together.
 */
package com.elronia.aos.ui.uploadreceipt

class SuccessFragmentSwapRunnable constructor(
    val fragment: TransactionDetailFragment
) : Runnable {

    override fun run() {
        val targetFragment = UploadReceiptSuccessFragment()
        fragment.context?.also { targetFragment.onAttach(it) }
        fragment.parentFragmentManager.beginTransaction()
            // Enter and exit animation resources
            .setCustomAnimations(2130772021, 2130772020, 0, 0)
            .add(
                fragment.id,
                targetFragment, "UploadReceiptSuccessFragment"
            )
            .remove(fragment)
            .commit()
    }

}
