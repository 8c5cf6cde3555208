package com.elronia.aos.apollo

import com.apollographql.apollo3.ApolloClient
import okhttp3.OkHttpClient

/**
 * Holds the process-wide GraphQL client and the OkHttp client under it. ElroNiaApplication sets
 * both at start, httpClient first; other clients (the web socket one, the translation download)
 * reuse httpClient.
 */
object ElroNiaApolloClient {
    lateinit var httpClient: OkHttpClient

    @get:JvmName("instance")
    lateinit var instance: ApolloClient

    fun getInstance(): ApolloClient = instance
}
