/*
 * Forwards request handling from a dialog to its host activity. Each IRequestStateView call is
 * passed to the activity when the activity implements that interface, and is dropped otherwise.
 * In-progress tracking is forwarded only when the host is a BaseRequestStateActivity. Error
 * messages open the maintenance screen from the host activity.
 */
package com.elronia.aos.ui.base.requeststate

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.elronia.aos.MaintenanceActivity
import com.elronia.aos.model.ErrorEntity
import com.elronia.aos.repository.base.BaseStatusRepository
import com.elronia.aos.repository.base.Result

open class BaseRequestStateDialogFragment(
    @LayoutRes layoutId: Int
) : DialogFragment(layoutId), IRequestStateView {

    /**
     * Returns without running anything, and so without calling any callback, when the dialog is
     * detached or its activity is not an IRequestStateView.
     */
    override suspend fun executeRequest(
        errorEntity: ErrorEntity,
        repository: BaseStatusRepository,
        operation: Operation<out Operation.Data>?,
        shouldShowLoading: Boolean,
        onFinished: (() -> Unit)?,
        onSuccess: (suspend (data: Operation.Data?) -> Unit)?,
        onError: (suspend (result: Result.Failure) -> Boolean)?
    ) {
        (activity as? IRequestStateView)?.executeRequest(
            errorEntity,
            repository,
            operation,
            shouldShowLoading,
            onFinished,
            onSuccess,
            onError
        )
    }

    final override fun dismissRequestState() {
        (activity as? IRequestStateView)?.dismissRequestState()
    }

    final override fun showErrorMessage(statusMessage: String) {
        activity?.let { MaintenanceActivity.startMaintenance(it, statusMessage) }
    }

    override fun setRequestInProgress(requestName: String, inProgress: Boolean) {
        (activity as? BaseRequestStateActivity)?.setRequestInProgress(requestName, inProgress)
    }
}
