package com.elronia.aos.ui.base.requeststate

import com.apollographql.apollo3.api.Operation
import com.elronia.aos.model.ErrorEntity
import com.elronia.aos.repository.base.BaseStatusRepository
import com.elronia.aos.repository.base.Result

interface IRequestStateView {

    /**
     * Shows the failure of a request. The retry runs the request again through the repository
     * (or overrideOnRetry when given) with the same callbacks.
     */
    suspend fun executeRequest(
        errorEntity: ErrorEntity,
        repository: BaseStatusRepository,
        operation: Operation<out Operation.Data>?,
        shouldShowLoading: Boolean,
        onFinished: (() -> Unit)?,
        onSuccess: (suspend (data: Operation.Data?) -> Unit)?,
        onError: (suspend (result: Result.Failure) -> Boolean)?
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
