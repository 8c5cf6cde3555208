/*
 * Performs the two-step OAuth 1.0 HMAC-SHA1 handshake against Garmin Connect, then stores an
 * access token on the app's backend through a GraphQL mutation. getRequestTokenAuthorised signs
 * and posts a request-token call, parses the form-encoded reply and writes two values into
 * GarminHealthDataHelper. getUserAccessToken reads those values back to build and sign the
 * access-token call, so it depends on the first step having filled them in. saveGarminAccessToken
 * takes an access token, sends the mutation and reports success as a Boolean. The network steps
 * run inside runBatchJob and the mutation inside getWithLoading, both inherited from
 * BaseStatusRepository.
 */
package com.elronia.aos.repository.health

import androidx.lifecycle.LifecycleCoroutineScope
import com.elronia.aos.repository.base.BaseStatusRepository
import com.elronia.aos.repository.base.ErrorCodeException
import com.elronia.aos.retrofit.garmin.GarminRetrofitClient
import com.elronia.aos.ui.base.requeststate.IRequestStateView
import com.elronia.aos.ui.health.GarminHealthDataHelper
import java.net.URLEncoder
import java.util.UUID
import zenvera.elronia.apollo.graphql.SaveGarminAccessTokenMutation
import zenvera.elronia.apollo.graphql.type.SaveGarminAccessTokenInput

class GarminRepository(
    lifecycleCoroutineScope: LifecycleCoroutineScope,
    iRequestStateView: IRequestStateView
) : BaseStatusRepository(
    lifecycleCoroutineScope,
    iRequestStateView
) {

    fun getRequestTokenAuthorised(callback: (String?, String?) -> Unit) =
        runBatchJob {
            // OAuth timestamps are whole seconds, so milliseconds are divided down: 1,234,567 ms
            // becomes "1234".
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            // A fresh nonce per call; the same value goes into both the signed base string and the
            // header, which must agree.
            val nonce = UUID.randomUUID().toString()

            // generate base string
            val paramSting = "oauth_consumer_key=".plus(oauthConsumerKey)
                .plus("&oauth_nonce=")
                .plus(nonce)
                .plus("&oauth_signature_method=")
                .plus(oauthSignatureMethod)
                .plus("&oauth_timestamp=")
                .plus(timestamp)
                .plus("&oauth_version=")
                .plus(oauthVersion)
            // The base string is method, encoded URL and encoded parameter list joined by "&". The
            // parameters above are already in alphabetical order, which OAuth 1.0 signing
            // requires, so a new parameter must go at its sorted place.
            val basestring = "POST".plus("&")
                .plus(URLEncoder.encode(urlRequestToken))
                .plus("&")
                .plus(URLEncoder.encode(paramSting))

            // generate authorization string
            val keySecrect =
                oauthConsumerSecret.plus("&")
            // With no token secret yet, the signing key is the consumer secret followed by a bare
            // "&". The header carries the URL-encoded Base64 signature plus the same nonce,
            // timestamp, key, method and version that were signed; a mismatch in any of them
            // breaks the signature.
            val authHeader =
                "OAuth ".plus("oauth_nonce=\"")
                    .plus(nonce)
                    .plus("\", oauth_signature=\"")
                    .plus(
                        URLEncoder.encode(
                            GarminHealthDataHelper.hmacSha1Base64(
                                keySecrect,
                                basestring
                            )
                        )
                    )
                    .plus("\", oauth_consumer_key=\"")
                    .plus(oauthConsumerKey)
                    .plus("\", oauth_timestamp=\"")
                    .plus(timestamp)
                    .plus("\", oauth_signature_method=\"")
                    .plus(oauthSignatureMethod)
                    .plus("\", oauth_version=\"")
                    .plus(oauthVersion)
                    .plus("\"")

            // use closes the reader after reading; when service is null, result is null, so the
            // callback gets two nulls and both helper fields are set to "".
            val result =
                GarminRetrofitClient.service?.getGarminUnauthorisedRequestToken(authHeader)
                    ?.charStream()
                    .use { it?.readText() }

            // The body is form-encoded. The first value goes to consumerKey, and the second value
            // goes to accessSecret. For "a=x&b=y&c=z" that gives "x" and "y".
            callback.invoke(
                result?.substringBefore("&")?.substringAfter("=").also {
                    // A null value is stored as "", so consumerKey is non-null after this call.
                    GarminHealthDataHelper.consumerKey = it ?: ""
                }, result?.substringAfter("&")?.substringBefore("&")?.substringAfter("=").also {
                    GarminHealthDataHelper.accessSecret = it ?: ""
                }
            )
        }

    /**
     * Builds the access-token request from the values getRequestTokenAuthorised stored, so it must
     * run after that call. A null token or verifier makes the job throw IllegalArgumentException
     * instead of calling back.
     */
    fun getUserAccessToken(callback: (String?) -> Unit) =
        runBatchJob {
            // Holds the token stored by the request-token step.
            val oauth_token = GarminHealthDataHelper.consumerKey
            val oauth_verifier = GarminHealthDataHelper.consumerSecret
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            val nonce = UUID.randomUUID().toString()

            // An empty string passes this check; only null values reach the throw.
            if (oauth_verifier != null && oauth_token != null) {

                // generate base string
                val paramSting = "oauth_consumer_key=".plus(oauthConsumerKey)
                    .plus("&oauth_nonce=")
                    .plus(nonce)
                    .plus("&oauth_signature_method=")
                    .plus(oauthSignatureMethod)
                    .plus("&oauth_timestamp=")
                    .plus(timestamp)
                    .plus("&oauth_token=")
                    .plus(oauth_token)
                    .plus("&oauth_verifier=")
                    .plus(oauth_verifier)
                    .plus("&oauth_version=")
                    .plus(oauthVersion)

                // Same construction as the request-token base string, now with oauth_token and
                // oauth_verifier placed in sorted order between oauth_timestamp and oauth_version.
                val basestring = "POST".plus("&")
                    .plus(URLEncoder.encode(urlUserAccessToken))
                    .plus("&")
                    .plus(URLEncoder.encode(paramSting))

                // generate authorization string
                val keySecrect =
                    oauthConsumerSecret.plus("&").plus(
                        GarminHealthDataHelper.accessSecret
                    )
                // The signing key is the consumer secret, "&", then the secret stored by the first
                // step; the Base64 signature is URL-encoded before it goes into the header.
                val authStr = GarminHealthDataHelper.hmacSha1Base64(
                    keySecrect,
                    basestring
                ).let { URLEncoder.encode(it) }
                // The header lists parameters in a different order from the base string; only the
                // values have to match what was signed.
                val authHeader =
                    "OAuth ".plus("oauth_verifier=\"")
                        .plus(oauth_verifier)
                        .plus("\", oauth_version=\"")
                        .plus(oauthVersion)
                        .plus("\", oauth_consumer_key=\"")
                        .plus(oauthConsumerKey)
                        .plus("\", oauth_token=\"")
                        .plus(oauth_token)
                        .plus("\", oauth_timestamp=\"")
                        .plus(timestamp)
                        .plus("\", oauth_nonce=\"")
                        .plus(nonce)
                        .plus("\", oauth_signature_method=\"")
                        .plus(oauthSignatureMethod)
                        .plus("\", oauth_signature=\"")
                        .plus(authStr)
                        .plus("\"")

                val result =
                    GarminRetrofitClient.service?.getGarminUserAccessToken(authHeader)
                        ?.charStream()
                        .use { it?.readText() }

                // Only the first value of the reply reaches the callback; it is null when the
                // service is null.
                result?.substringBefore("&")?.substringAfter("=").let {
                    callback.invoke(it)
                }
            } else {
                throw java.lang.IllegalArgumentException()
            }
        }

    /**
     * The callback gets true only when the reply's success flag is true, and false for other data
     * or a failed cast. A null token throws ErrorCodeException at once, before any request is
     * made.
     */
    fun saveGarminAccessToken(
        accessToken: String?,
        callback: (Boolean) -> Unit,
    ) {
        if (accessToken != null) {
            getWithLoading(
                SaveGarminAccessTokenMutation(
                    SaveGarminAccessTokenInput(accessToken = accessToken)
                ),
                onComplete = {
                    val result =
                        (it as? SaveGarminAccessTokenMutation.Data)?.saveGarminAccessToken?.success == true

                    callback(result)
                }
            )
        } else {
            throw ErrorCodeException("")
        }
    }

    /**
     * Endpoints and OAuth settings shared by both signing steps.
     */
    companion object {
        private const val urlRequestToken =
            "https://connectapi.garmin.com/oauth-service/oauth/request_token"
        private const val urlUserAccessToken =
            "https://connectapi.garmin.com/oauth-service/oauth/access_token"
        private const val oauthConsumerKey = "YOUR_GARMIN_CONSUMER_KEY"
        private const val oauthConsumerSecret = "YOUR_GARMIN_CONSUMER_SECRET"
        private const val oauthSignatureMethod = "HMAC-SHA1"
        private const val oauthVersion = "1.0"
    }
}
