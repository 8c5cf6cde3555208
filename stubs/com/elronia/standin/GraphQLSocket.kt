// Stand-in for the GraphQL backend's web socket (graphql-websocket-lb.service.example/v1/graphql,
// graphql-transport-ws protocol): runs subscriptions such as FnBQueuingSubscription and sends a
// new "next" message each time the answer changes (checked once a second).
package com.elronia.standin

import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse

class GraphQLSocket(private val graphQL: GraphQLBackend, private val call: Call) : WebSocketListener() {
    private val running = ConcurrentHashMap<String, Boolean>()

    fun upgrade(): MockResponse = MockResponse()
        .setHeader("Sec-WebSocket-Protocol", call.request.getHeader("Sec-WebSocket-Protocol") ?: "graphql-transport-ws")
        .withWebSocketUpgrade(this)

    override fun onMessage(webSocket: WebSocket, text: String) {
        @Suppress("UNCHECKED_CAST")
        val message = Call.gson.fromJson(text, Map::class.java) as Map<String, Any?>
        val id = message["id"] as? String
        when (message["type"]) {
            "connection_init" -> webSocket.send("""{"type":"connection_ack"}""")
            "ping" -> webSocket.send("""{"type":"pong"}""")
            "subscribe", "start" -> if (id != null) {
                @Suppress("UNCHECKED_CAST")
                val payload = message["payload"] as? Map<String, Any?> ?: emptyMap()
                running[id] = true
                thread(isDaemon = true, name = "standin-subscription-$id") { run(webSocket, id, payload) }
            }
            "complete", "stop" -> if (id != null) running.remove(id)
        }
    }

    private fun run(webSocket: WebSocket, id: String, payload: Map<String, Any?>) {
        var last: String? = null
        while (running[id] == true) {
            val answer = try {
                graphQL.handle(payload, call.authorization)
            } catch (e: Backend.Unauthorized) {
                webSocket.send(Call.gson.toJson(mapOf("id" to id, "type" to "error", "payload" to listOf(mapOf("message" to "UNAUTHORIZED")))))
                return
            }
            val text = Call.gson.toJson(answer)
            if (text != last) {
                last = text
                if (!webSocket.send(Call.gson.toJson(mapOf("id" to id, "type" to "next", "payload" to answer)))) return
            }
            Thread.sleep(1000)
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        running.clear()
        webSocket.close(1000, null)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        running.clear()
    }
}
