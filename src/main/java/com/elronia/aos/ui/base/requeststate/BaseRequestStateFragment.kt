/*
 * Base fragment that hands request execution, dismissal, error display and in-progress tracking to
 * its host activity, in the same way for each call. The activity is cast to the interface or class
 * that call needs, and the call is skipped when the cast fails or the fragment is detached. On
 * every resume it registers a fresh SystemUiVisibilityWatcher on the window's decor view, tying
 * the watcher to this fragment while it is in front. It also exposes the host's shared repository.
 */
package com.elronia.aos.ui.base.requeststate

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.elronia.aos.MaintenanceActivity
import com.elronia.aos.model.ErrorEntity
import com.elronia.aos.repository.FragmentSharedRepository
import com.elronia.aos.repository.base.BaseStatusRepository
import com.elronia.aos.repository.base.Result
import com.elronia.aos.ui.base.BaseFragmentActivity

/**
 * Base fragment for request screens.
 */
open class BaseRequestStateFragment : Fragment, IRequestStateView {

    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    override fun onResume() {
        super.onResume()
        activity?.window?.run { }
        activity?.window?.decorView?.setOnSystemUiVisibilityChangeListener(
            SystemUiVisibilityWatcher(this)
        )
    }

    final override suspend fun executeRequest(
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

    /**
     * Null when the fragment is detached or its host is not a BaseFragmentActivity, so callers
     * must handle a missing repository.
     */
    fun getSharedRepository(): FragmentSharedRepository? =
        (activity as? BaseFragmentActivity)?.sharedRepository

}
