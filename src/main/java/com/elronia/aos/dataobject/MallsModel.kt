/*
 * Gson-parsed malls response with the same nullable request metadata fields as the tenant
 * response, wrapping a nullable MallItemData list.
 */
package com.elronia.aos.dataobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MallsModel(
    @SerializedName("req_id")
    val reqId: String?,
    @SerializedName("req_time")
    val reqTime: Long?,
    @SerializedName("duration")
    val duration: Long?,
    @SerializedName("data")
    val data: List<MallItemData>?
)
