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
        // Opens SelectPaymentFragment in place of this fragment in fl_step2 on its manager (the
        // activity's), on the back stack so back returns here.
        fragment.activity?.replaceFragment(R.id.fl_step2, fragment = selectPaymentFragment, fragmentManager = fragment.parentFragmentManager, addToBackStack = true)
    }
}
