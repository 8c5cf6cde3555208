/*
 * Types BaseV2ResultModel's payload as MeData, forwarding request id, time, duration and data
 * unchanged.
 */
package com.elronia.aos.dataobject

import androidx.annotation.Keep

@Keep
class MeModel : BaseV2ResultModel<MeData> {

    constructor(
        reqId: String?,
        reqTime: Long?,
        duration: Long?,
        data: MeData?
    ) : super(
        reqId,
        reqTime,
        duration,
        data
    )
}
