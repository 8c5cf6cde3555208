/*
 * Holds the name, id and selection state of one merchant row.
 */
package com.elronia.aos.ui.uploadreceipt.entity

data class MerchantDisplayableModel(
    val merchantName: String,
    val merchantId: String,
    val isSelected: Boolean = false
)
