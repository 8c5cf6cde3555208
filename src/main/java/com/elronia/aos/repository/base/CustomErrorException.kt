/*
 * Exception carrying a raw error response body, which toFallbackErrorCode parses as JSON.
 */
package com.elronia.aos.repository.base

import okhttp3.ResponseBody

class CustomErrorException(
        val result: ResponseBody?
): Exception()
