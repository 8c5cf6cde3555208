package com.elronia.aos.apollo

import android.content.Context
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * Sends a B3 trace id with every GraphQL request. The id is made once per interceptor, so the id
 * that BaseStatusRepository reads from headers before a request is the one that request carries,
 * and the one shown with its error.
 */
class RequestIdInterceptor(context: Context) : ApolloInterceptor {
    val headers: Map<String, String> = mapOf(
        "x-b3-traceid" to UUID.randomUUID().toString().replace("-", "")
    )

    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain
    ): Flow<ApolloResponse<D>> {
        val builder = request.newBuilder()
        headers.forEach { (name, value) -> builder.addHttpHeader(name, value) }
        return chain.proceed(builder.build())
    }
}
