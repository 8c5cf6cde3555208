/*
 * Holds one mall row, its selection state, and its optional merchants.
 */
package com.elronia.aos.ui.uploadreceipt.entity

data class UploadReceiptMallDisplayableModel(
    val mallId: String,
    val mallName: String,
    val isSelected: Boolean,
    var merchantList: List<MerchantDisplayableModel>?
)
