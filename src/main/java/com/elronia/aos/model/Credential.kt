/*
 * Immutable value holding one credential's identifiers, status, type and card number.
 */
package com.elronia.aos.model

data class Credential(val id : Long, val partNumber : String, val partnumberFriendlyName : String,
                      val status : String, val credentialType : String, val cardNumber : String)
