/*
 * Outcome of a request: Success carries Apollo operation data, Failure carries a type, message and
 * request id, and Intercept carries nothing.
 */
package com.elronia.aos.repository.base

import com.apollographql.apollo3.api.Operation

sealed class Result {
    class Success(val data: Operation.Data?): Result()
    class Failure(failureType: FailureType, val message: String, val requestId: String): Result()
    class Intercept: Result()
}
