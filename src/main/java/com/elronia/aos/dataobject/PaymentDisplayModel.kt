/*
 * Sealed hierarchy of payment list rows: group titles, titles, and payment modes that each carry a
 * link, a name and an optional icon. Every class inherits Serializable from the root.
 */
package com.elronia.aos.dataobject

import java.io.Serializable

sealed class PaymentDisplayModel : Serializable {

    data class PaymentGroupTitleDisplayModel(
        val groupTitle: String
    )  : PaymentDisplayModel()

    data class PaymentTitleDisplayModel(
        val title: String
    ) : PaymentDisplayModel()

    /**
     * This second sealed level lets a `when` match any payment mode as one case, apart from the
     * title rows. It also makes an exhaustive `when` over modes fail to compile until a newly
     * added mode is handled.
     */
    sealed class PaymentMode : PaymentDisplayModel() {
        data class CardPaymentDisplayModel(
            val paymentLink: String,
            val paymentName: String,
            val paymentIcon: Int?
        ) : PaymentMode(), Serializable

        data class MobilePaymentDisplayModel(
            val paymentLink: String,
            val paymentName: String,
            val paymentIcon: Int?
        ) : PaymentMode(), Serializable

        data class OctopusPaymentDisplayModel(
            val paymentLink: String,
            val paymentName: String,
            val paymentIcon: Int?
        ) : PaymentMode(), Serializable
    }

}
