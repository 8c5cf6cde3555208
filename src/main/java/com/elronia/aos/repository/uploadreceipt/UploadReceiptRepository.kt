/*
 * Requests the payment content through getWithLoading and turns it into one flat list for a
 * payment picker, which is passed to onNext. The response holds groups of payment methods, and
 * each method becomes a display model labelled in the current language. Subheaders are inserted
 * before the first two groups when they are non-empty. A null response throws ErrorCodeException
 * "OS999" inside onComplete, so onNext is not reached.
 */
package com.elronia.aos.repository.uploadreceipt

import androidx.lifecycle.LifecycleCoroutineScope
import com.elronia.aos.dataobject.NFPaymentDisplayModel
import com.elronia.aos.repository.base.BaseStatusRepository
import com.elronia.aos.repository.base.ErrorCodeException
import com.elronia.aos.ui.base.requeststate.IRequestStateView
import com.elronia.aos.util.language.Language
import zenvera.elronia.apollo.graphql.GetPaymentContentQuery
import zenvera.elronia.apollo.graphql.type.PaymentType

class UploadReceiptRepository(
    scope: LifecycleCoroutineScope,
    view: IRequestStateView
) : BaseStatusRepository(scope, view) {

    fun fetchPaymentList(onNext: (List<NFPaymentDisplayModel>) -> Unit) {
        getWithLoading(
            request = GetPaymentContentQuery(),
            onComplete = { res ->
                val paymentMethods = (res ?: throw ErrorCodeException("OS999")).run {
                    // The outer map keeps group order, giving a nullable list of nullable lists.
                    // The group's paymentType picks the model type for every method in it, and
                    // types other than the two handled become UnknownMethod.
                    paymentMethodResp?.paymentMethodMap?.map { mapped ->
                        mapped?.paymentMethods?.map { paymentMethod ->
                            val label = when (Language.getLanguageTag()) {
                                "zh-CN" -> paymentMethod?.labelSc.orEmpty()
                                "zh-TW" -> paymentMethod?.labelTc.orEmpty()
                                else -> paymentMethod?.labelEn.orEmpty()
                            }

                            // A null or non-Int id gives 0. The model's first argument takes the
                            // method's value field, and its second takes this id.
                            val paymentValue = paymentMethod?.id as? Int ?: 0
                            val paymentId = paymentMethod?.value.orEmpty()
                            val paymentIcon = paymentMethod?.icon.orEmpty()

                            when (mapped.paymentType) {
                                PaymentType.CREDIT_CARD -> NFPaymentDisplayModel.NFCreditCardDisplayModel(paymentId, paymentValue, label, paymentIcon)
                                PaymentType.MOBILE_PAYMENT -> NFPaymentDisplayModel.NFMobilePaymentDisplayModel(paymentId, paymentValue, label, paymentIcon)
                                else -> NFPaymentDisplayModel.UnknownMethod
                            }
                        }
                    }
                }

                // outputList can insert NFPaymentDisplayModel.NFPaymentSubHeader
                val outputList = mutableListOf<NFPaymentDisplayModel>()
                paymentMethods?.forEachIndexed { index, list ->
                    when {
                        // Only indexes 0 and 1 can get a subheader. For groups [empty, [a, b],
                        // [c]] the output is [subtitle2, a, b, c], and the third group gets none.
                        index == 0 && !list.isNullOrEmpty() -> {
                            outputList.add(
                                NFPaymentDisplayModel.NFPaymentSubHeader(
                                    Language.translate(null, "upload_receipt_payment_subtitle1")
                                )
                            )
                        }
                        index == 1 && !list.isNullOrEmpty() -> {
                            outputList.add(
                                NFPaymentDisplayModel.NFPaymentSubHeader(
                                    Language.translate(null, "upload_receipt_payment_subtitle2")
                                )
                            )
                        }
                    }
                    // Null or empty groups add nothing, so they leave no trace in the output.
                    if (list?.isNotEmpty() == true) {
                        outputList.addAll(list)
                    }
                }
                return@getWithLoading onNext(outputList)
            }
        )
    }
}
