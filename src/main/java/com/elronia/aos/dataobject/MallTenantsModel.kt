/*
 * Gson-parsed tenant list response pairing request metadata with MallTenantData entries; every
 * field is nullable, including the list itself.
 */
package com.elronia.aos.dataobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MallTenantsModel(
    @SerializedName("req_id")
    val reqId : String?,
    @SerializedName("req_time")
    val reqTime: Long?,
    @SerializedName("duration")
    val duration: Long?,
    @SerializedName("data")
    val data: List<MallTenantData>?
)
