// Stand-in for the health providers' OAuth and data servers that the Garmin, Fitbit and Suunto
// clients call: Garmin Connect OAuth 1 (request token, the confirm page that redirects with a
// verifier, access token), Fitbit OAuth 2 with PKCE (authorize, token, refresh, introspect,
// revoke) and its activity/sleep reads, Suunto OAuth 2 (authorize, token) and its data reads.
// The authorize pages send codes only to the redirect URI registered for the app.
// Each provider's user has day-by-day figures computed from the user and the date.
package com.elronia.standin

import java.security.MessageDigest
import java.time.LocalDate
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.mockwebserver.MockResponse

class HealthProviders(private val backend: Backend) {
    /** Issued codes and tokens: value to what they stand for. */
    private val garminRequestTokens = ConcurrentHashMap<String, String>()
    private val codes = ConcurrentHashMap<String, Map<String, String?>>()
    private val accessTokens = ConcurrentHashMap<String, String>()
    private val refreshTokens = ConcurrentHashMap<String, String>()
    /** The redirect URIs registered with each provider for the app (the schemes its manifest takes). */
    private val registeredRedirects = mapOf("fitbit" to "elronia.fitbit.auth://fitbit", "suunto" to "elronia.suunto.auth://auth")

    fun handle(call: Call): MockResponse = when (call.host) {
        "connectapi.garmin.com" -> garmin(call)
        "connect.garmin.com" -> garminConfirm(call)
        "www.fitbit.com" -> authorize(call, "fitbit")
        "api.fitbit.com" -> fitbit(call)
        "cloudapi-oauth.suunto.com" -> if (call.path == "/oauth/authorize") authorize(call, "suunto") else suuntoToken(call)
        else -> suuntoData(call)
    }

    private fun oauthHeader(call: Call): Map<String, String> =
        Regex("(\\w+)=\"([^\"]*)\"").findAll(call.authorization.orEmpty()).associate {
            it.groupValues[1] to java.net.URLDecoder.decode(it.groupValues[2], "UTF-8")
        }

    private fun garmin(call: Call): MockResponse {
        val oauth = oauthHeader(call)
        if (oauth["oauth_consumer_key"].isNullOrEmpty() || oauth["oauth_signature"].isNullOrEmpty()) return call.text(401, "oauth_problem=signature_invalid")
        return when (call.path) {
            "/oauth-service/oauth/request_token" -> {
                val token = backend.newId("grt_")
                garminRequestTokens[token] = ""
                call.text(200, "oauth_token=$token&oauth_token_secret=${backend.newId("grs_")}")
            }
            "/oauth-service/oauth/access_token" -> {
                val token = oauth["oauth_token"]
                val verifier = garminRequestTokens[token ?: ""]
                if (verifier.isNullOrEmpty() || verifier != oauth["oauth_verifier"]) return call.text(401, "oauth_problem=token_rejected")
                garminRequestTokens.remove(token)
                val access = backend.newId("gat_")
                accessTokens[access] = "garmin:" + token
                call.text(200, "oauth_token=$access&oauth_token_secret=${backend.newId("gas_")}")
            }
            else -> call.notFound()
        }
    }

    /** The page where the user allows access: it sends the browser back with a verifier. */
    private fun garminConfirm(call: Call): MockResponse {
        val token = call.query("oauth_token")
        if (token == null || !garminRequestTokens.containsKey(token)) return call.text(400, "Unknown request token")
        val verifier = backend.newId("gv_")
        garminRequestTokens[token] = verifier
        val back = (call.query("oauth_callback") ?: "https://www.testing.com").toHttpUrlOrNull()!!.newBuilder()
            .addQueryParameter("oauth_token", token).addQueryParameter("oauth_verifier", verifier).build()
        return MockResponse().setResponseCode(302).setHeader("Location", back.toString())
    }

    /** OAuth 2 authorize page: the user allows access and is sent to redirect_uri with a code. */
    private fun authorize(call: Call, provider: String): MockResponse {
        val clientId = call.query("client_id") ?: return call.text(400, "client_id is required")
        // Only the redirect URI registered for the app's client gets a code.
        val redirect = call.query("redirect_uri") ?: registeredRedirects.getValue(provider)
        if (redirect != registeredRedirects[provider]) return call.text(400, "redirect_uri is not registered for this client")
        val code = backend.newId("code_")
        codes[code] = mapOf("provider" to provider, "client_id" to clientId, "redirect_uri" to call.query("redirect_uri"),
            "code_challenge" to call.query("code_challenge"), "scope" to call.query("scope"))
        val sep = if ('?' in redirect) '&' else '?'
        return MockResponse().setResponseCode(302).setHeader("Location", "$redirect${sep}code=$code")
    }

    private fun basicClient(call: Call): String? = call.authorization?.takeIf { it.startsWith("Basic ") }?.let {
        String(Base64.getDecoder().decode(it.removePrefix("Basic ").trim())).substringBefore(':')
    }

    private fun issue(provider: String, user: String, scope: String?): Map<String, Any?> {
        val access = backend.newId("${provider}_at_")
        val refresh = backend.newId("${provider}_rt_")
        accessTokens[access] = "$provider:$user"
        refreshTokens[refresh] = "$provider:$user"
        return mapOf("access_token" to access, "refresh_token" to refresh, "token_type" to "Bearer", "expires_in" to 28800, "scope" to scope)
    }

    private fun fitbit(call: Call): MockResponse {
        val p = call.path
        val error = call.json(401, mapOf("errors" to listOf(mapOf("errorType" to "invalid_token"))))
        return when {
            p == "/oauth2/token" && call.form("grant_type") == "authorization_code" -> {
                val code = codes.remove(call.form("code") ?: "") ?: return call.json(400, mapOf("errors" to listOf(mapOf("errorType" to "invalid_grant"))))
                val challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(
                    MessageDigest.getInstance("SHA-256").digest(call.form("code_verifier").orEmpty().toByteArray()))
                if (code["provider"] != "fitbit" || code["client_id"] != call.form("client_id") || (code["code_challenge"] != null && code["code_challenge"] != challenge))
                    return call.json(400, mapOf("errors" to listOf(mapOf("errorType" to "invalid_grant"))))
                val user = "FB" + (code["client_id"].hashCode() and 0xFFFF).toString(16).uppercase()
                call.json(200, issue("fitbit", user, code["scope"]) + ("user_id" to user))
            }
            p == "/oauth2/token" && call.form("grant_type") == "refresh_token" -> {
                val owner = refreshTokens.remove(call.form("refresh_token") ?: "") ?: return call.json(400, mapOf("errors" to listOf(mapOf("errorType" to "invalid_grant"))))
                call.json(200, issue("fitbit", owner.substringAfter(':'), "activity sleep") + ("user_id" to owner.substringAfter(':')))
            }
            p == "/1.1/oauth2/introspect" -> call.json(200, mapOf("active" to accessTokens.containsKey(call.form("token") ?: ""), "scope" to "activity sleep"))
            p == "/oauth2/revoke" -> {
                val token = call.form("token") ?: ""
                accessTokens.remove(token); refreshTokens.remove(token)
                call.json(200, emptyMap<String, Any>())
            }
            else -> {
                val user = bearerUser(call, "fitbit") ?: return error
                val activity = Regex("/1/user/-/activities/([\\w/]+)/date/([\\w-]+)/([\\w-]+)\\.json").matchEntire(p)
                val sleep = Regex("/1\\.2/user/-/sleep/date/([\\w-]+)\\.json").matchEntire(p)
                when {
                    activity != null -> {
                        val resource = activity.groupValues[1]
                        val days = dates(activity.groupValues[2], activity.groupValues[3])
                        call.json(200, mapOf("activities-${resource.replace('/', '-')}" to days.map { day ->
                            val steps = steps(user, day)
                            mapOf("dateTime" to day.toString(), "value" to when (resource) {
                                "steps" -> steps.toString()
                                "distance" -> String.format("%.2f", steps * 0.00075)
                                "elevation" -> (steps / 500).toString()
                                else -> "0"
                            })
                        }))
                    }
                    sleep != null -> {
                        val minutes = 360 + steps(user, day(sleep.groupValues[1]) ?: return call.json(400, mapOf("errors" to listOf(mapOf("errorType" to "validation"))))) % 120
                        call.json(200, mapOf("summary" to mapOf("totalMinutesAsleep" to minutes, "totalTimeInBed" to minutes + 25)))
                    }
                    else -> call.notFound()
                }
            }
        }
    }

    private fun suuntoToken(call: Call): MockResponse {
        if (call.path != "/oauth/token" || basicClient(call) == null) return call.json(401, mapOf("error" to "invalid_client"))
        return when (call.query("grant_type")) {
            "authorization_code" -> {
                val code = codes.remove(call.query("code") ?: "")
                // A code asked for with a redirect URI is exchanged only with the same one.
                if (code == null || code["provider"] != "suunto" || code["client_id"] != basicClient(call) || code["redirect_uri"] != call.query("redirect_uri")) return call.json(400, mapOf("error" to "invalid_grant"))
                val user = "suunto" + (code["client_id"].hashCode() and 0xFFFF)
                call.json(200, issue("suunto", user, "workout") + ("user" to user))
            }
            "refresh_token" -> {
                val owner = refreshTokens.remove(call.query("refresh_token") ?: "") ?: return call.json(400, mapOf("error" to "invalid_grant"))
                call.json(200, issue("suunto", owner.substringAfter(':'), "workout") + ("user" to owner.substringAfter(':')))
            }
            else -> call.json(400, mapOf("error" to "unsupported_grant_type"))
        }
    }

    private fun suuntoData(call: Call): MockResponse {
        val user = bearerUser(call, "suunto") ?: return call.json(401, mapOf("error" to "invalid_token"))
        if (call.request.getHeader("Ocp-Apim-Subscription-Key").isNullOrEmpty()) return call.json(401, mapOf("error" to "missing subscription key"))
        return when (call.path) {
            "/247/daily-activity-statistics" -> {
                val days = dates(call.query("startdate").orEmpty().take(10), call.query("enddate").orEmpty().take(10))
                call.json(200, days.map { mapOf("date" to it.toString(), "stepcount" to steps(user, it), "energyconsumption" to steps(user, it) / 20) })
            }
            "/v2/workouts" -> {
                val since = call.query("since")?.toLongOrNull() ?: 0L
                val until = call.query("until")?.toLongOrNull() ?: System.currentTimeMillis()
                val days = generateSequence(LocalDate.ofEpochDay(since / 86400000)) { it.plusDays(1) }.takeWhile { it.toEpochDay() * 86400000 <= until }.toList()
                call.json(200, mapOf("payload" to days.map { day ->
                    mapOf("workoutKey" to "$user-$day", "startTime" to day.toEpochDay() * 86400000 + 7 * 3600000, "totalTime" to 1800 + steps(user, day) % 1800,
                        "totalDistance" to steps(user, day) * 0.75, "activityId" to 3)
                }))
            }
            else -> call.notFound()
        }
    }

    private fun bearerUser(call: Call, provider: String): String? =
        accessTokens[call.authorization?.removePrefix("Bearer")?.trim().orEmpty()]?.takeIf { it.startsWith("$provider:") }?.substringAfter(':')

    /** A date as the providers take it: yyyy-MM-dd or "today". */
    private fun day(text: String): LocalDate? = if (text == "today") LocalDate.now() else runCatching { LocalDate.parse(text) }.getOrNull()

    /** A date range: start and end dates, or (Fitbit) an end date and a period such as 1d, 7d, 1w, 1m, 1y. */
    private fun dates(start: String, end: String): List<LocalDate> {
        val period = Regex("(\\d+)([dwmy])").matchEntire(end)
        if (period != null) {
            val to = day(start) ?: return emptyList()
            val n = period.groupValues[1].toLong()
            val from = when (period.groupValues[2]) { "d" -> to.minusDays(n - 1); "w" -> to.minusWeeks(n).plusDays(1); "m" -> to.minusMonths(n).plusDays(1); else -> to.minusYears(n).plusDays(1) }
            return generateSequence(from) { it.plusDays(1) }.takeWhile { !it.isAfter(to) }.take(366).toList()
        }
        val from = day(start) ?: return emptyList()
        val to = if (end.isEmpty()) LocalDate.now() else day(end) ?: from
        return generateSequence(from) { it.plusDays(1) }.takeWhile { !it.isAfter(to) }.take(366).toList()
    }

    /** The user's step count on a day: the same user and day always give the same figure. */
    private fun steps(user: String, day: LocalDate): Int = 3000 + java.util.Random((user + day).hashCode().toLong()).nextInt(9000)
}
