package com.elronia.aos.ui.uploadreceipt

import com.elronia.aos.R
import com.elronia.aos.extension.replaceFragment
import java.io.File

internal class SwitchSelectPaymentCallback(
    private val receiptPhoto: File?,
    private val fragment: UploadReceiptSuccessFragment
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        // Unchecked cast: a null or non-List input throws ClassCastException.
        val list = input as List<*>
        val selectPaymentFragment = SelectPaymentFragment.newInstance(receiptPhoto, list, false)
        // Opens SelectPaymentFragment in this fragment's child container, on the back stack so
        // back returns here.
        fragment.activity?.replaceFragment(containerId = R.id.fragment_container_view, fragment = selectPaymentFragment, fragmentManager = fragment.childFragmentManager, addToBackStack = true)
    }
}
