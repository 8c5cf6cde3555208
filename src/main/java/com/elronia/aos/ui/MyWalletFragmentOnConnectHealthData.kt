/*
 * Starts linking a health service unless HealthDataStore already lists it as connected. Suunto,
 * Fitbit and Google Fit store fromUid in their helper's pendingFromUid, where the result handlers
 * later read it to reply. Suunto and Fitbit open an OAuth authorize page in a
 * WebBrowserBottomSheet whose onResult callback carries the flow on. Garmin registers a callback
 * with its repository, and Google Fit launches a Google sign-in activity under request code 10011.
 */
package com.elronia.aos.ui

import android.util.Base64
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.internal.Preconditions
import com.elronia.aos.repository.health.FitbitPermissionScope
import com.elronia.aos.repository.health.HealthType
import com.elronia.aos.ui.health.FitbitHealthDataHelper
import com.elronia.aos.ui.health.GoogleFitHelper
import com.elronia.aos.ui.health.HealthConnectHelper
import com.elronia.aos.ui.health.HealthDataStore
import com.elronia.aos.ui.health.SuuntoHealthDataHelper
import com.elronia.aos.util.Logger
import java.security.MessageDigest
import java.security.SecureRandom
import kotlin.random.asKotlinRandom

internal suspend fun MyWalletFragment.onConnectHealthData(
    type: HealthType, fromUid: String
) {
    // An already-connected type returns before any pending uid is set, so nothing is sent back to
    // fromUid.
    if (HealthDataStore.getHealthChannel(requireContext()).contains(type.rawValue)) {
        Logger.log("${type.rawValue} is already connected")
        return
    }

    when (type) {
        HealthType.Suunto -> {
            SuuntoHealthDataHelper.pendingFromUid = fromUid

            val params = mapOf(
                "client_id" to "YOUR_SUUNTO_CLIENT_ID",
                "response_type" to "code",
                "redirect_uri" to SuuntoHealthDataHelper.redirectUri
            )
            val queryString =
                params.entries.joinToString("&") { "${it.key}=${it.value}" }
            val suuntoAuthorizeUrl =
                "https://cloudapi-oauth.suunto.com/oauth/authorize?$queryString"

            val bottomSheet = WebBrowserBottomSheet.newUrlSheet(
                url = suuntoAuthorizeUrl,
                fromUid = fromUid
            )
            bottomSheet.fromUidLazy = SuuntoConnectFailure(this, fromUid)
            bottomSheet.show(parentFragmentManager, suuntoAuthSheetTag)
        }

        HealthType.Fitbit -> {
            FitbitHealthDataHelper.pendingFromUid = fromUid

            // The PKCE verifier has a random length of 43 to 128 characters, each drawn from 62
            // letters and digits using a SecureRandom source; for example, a length of 50 gives a
            // 50-character string.
            val secureRandom = SecureRandom().asKotlinRandom()
            val allowedChars = ('A'..'Z') + ('a'..'z') + ('0'..'9')
            val length = (43..128).random(secureRandom)
            val codeVerifier = (1..length)
                .map { allowedChars.random(secureRandom) }
                .joinToString("")
            // The verifier is kept on the helper so it outlives this call. If hashing throws
            // below, the method returns silently with this value and pendingFromUid already set.
            FitbitHealthDataHelper.codeVerifier = codeVerifier
            var hashed = kotlin.runCatching {
                MessageDigest
                    .getInstance("SHA-256")
                    .digest(codeVerifier.toByteArray())
            }.getOrNull() ?: return
            // The code challenge is the SHA-256 digest in URL-safe Base64 with no padding or line
            // breaks, matching the S256 method sent below. A 32-byte digest gives 43 characters.
            val base64Hash = Base64.encodeToString(
                hashed, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
            )
            val codeChallenge = base64Hash

            // Scopes are sent space-separated, as OAuth expects.
            val fitbitScopes =
                listOf(FitbitPermissionScope.Activity, FitbitPermissionScope.Sleep)
                    .joinToString(" ") { it.rawValue }

            val params = mapOf(
                "client_id" to "YOUR_FITBIT_CLIENT_ID",
                "scope" to fitbitScopes,
                "code_challenge" to codeChallenge,
                "code_challenge_method" to "S256",
                "response_type" to "code",
            )
            val queryString =
                params.entries.joinToString("&") { "${it.key}=${it.value}" }
            val fitbitAuthorizeUrl = "https://www.fitbit.com/oauth2/authorize?$queryString"

            val bottomSheet = WebBrowserBottomSheet.newUrlSheet(
                url = fitbitAuthorizeUrl,
                fromUid = fromUid
            )
            bottomSheet.fromUidLazy = FitbitConnectFailure(this, fromUid)
            bottomSheet.show(parentFragmentManager, fitbitAuthSheetTag)
        }

        HealthType.Garmin -> {
            garminRepository.getRequestTokenAuthorised(GarminTokenCallback(this, fromUid))
        }

        HealthType.GoogleFit -> {
            GoogleFitHelper.pendingFromUid = fromUid
            val account = GoogleSignIn.getAccountForExtension(
                requireActivity(), GoogleFitHelper.fitnessOptions
            )
            val scopes = GoogleFitHelper.fitnessOptions.impliedScopes.toTypedArray()
            Preconditions.checkNotNull(scopes, "Please provide at least one scope")
            val options = GoogleSignInOptions.Builder().run {
                if (scopes.isNotEmpty()) {
                    // requestScopes takes one scope plus varargs, so the first scope appears both
                    // as the first argument and again inside the spread array.
                    requestScopes(scopes[0], *scopes)
                }
                val email = account.email
                // Preselects the account already signed in for these fitness options when it has
                // an email.
                if (!email.isNullOrEmpty()) {
                    setAccountName(email)
                }
                build()
            }
            val client = GoogleSignIn.getClient(requireActivity(), options)
            // Sign-in finishes outside this method, and only the pending uid ties the later result
            // back to fromUid.
            startActivityForResult(client.signInIntent, 10011)
        }

        HealthType.HealthConnect -> {
            HealthConnectHelper.statusMessage = fromUid
            RequestHealthConnectBottomSheetFragment(MyWalletFragment.MyWalletFragmentConnectHealthConnectCallback(this))
                .show(parentFragmentManager, "RequestHealthConnectBottomSheetFragment")
        }

        // Unknown type: nothing to do
        else -> {}
    }
}
