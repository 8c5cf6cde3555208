/*
 * Serializable wallet reward detail with an untyped expiry value and merchants.
 */
package com.elronia.aos.ui

import java.io.Serializable

data class DisplayWalletRewardDetail(
    val title: String,
    val expiryTime: Any,
    val merchants: List<DisplayMerchant>,
    val description: String,
    val tncUrl: String,
): Serializable
