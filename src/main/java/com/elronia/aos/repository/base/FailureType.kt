/*
 * Categories of request failure, passed in when building a Result.Failure.
 */
package com.elronia.aos.repository.base

enum class FailureType {
    UNKNOWN,
    EXCEPTION,
    UNKNOWN_STATUS_CODE,
    BACKEND_ERROR_CODE
}
