package com.elronia.aos.ui.uploadreceipt

import com.elronia.aos.R
import com.elronia.aos.extension.replaceFragment

import java.io.File

class PaymentListCallback(private val receiptPhoto: File?, private val fragment: TutorialFragment): ((List<Any?>) -> Unit) {

    override fun invoke(paymentMethodList: List<Any?>) {
        val paymentFragment = SelectPaymentFragment.newInstance(receiptPhoto, paymentMethodList, false)
        // When y() returns null, the payment list is dropped and no screen is shown.
        fragment.y()?.let { activity ->
            activity.replaceFragment(R.id.flContent, paymentFragment, fragment.D(), true, 8)
        }
    }

}
