/*
 * Pairs an issuance token with its id; either value may be null.
 */
package com.elronia.aos.model

data class IssuanceToken(val id: String?, val token: String?)
