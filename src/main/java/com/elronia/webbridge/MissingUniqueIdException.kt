package com.elronia.webbridge

import android.webkit.WebMessage

/**
 * `uid` 가 누락된 [WebMessage] 를 받으면 던져지는 예외입니다.
 */
class MissingUniqueIdException(
    message: WebMessage?
) : BridgeException("missing `uid` in request: $message", null)
