/*
 * Serializable merchant entry that pairs a merchant with its mall.
 */
package com.elronia.aos.ui

import java.io.Serializable

data class DisplayMerchant(
    val id: String,
    val name: String,
    val mallId: String,
    val mallName: String,
): Serializable
