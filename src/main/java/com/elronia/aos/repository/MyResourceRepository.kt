/*
 * Turns the callback-style GraphQL call getSilently into a suspend function that returns the my
 * part of GetMyResourceQuery.
 */
package com.elronia.aos.repository

import androidx.lifecycle.LifecycleCoroutineScope
import com.elronia.aos.repository.base.BaseStatusRepository
import com.elronia.aos.repository.base.ErrorCodeException
import com.elronia.aos.ui.base.requeststate.IRequestStateView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import zenvera.elronia.apollo.graphql.GetMyResourceQuery

class MyResourceRepository(scope: LifecycleCoroutineScope, view: IRequestStateView) :
    BaseStatusRepository(scope, view) {

    /**
     * The coroutine resumes only from onComplete; when the result or its my field is null,
     * ErrorCodeException OS999 is thrown inside the callback instead of resuming.
     */
    suspend fun fetchMyResource() = suspendCoroutine<GetMyResourceQuery.My> { cont ->
        getSilently(GetMyResourceQuery(),
            onComplete = {
                val my = it?.my ?: throw ErrorCodeException("OS999")
                cont.resume(my)
            })
    }
}
