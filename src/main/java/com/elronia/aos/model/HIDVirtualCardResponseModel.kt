/*
 * Describes one device record: its status, platform, hardware and capability strings, and its
 * credentials. Gson reads credentials from the JSON key in SerializedName, not from the property
 * name. The other properties map by their own names under Gson's default naming, and only
 * deviceType and model are nullable.
 */
package com.elronia.aos.model

import com.google.gson.annotations.SerializedName

data class HIDVirtualCardResponseModel(
    val id: String,
    val status: String,
    val osVersion: String,
    val secureElementType: String,
    val deviceType: String?,
    val manufacturer: String,
    val model: String?,
    val applicationVersion: String,
    val simOperator: String,
    val bluetoothCapability: String,
    val nfcCapability: String,
    val hceCapability: String,
    val platform: String,
    val label: String,
    @SerializedName("urn:hid:scim:api:ma:2.2:Credential")
    val credentials: List<VirtualCardCredential>
)
