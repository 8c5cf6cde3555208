/*
 * Fires GraphQL mutations in the background and discards their results, so callers never wait for
 * them or see failures. Each public helper reads the values it needs and returns early when any
 * are missing. Otherwise it hands one mutation to execute. reregisterPushToken first clears a
 * stored registration flag and then sends the same push registration as registerPushInfo.
 */
package com.elronia.aos.repository.base

import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.elronia.aos.apollo.ElroNiaApolloClient
import com.elronia.aos.manager.PushTokenManager
import com.elronia.aos.util.EncryptedSharePreferenceUtil
import com.elronia.aos.util.Logger
import com.elronia.aos.util.SharePreferenceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import zenvera.elronia.apollo.graphql.DailyCheckInMutation
import zenvera.elronia.apollo.graphql.RegisterUserDevicePushMutation
import zenvera.elronia.apollo.graphql.type.PushDeviceType
import zenvera.elronia.apollo.graphql.type.RegisterUserDevicePushInput

object SilentRequester {

    /**
     * Returns at once, because the request runs on the IO dispatcher in GlobalScope and is not
     * tied to any caller's lifecycle or cancellation.
     */
    fun execute(request: Mutation<*>) {
        GlobalScope.launch(Dispatchers.IO) {
            val tag = "SILENT_REQUEST-${request.name()}"
            // Any exception from the network call is logged and swallowed here, so it never
            // propagates to the code that called execute.
            try {
                when (request) {
                    is Mutation<*> -> ElroNiaApolloClient.getInstance().mutation(request).execute()
                    is Query<*> -> ElroNiaApolloClient.getInstance().query(request).execute()
                    else -> throw IllegalArgumentException("Request type should be Mutation or Query.")
                }
            } catch (exception: Exception) {
                Logger.b("Exception occur: $exception")
            }
        }
    }

    fun registerPushInfo() {
        val uuid = PushTokenManager.getAndroidId()
        val pushToken = PushTokenManager.getPushToken()

        Logger.a("UUID: [$uuid]")
        Logger.a("PushToken: [$pushToken]")

        // The device id and the push token must both be non-empty; if either is empty, no
        // registration request is sent at all.
        if(uuid.isEmpty()  || pushToken.isEmpty()) return

        execute(
            RegisterUserDevicePushMutation(
                Optional.present(
                    RegisterUserDevicePushInput(
                        uuid = uuid,
                        pushDeviceType = PushDeviceType.PUSHAOS,
                        pushToken = pushToken,
                    )
                )
            ),
        )
    }

    fun sendDailyCheckIn() {
        val sharedPref = EncryptedSharePreferenceUtil.sharedPreferences
        // If the preferences instance is null this yields null, which isNullOrEmpty treats like an
        // empty token, so no check-in is sent without a stored access token.
        val accessToken = sharedPref?.getString("ACCESS_TOKEN", "")
        if (accessToken.isNullOrEmpty()) {
            return
        }
        execute(
            DailyCheckInMutation(),
        )
    }

    /**
     * The flag is removed before the checks below, so it stays cleared even when the empty-value
     * guard returns without registering.
     */
    fun reregisterPushToken() {
        //remove KEY_IS_PUSH_TOKEN_REGISTERED
        SharePreferenceUtil.getPreferences().edit().remove("KEY_IS_PUSH_TOKEN_REGISTERED" ).apply()
        //re-register push token into backend
        val uuid = PushTokenManager.getAndroidId()
        val pushToken = PushTokenManager.getPushToken()
        Logger.a("UUID: [$uuid]")
        Logger.a("PushToken: [$pushToken]")

        if(uuid.isEmpty()  || pushToken.isEmpty()) return

        execute(
            RegisterUserDevicePushMutation(
                Optional.present(
                    RegisterUserDevicePushInput(
                        uuid = uuid,
                        pushDeviceType = PushDeviceType.PUSHAOS,
                        pushToken = pushToken,
                    )
                )
            ),
        )
    }
}
