package com.elronia.aos.dataobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The envelope of a REST v2 response (as in MallsModel): request id, time, duration and the
 * payload of type T.
 */
@Keep
open class BaseV2ResultModel<T>(
    @SerializedName("req_id")
    val reqId: String?,
    @SerializedName("req_time")
    val reqTime: Long?,
    @SerializedName("duration")
    val duration: Long?,
    @SerializedName("data")
    val data: T?
)
