package com.elronia.aos.apollo

import android.content.ContextWrapper
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import zenvera.elronia.apollo.graphql.GetPhoneRegionsQuery

class RequestHeadersTest {
    @Test
    fun everyGraphQLRequestCarriesTheTraceIdThatTheRepositoryReads() {
        val interceptor = RequestIdInterceptor(ContextWrapper(null))
        val sent = mutableListOf<ApolloRequest<*>>()
        val chain = object : ApolloInterceptorChain {
            override fun <D : Operation.Data> proceed(request: ApolloRequest<D>): Flow<ApolloResponse<D>> {
                sent.add(request)
                return emptyFlow()
            }
        }

        interceptor.intercept(ApolloRequest.Builder(GetPhoneRegionsQuery()).build(), chain)
        interceptor.intercept(ApolloRequest.Builder(GetPhoneRegionsQuery()).build(), chain)

        val traceId = interceptor.headers.get("x-b3-traceid") as String?
        assertTrue(traceId!!.matches(Regex("[0-9a-f]{32}")))
        sent.forEach { request ->
            assertEquals(listOf(traceId), request.httpHeaders!!.filter { it.name == "x-b3-traceid" }.map { it.value })
        }
    }

    @Test
    fun imageRequestsReplaceTheUserAgent() {
        val request = send(
            GlideRequestInterceptor(),
            Request.Builder().url("https://img.example/a.png").header("user-agent", "okhttp").build()
        )

        assertEquals(listOf(GlideRequestInterceptor.USER_AGENT), request.headers("user-agent"))
    }

    companion object {
        /** Runs [interceptor] in an OkHttp chain whose last link answers 204 and keeps the request. */
        fun send(interceptor: Interceptor, request: Request): Request {
            var seen: Request? = null
            OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor { chain ->
                    seen = chain.request()
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(204).message("No Content").body("".toResponseBody()).build()
                }
                .build()
                .newCall(request).execute().close()
            return seen!!
        }
    }
}
