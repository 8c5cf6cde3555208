package com.elronia.aos.ui.uploadreceipt

import com.elronia.aos.dataobject.NFPaymentDisplayModel

import com.elronia.aos.R
import com.elronia.aos.extension.replaceFragment
import java.io.File

internal class SwitchSelectPaymentCallback(
    private val receiptPhoto: File?,
    private val fragment: UploadReceiptSuccessFragment
) : (List<NFPaymentDisplayModel>) -> Unit {
    override fun invoke(list: List<NFPaymentDisplayModel>) {
        val selectPaymentFragment = SelectPaymentFragment.newInstance(receiptPhoto, list, false)
        // Opens SelectPaymentFragment in this fragment's child container, on the back stack so
        // back returns here.
        fragment.activity?.replaceFragment(R.id.fragment_container_view, fragment = selectPaymentFragment, fragmentManager = fragment.childFragmentManager, addToBackStack = true)
    }
}
