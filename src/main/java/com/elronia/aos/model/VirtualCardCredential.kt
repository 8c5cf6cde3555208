/*
 * Holds card credential fields as plain strings; Gson reads the JSON key partnumberFriendlyName
 * into partNumberFriendlyName.
 */
package com.elronia.aos.model

import com.google.gson.annotations.SerializedName

data class VirtualCardCredential(
    val id: String,
    val partNumber: String,
    @SerializedName("partnumberFriendlyName")
    val partNumberFriendlyName: String,
    val cardNumber: String,
    val status: String,
    val credentialType: String
)
