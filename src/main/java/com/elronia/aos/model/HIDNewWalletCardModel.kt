/*
 * Holds an id and an IssuanceToken; both are nullable, so readers must null-check them before use.
 */
package com.elronia.aos.model

data class HIDNewWalletCardModel(
    val id: String?,
    val issuanceToken: IssuanceToken?
)
