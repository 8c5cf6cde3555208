/*
 * Enumerates two photo kinds, a receipt photo and a payment photo.
 */
package com.elronia.aos.ui.uploadreceipt

enum class ReceiptPhotoType {
    RECEIPT,
    PAYMENT
}
