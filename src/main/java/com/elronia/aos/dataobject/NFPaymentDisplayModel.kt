/*
 * Defines the kinds of payment display item: two label kinds, card and mobile entries, and a
 * single unknown object, each made Parcelable by @Parcelize. isSameItem tells whether two items
 * stand for the same entry. It is a looser test than data-class equality: entries match on id
 * alone, labels on their text.
 */
package com.elronia.aos.dataobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class NFPaymentDisplayModel : Parcelable {
    /**
     * Every override returns false when other is a different subclass, so items of different kinds
     * never match.
     */
    abstract fun isSameItem(other: NFPaymentDisplayModel): Boolean

    @Parcelize
    data class NFPaymentHeader(val headerName: String) : NFPaymentDisplayModel() {
        /**
         * Headers have no id, so the name serves as their identity.
         */
        override fun isSameItem(other: NFPaymentDisplayModel): Boolean {
            if (other is NFPaymentHeader) {
                return other.headerName == headerName
            }
            return false
        }
    }

    @Parcelize
    data class NFPaymentSubHeader(val subHeaderName: String) : NFPaymentDisplayModel() {
        override fun isSameItem(other: NFPaymentDisplayModel): Boolean {
            if (other is NFPaymentSubHeader) {
                return other.subHeaderName == subHeaderName
            }
            return false
        }
    }

    @Parcelize
    data class NFCreditCardDisplayModel(
            val nfPaymentValue: String,
            val nfPaymentId: Int,
            val nfPaymentLabel: String,
            val nfPaymentIcon: String
    ) : NFPaymentDisplayModel() {
        /**
         * Matches on nfPaymentId only, so a card whose label, value or icon changed still counts
         * as the same item even though equals would differ.
         */
        override fun isSameItem(other: NFPaymentDisplayModel): Boolean {
            if (other is NFCreditCardDisplayModel) {
                return other.nfPaymentId == nfPaymentId
            }
            return false
        }

        // Lists the id first, unlike the constructor order.
        override fun toString(): String =
            "NFCreditCardDisplayModel(nfPaymentId=$nfPaymentId, nfPaymentValue=$nfPaymentValue, nfPaymentLabel=$nfPaymentLabel, nfPaymentIcon=$nfPaymentIcon)"
    }

    @Parcelize
    data class NFMobilePaymentDisplayModel(
            val nfPaymentValue: String,
            val nfPaymentId: Int,
            val nfPaymentLabel: String,
            val nfPaymentIcon: String
    ) : NFPaymentDisplayModel() {
        /**
         * Same id-only rule as cards, but the type check means a mobile entry never matches a card
         * entry with an equal id.
         */
        override fun isSameItem(other: NFPaymentDisplayModel): Boolean {
            if (other is NFMobilePaymentDisplayModel) {
                return other.nfPaymentId == nfPaymentId
            }
            return false
        }

        // Lists the id first, unlike the constructor order.
        override fun toString(): String =
            "NFMobilePaymentDisplayModel(nfPaymentId=$nfPaymentId, nfPaymentValue=$nfPaymentValue, nfPaymentLabel=$nfPaymentLabel, nfPaymentIcon=$nfPaymentIcon)"
    }

    @Parcelize
    object UnknownMethod : NFPaymentDisplayModel() {
        /**
         * UnknownMethod is a single object, so any two unknown items match.
         */
        override fun isSameItem(other: NFPaymentDisplayModel): Boolean {
            return other is UnknownMethod
        }
    }
}
