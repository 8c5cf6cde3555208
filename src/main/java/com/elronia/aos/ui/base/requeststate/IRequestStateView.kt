package com.elronia.aos.ui.base.requeststate

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.elronia.aos.model.ErrorEntity
import com.elronia.aos.repository.base.BaseStatusRepository

interface IRequestStateView {

    /**
     * The default onError ignores both arguments and returns true, so a caller that passes no
     * handler always gets true back.
     */
    suspend fun executeRequest(
        errorEntity: ErrorEntity,
        repository: BaseStatusRepository,
        operation: Operation<*>,
        shouldShowLoading: Boolean,
        onFinished: () -> Unit,
        onSuccess: (response: ApolloResponse<out Operation.Data>, isInternetConnected: Boolean) -> Unit,
        onError: (apolloResponse: ApolloResponse<out Operation.Data>?, isInternetConnected: Boolean) -> Boolean = { _: ApolloResponse<out Operation.Data>?, _: Boolean -> true }
    )

    fun dismissRequestState()

    /**
     * Navigate to maintenance screen.
     */
    fun showErrorMessage(statusMessage: String)

    /**
     * The base fragments below forward this only when the host activity is a
     * BaseRequestStateActivity.
     */
    fun setRequestInProgress(requestName: String, inProgress: Boolean)
}
