package com.elronia.aos.ui.uploadreceipt

import com.elronia.aos.dataobject.NFPaymentDisplayModel

import com.elronia.aos.R
import com.elronia.aos.extension.replaceFragment

import java.io.File

class PaymentListCallback(private val receiptPhoto: File?, private val fragment: TutorialFragment): ((List<NFPaymentDisplayModel>) -> Unit) {

    override fun invoke(paymentMethodList: List<NFPaymentDisplayModel>) {
        val paymentFragment = SelectPaymentFragment.newInstance(receiptPhoto, paymentMethodList, false)
        // When there is no activity, the payment list is dropped and no screen is shown.
        fragment.activity?.let { activity ->
            activity.replaceFragment(R.id.flContent, paymentFragment, activity.supportFragmentManager, true)
        }
    }

}
