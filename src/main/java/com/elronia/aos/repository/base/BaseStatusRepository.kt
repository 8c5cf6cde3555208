/*
 * Wraps Apollo GraphQL queries and mutations in coroutines on a lifecycle scope. Each response
 * becomes a Result of Success, Failure or Intercept, and loading state and errors are reported to
 * an IRequestStateView. getWithLoading, getSilently and getInBackground launch on the IO
 * dispatcher into runRequest, which calls get and then switches to the main thread to run the
 * caller's onError or onComplete, falling back to the view's error handling. An HTTP 401 triggers
 * one token refresh and retry, with concurrent refreshes coordinated through a class-wide lock and
 * flags on UserDataManager. runOnWorker and runBatchJob give arbitrary blocks the same loading and
 * error reporting.
 */
package com.elronia.aos.repository.base

import androidx.lifecycle.LifecycleCoroutineScope
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.exception.ApolloHttpException
import com.elronia.aos.apollo.ElroNiaApolloClient
import com.elronia.aos.apollo.RequestIdInterceptor
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.model.ErrorEntity
import com.elronia.aos.ui.base.requeststate.IRequestStateView
import com.elronia.aos.util.EncryptedSharePreferenceUtil
import com.elronia.aos.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zenvera.elronia.apollo.graphql.LoginWithRefreshTokenMutation
import zenvera.elronia.apollo.graphql.type.LoginPlatformInput
import zenvera.elronia.apollo.graphql.type.RefreshTokenLoginInput

/**
 * Every coroutine started here is launched in lifecycleCoroutineScope, so it is cancelled together
 * with that lifecycle.
 */
open class BaseStatusRepository(
    val lifecycleCoroutineScope: LifecycleCoroutineScope,
    val iRequestStateView: IRequestStateView,
) {
    /**
     * Always starts as a first attempt, so a 401 may lead to at most one refresh-and-retry.
     */
    suspend fun get(request: Operation<*>, validEmptyResponseData: Boolean): Result =
        get(request, validEmptyResponseData, false)

    /**
     * Maps one network call to a Result: HTTP failures go to Failure or Intercept, GraphQL errors
     * to BACKEND_ERROR_CODE, and data to Success, with null data a Failure only when
     * validEmptyResponseData is true.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun get(request: Operation<*>, validEmptyResponseData: Boolean, isRetry: Boolean): Result {
        var requestId = ""
        val client = ElroNiaApolloClient.getInstance()
        // The last RequestIdInterceptor's trace id is used as request id
        for (interceptor in client.interceptors) {
            if (interceptor is RequestIdInterceptor) {
                // Stays empty when no RequestIdInterceptor is installed or the header is absent.
                requestId = interceptor.headers.get("x-b3-traceid") as String? ?: ""
            }
        }

        val response = try {
            when (request) {
                is Mutation<*> -> {
                    Logger.a("${request.name()} ----> Mutation $requestId")
                    // The unchecked casts are needed because the request arrives as Operation<*>;
                    // execute suspends until the response arrives.
                    client.mutation(request as Mutation<Mutation.Data>).execute()
                }

                is Query<*> -> {
                    Logger.a("${request.name()} ----> Query $requestId")
                    client.query(request as Query<Query.Data>).execute()
                }

                else -> throw IllegalArgumentException("Request should be Mutation or Query !!")
            }
        } catch (e: ApolloHttpException) {
            Logger.b("${request.name()} exception with status code: ${e.statusCode} $requestId")
            // The refresh mutation's own HTTP failure returns at once, so a 401 on the refresh
            // cannot start another refresh and no error UI is shown for it.
            if (request.name() == "LoginWithRefreshToken")
                return Result.Failure(FailureType.UNKNOWN, "", requestId)
            when (e.statusCode) {
                in 500..599 -> {
                    // For any 5xx the view shows only the request id in parentheses; returning
                    // Intercept tells runRequest the UI is already handled, so it just hides
                    // loading.
                    withContext(Dispatchers.Main) {
                        iRequestStateView.showErrorMessage("($requestId)")
                    }
                    return Result.Intercept()
                }

                // Example: a first call gets 401, the refresh succeeds, and the call reruns with
                // isRetry true; if it gets 401 again, no branch matches and it falls through to
                // UNKNOWN_STATUS_CODE with message "401". The retry always requires non-null data.
                401 -> if (!isRetry) {
                    val refreshAccessToken = refreshAccessToken()
                    return if (refreshAccessToken is Result.Success)
                        get(request, true, true)
                    else {
                        withContext(Dispatchers.Main) {
                            // The refresh failed, so the pending request state is dismissed and
                            // Intercept suppresses any further error UI.
                            iRequestStateView.dismissRequestState()
                        }
                        Result.Intercept()
                    }
                }
            }
            // Any other status, such as 404, becomes Failure(UNKNOWN_STATUS_CODE, "404").
            return Result.Failure(FailureType.UNKNOWN_STATUS_CODE, e.statusCode.toString(), requestId)
        } catch (e: Exception) {
            Logger.b("Exception error -> $e $requestId")
            // Covers network failures and the IllegalArgumentException thrown for operations that
            // are neither Mutation nor Query.
            return Result.Failure(FailureType.EXCEPTION, e.message ?: "", requestId)
        }

        // GraphQL errors take priority over any returned data; only the first error's message,
        // uppercased, becomes the code, e.g. "not_found" becomes "NOT_FOUND".
        if (response.hasErrors()) {
            val error = response.errors?.firstOrNull()
            val errorJson = error?.toString() ?: ""
            val errorCode = error?.message?.uppercase()
            Logger.b("Error response.hasErrors() -> $errorCode $requestId : $errorJson ")

            return Result.Failure(FailureType.BACKEND_ERROR_CODE, "${errorCode ?: ""}", requestId)
        }

        return when (response.data) {
            null -> {
                if (validEmptyResponseData)
                    Result.Failure(FailureType.UNKNOWN, "Response data is NULL", requestId)
                else {
                    Logger.a("${request.name()} Response -> ${response.data}")
                    Result.Success(response.data)
                }
            }

            else -> {
                Logger.a("${request.name()} Response -> ${response.data}")
                Result.Success(response.data)
            }
        }
    }

    /**
     * Always passes validEmptyResponseData true, so a success hands onComplete non-null data. The
     * cast widens the callback so runRequest can treat every operation type alike.
     */
    @Suppress("UNCHECKED_CAST")
    fun <D : Operation.Data> getWithLoading(
        request: Operation<D>,
        onError: (suspend (result: Result.Failure) -> Boolean)? = null,
        onComplete: (suspend (data: D?) -> Unit)?
    ) {
        lifecycleCoroutineScope.launch(Dispatchers.IO) {
            runRequest(true, request, true, onError, onComplete as (suspend (data: Operation.Data?) -> Unit)?)
        }
    }

    /**
     * Same as getWithLoading but never touches the loading indicator.
     */
    @Suppress("UNCHECKED_CAST")
    fun <D : Operation.Data> getSilently(
        request: Operation<D>,
        onError: (suspend (result: Result.Failure) -> Boolean)? = null,
        onComplete: (suspend (data: D?) -> Unit)?
    ) {
        lifecycleCoroutineScope.launch(Dispatchers.IO) {
            runRequest(false, request, true, onError, onComplete as (suspend (data: Operation.Data?) -> Unit)?)
        }
    }

    /**
     * Loading is shown before the call and hidden on every branch before any callback runs;
     * callbacks run on the main thread.
     */
    private suspend fun runRequest(
        isShowLoading: Boolean,
        request: Operation<out Operation.Data>,
        validEmptyResponseData: Boolean,
        onError: (suspend (result: Result.Failure) -> Boolean)?,
        onComplete: (suspend (data: Operation.Data?) -> Unit)?,
    ) {
        if (isShowLoading)
            controlLoadingVisibility(request.name(), true)

        when (val result = get(request, validEmptyResponseData)) {
            is Result.Failure -> {
                Logger.b("${request.name()} ----> Result.Failure ${result.message} ${result.requestId}")

                if (isShowLoading)
                    controlLoadingVisibility(request.name(), false)

                withContext(Dispatchers.Main) {
                    // onError returns true to mark the failure handled; a null handler or false
                    // falls back to showError, which passes both callbacks on so the view can
                    // rerun the request.
                    if (onError?.invoke(result) != true) {
                        showError(request, result.message, result.requestId, validEmptyResponseData, null, onError, onComplete)
                    }
                }
            }

            is Result.Success -> {
                Logger.a("${request.name()} ----> Result.Success ")
                val data = result.data

                if (isShowLoading)
                    controlLoadingVisibility(request.name(), false)

                withContext(Dispatchers.Main) {
                    try {
                        onComplete?.invoke(data)
                    } catch (e: ErrorCodeException) {
                        // onComplete may throw ErrorCodeException to route a code through the same
                        // error UI, with an empty request id.
                        showError(request, e.errorCode, "", validEmptyResponseData, null, onError, onComplete)
                    } catch (e: Exception) {
                        // Any other exception from onComplete is only logged and swallowed.
                        Logger.a("${request.name()} ----> un handled exception during onComplete")
                    }
                }
            }

            is Result.Intercept -> {
                // The error UI, if any, was already produced inside get.
                Logger.a("${request.name()} ----> Result.Intercept")
                if (isShowLoading)
                    controlLoadingVisibility(request.name(), false)
            }
        }
    }

    /**
     * The default name is built from the runtime class's simple name. No onError is passed, so a
     * failing block goes to showError with a retry.
     */
    fun runBatchJob(
        requestName: String = "batch-job-${this@BaseStatusRepository::class.java.simpleName}",
        block: suspend () -> Unit
    ) {
        runOnWorker(requestName = requestName, block = block)
    }

    /**
     * Hops to the main thread so it can be called from IO coroutines; the view tracks progress per
     * request name.
     */
    suspend fun controlLoadingVisibility(requestName: String, show: Boolean) {
        withContext(Dispatchers.Main) {
            iRequestStateView.setRequestInProgress(requestName, show)
        }
    }

    /**
     * Wraps the code and request id in an ErrorEntity and hands this repository, the request and
     * the callbacks to the view. Worker jobs pass a null request and supply overrideOnRetry
     * instead.
     */
    suspend fun showError(
        request: Operation<out Operation.Data>?,
        errorCode: String,
        requestId: String,
        validEmptyResponseData: Boolean,
        overrideOnRetry: (() -> Unit)?,
        onError: (suspend (result: Result.Failure) -> Boolean)?,
        onComplete: (suspend (data: Operation.Data?) -> Unit)?,
    ) {
        withContext(Dispatchers.Main) {
            iRequestStateView.executeRequest(
                ErrorEntity(errorCode, requestId),
                this@BaseStatusRepository,
                request,
                validEmptyResponseData,
                overrideOnRetry,
                onComplete,
                onError
            )
        }
    }

    /**
     * Unlike the other entry points, the caller chooses validEmptyResponseData and gets the Job
     * back, so it can cancel or join it.
     */
    fun getInBackground(
        request: Operation<out Operation.Data>,
        validEmptyResponseData: Boolean,
        onError: (suspend (result: Result.Failure) -> Boolean)?,
        onComplete: (suspend (data: Operation.Data?) -> Unit)?
    ): Job {
        return lifecycleCoroutineScope.launch(Dispatchers.IO) {
            runRequest(true, request, validEmptyResponseData, onError, onComplete)
        }
    }

    /**
     * Exchanges the stored refresh token for a new token pair. Only one caller runs the mutation;
     * concurrent callers wait and report its outcome.
     */
    protected suspend fun refreshAccessToken(): Result {
        val oldRefreshToken = EncryptedSharePreferenceUtil.sharedPreferences?.getString("REFRESH_TOKEN", "")
        Logger.b("refresh token in SP: [${if (oldRefreshToken.isNullOrEmpty()) "" else "***"}]")

        if (oldRefreshToken.isNullOrEmpty())
            return Result.Failure(FailureType.UNKNOWN, "refresh token not found", "")


        val loginInput = Optional.presentIfNotNull(RefreshTokenLoginInput(refreshToken = oldRefreshToken, platform = LoginPlatformInput.MOBILE))

        // Another refresh is running: wait for it and reuse its outcome
        val refreshRunning = synchronized(BaseStatusRepository::class.java) {
            // Test-and-set under the lock: the first caller reads false and sets the flag,
            // claiming the refresh; later callers read true.
            UserDataManager.profileLoaded.also { if (!it) UserDataManager.profileLoaded = true }
        }
        if (refreshRunning) {
            do {
                // Polls every 100 ms until the owning caller clears profileLoaded.
                delay(100)

            } while (UserDataManager.profileLoaded)
            // isDataLoading is true only when the owner stored new tokens.
            return if (UserDataManager.isDataLoading)
                Result.Success(null) else Result.Failure(FailureType.UNKNOWN, "refresh token fail", "")
        }

        // The refresh was claimed above, under the lock. Every exit path below clears profileLoaded
        // again.
        UserDataManager.isDataLoading = false
        // isDataLoading was reset just above, so waiters read failure unless this call succeeds.
        // Going through get makes HTTP errors return UNKNOWN at once and turns null data into a
        // Failure.
        val rr =
            get(LoginWithRefreshTokenMutation(loginInput), true)

        if (rr is Result.Failure) {
            UserDataManager.isDataLoading = false
            UserDataManager.profileLoaded = false
            return Result.Failure(FailureType.UNKNOWN, "refresh token fail", rr.requestId)
        } else if (rr is Result.Success) {
            val loginWithRefreshToken = (rr.data as LoginWithRefreshTokenMutation.Data?)?.loginWithRefreshToken
            val accessToken = loginWithRefreshToken?.accessToken
            val refreshToken = loginWithRefreshToken?.refreshToken

            if (!accessToken.isNullOrEmpty() && !refreshToken.isNullOrEmpty()) {
                // apply writes the new pair asynchronously; the next request's headers are built
                // elsewhere.
                EncryptedSharePreferenceUtil.sharedPreferences?.edit()?.let {
                    it.putString("ACCESS_TOKEN", accessToken)
                    it.putString("REFRESH_TOKEN", refreshToken)
                    it.apply()
                }

                SilentRequester.sendDailyCheckIn()

                Logger.a("new ACCESS_TOKEN acquired")
                Logger.a("new REFRESH_TOKEN acquired")
                // isDataLoading is set before profileLoaded is cleared, so a waiter leaving its
                // loop already reads success.
                UserDataManager.isDataLoading = true
                UserDataManager.profileLoaded = false
                return Result.Success(null)
            }
            UserDataManager.isDataLoading = false
            UserDataManager.profileLoaded = false
            return Result.Failure(FailureType.UNKNOWN, "one of token is empty", "")
        } else {
            // Reached when get returned Intercept.
            UserDataManager.isDataLoading = false
            UserDataManager.profileLoaded = false
            return Result.Failure(FailureType.UNKNOWN, "refresh token error", "")
        }
    }

    /**
     * Runs block on IO between show and hide of the loading indicator for requestName. Without
     * onError, an exception shows the generic error with a retry.
     */
    fun runOnWorker(
        onError: (suspend (result: Exception) -> Unit)? = null,
        requestName: String,
        block: suspend () -> Unit
    ): Job {
        return lifecycleCoroutineScope.launch(Dispatchers.IO) {
            controlLoadingVisibility(requestName, true)
            try {
                block()
            } catch (e: Exception) {
                Logger.a("job has exception -> $e")
                if (onError == null) {
                    // The retry launches a fresh runOnWorker job with the same arguments instead
                    // of resuming this one.
                    showError(
                        request = null,
                        "",
                        "",
                        true,
                        overrideOnRetry = { runOnWorker(onError = onError, block = block, requestName = requestName) },
                        onError = null,
                        onComplete = null
                    )
                } else {
                    onError.invoke(e)
                }
            }
            // Reached after success or a handled failure; it is skipped only if onError itself
            // throws.
            controlLoadingVisibility(requestName, false)
        }
    }
}
