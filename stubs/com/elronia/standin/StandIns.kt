// Stand-in servers for the app's outside servers, on one loopback HTTP server (OkHttp's
// MockWebServer with a dispatcher that computes each answer). The app's BackendRedirectInterceptor
// sends every request here, with the original host as the first path segment, when the system
// property "elronia.backend" holds this server's address; the dispatcher hands each request to
// the stand-in for that host.
package com.elronia.standin

import com.google.gson.GsonBuilder
import java.net.InetAddress
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

object StandIns {
    const val PROPERTY = "elronia.backend"

    private var server: MockWebServer? = null

    /** The state that the stand-ins share; start() makes it afresh. */
    @Volatile
    @JvmStatic
    var backend = Backend()
        private set

    private var health = HealthProviders(backend)

    private val graphQL get() = GraphQLBackend(backend)

    /**
     * Starts the stand-ins (once per process) with fresh state, points the app at them through
     * the system property, and returns their base address.
     */
    @JvmStatic
    @Synchronized
    fun start(): String {
        backend = Backend()
        health = HealthProviders(backend)
        val running = server ?: MockWebServer().also {
            it.dispatcher = Router()
            it.start(InetAddress.getLoopbackAddress(), 0)
            server = it
        }
        val base = okhttp3.HttpUrl.Builder().scheme("http").host(InetAddress.getLoopbackAddress().hostAddress)
            .port(running.port).build().toString().removeSuffix("/")
        System.setProperty(PROPERTY, base)
        return base
    }

    /** Signs a member in, as the web login journey would; returns (access token, refresh token). */
    @JvmStatic
    fun signIn(): Pair<String, String> = backend.signIn()

    private class Router : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
            val host = url.pathSegments.firstOrNull().orEmpty()
            val call = Call(request, host, "/" + url.pathSegments.drop(1).joinToString("/"))
            if (backend.maintenance && host in listOf("graphql.backend.example", "graphql.service.example", "v2.backend.example", "rest-api.backend.example")) {
                return call.json(503, mapOf("error" to mapOf("msg" to "MAINTENANCE")))
            }
            return try {
                when (host) {
                    "graphql.backend.example", "graphql.service.example", "graphql-websocket-lb.service.example" ->
                        if (request.getHeader("Upgrade").equals("websocket", true)) GraphQLSocket(graphQL, call).upgrade()
                        else call.json(200, graphQL.handle(if (call.method == "GET") call.queryBody() else call.jsonBody(), call.authorization))
                    "v2.backend.example", "rest-api.backend.example" -> RestBackend(backend).handle(call)
                    "vms-web-api.example" -> AccessCardBackend(backend).handle(call)
                    "connectapi.garmin.com", "connect.garmin.com", "api.fitbit.com", "www.fitbit.com",
                    "cloudapi-oauth.suunto.com", "cloudapi.suunto.com" -> health.handle(call)
                    else -> ContentHost(backend).handle(call)
                }
            } catch (e: Backend.Unauthorized) {
                call.json(401, mapOf("error" to mapOf("msg" to "UNAUTHORIZED")))
            }
        }
    }
}

/** One request as the stand-ins see it: the original host and path, headers, body. */
class Call(val request: RecordedRequest, val host: String, val path: String) {
    val method: String = request.method ?: "GET"
    val authorization: String? = request.getHeader("Authorization")
    val query: (String) -> String? = { request.requestUrl?.queryParameter(it) }
    val body: ByteArray by lazy { request.body.readByteArray() }

    @Suppress("UNCHECKED_CAST")
    fun jsonBody(): Map<String, Any?> =
        (gson.fromJson(String(body), Map::class.java) as? Map<String, Any?>) ?: emptyMap()

    /** A GraphQL request sent as GET: query, operationName and variables in the address. */
    @Suppress("UNCHECKED_CAST")
    fun queryBody(): Map<String, Any?> = mapOf(
        "query" to query("query"), "operationName" to query("operationName"),
        "variables" to query("variables")?.let { gson.fromJson(it, Map::class.java) as Map<String, Any?> },
    )

    /** The fields of a form or multipart body: name to (file name or null, bytes). */
    fun parts(): Map<String, Pair<String?, ByteArray>> {
        val type = request.getHeader("Content-Type").orEmpty()
        if (type.startsWith("application/x-www-form-urlencoded")) {
            return String(body).split('&').filter { it.isNotEmpty() }.associate {
                java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to
                    (null to java.net.URLDecoder.decode(it.substringAfter('=', ""), "UTF-8").toByteArray())
            }
        }
        val boundary = type.substringAfter("boundary=", "").trim('"').ifEmpty { return emptyMap() }
        val out = LinkedHashMap<String, Pair<String?, ByteArray>>()
        okhttp3.MultipartReader(okio.Buffer().write(body), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                out[name] = fileName to part.body.readByteArray()
            }
        }
        return out
    }

    fun form(name: String): String? = parts()[name]?.second?.let { String(it) }

    fun json(code: Int, value: Any?): MockResponse =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(gson.toJson(value))

    fun text(code: Int, text: String, type: String = "text/plain"): MockResponse =
        MockResponse().setResponseCode(code).setHeader("Content-Type", type).setBody(text)

    fun bytes(type: String, data: ByteArray): MockResponse =
        MockResponse().setResponseCode(200).setHeader("Content-Type", type).setBody(okio.Buffer().write(data))

    fun notFound(): MockResponse = json(404, mapOf("error" to mapOf("msg" to "No $method $host$path")))

    companion object {
        val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()!!
    }
}
