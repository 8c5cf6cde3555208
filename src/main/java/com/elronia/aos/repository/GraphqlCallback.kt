package com.elronia.aos.repository

/**
 * The completion callback of BaseStatusRepository.getSilently / getWithLoading for an operation
 * whose data is D; null when the response carries no data.
 */
typealias GraphqlCallback<D> = suspend (data: D?) -> Unit
