/*
 * Response envelope that types BaseV2ResultModel's payload as WhatsAppStickerData and passes the
 * constructor arguments straight through.
 */
package com.elronia.aos.dataobject

import androidx.annotation.Keep

@Keep
class WhatsAppStickerModel(
    reqId: String?,
    reqTime: Long?,
    duration: Long?,
    data: WhatsAppStickerData?
) : BaseV2ResultModel<WhatsAppStickerData>(reqId, reqTime, duration, data)
