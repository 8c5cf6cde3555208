/*
 * Holds a Gson-serialized request body that bundles an issuance token and an application id with
 * SDK properties, device properties and identity positioning under fixed JSON keys.
 */
package com.selbevia.origo.provisioning.data.request

import com.google.gson.annotations.SerializedName

/**
 * Every field is a non-null var, so Kotlin requires all five values at construction, though
 * callers may reassign them afterwards.
 */
data class PositioningDataRequest (

    @SerializedName("issuanceToken")
    var issuanceToken: String,

    @SerializedName("applicationId")
    var applicationId: String,

    @SerializedName("origoSdkProperties")
    var origoSdkProperties: OrigoSdkProperties,

    @SerializedName("deviceProperties")
    var deviceProperties: DeviceProperties,

    @SerializedName("positioning")
    var positioning: IdentityPositioning
)
