// Stand-in for the access-card backend (vms-web-api.example/api/nf-workplace/) that
// HIDAccessCardRepository calls: the signed-in member's workplace profile, physical cards,
// virtual cards (made by an invitation, listed, synced, removed) and wallet cards.
package com.elronia.standin

import okhttp3.mockwebserver.MockResponse

class AccessCardBackend(private val backend: Backend) {

    fun handle(call: Call): MockResponse {
        val m = backend.member(call.authorization) ?: throw Backend.Unauthorized()
        val workspace = m.workspace ?: return call.json(403, mapOf("error" to mapOf("msg" to "No workplace for member ${m.memberNumber}")))
        val p = call.path.removePrefix("/api/nf-workplace")
        val now = java.time.Instant.now()
        return when {
            p == "/profile" -> call.json(200, mapOf("name" to "${m.firstName} ${m.lastName}", "memberNumber" to m.memberNumber,
                "tenant" to workspace["tenant_master_name"]))
            p == "/physical-cards" -> call.json(200, (workspace["physical_cards"] as? List<*>).orEmpty().map { mapOf("cardNo" to it) })
            p == "/virtual-cards" && call.method == "GET" -> call.json(200, m.virtualCards.filter { it["status"] == "ACTIVE" }.map { it - "invitationCode" })
            p == "/virtual-cards" && call.method == "POST" -> {
                if (m.virtualCards.count { it["status"] != "DELETED" } >= 5) return call.json(409, mapOf("error" to mapOf("msg" to "Five devices at most")))
                val id = (1000L + m.virtualCards.size)
                val code = backend.newId("").take(16).uppercase()
                val cardNumber = (m.memberNumber.filter { it.isDigit() } + id).takeLast(10)
                m.virtualCards += mutableMapOf("id" to id.toString(), "status" to "INVITED", "invitationCode" to code,
                    "osVersion" to "", "secureElementType" to "HCE", "deviceType" to null, "manufacturer" to "", "model" to null,
                    "applicationVersion" to "", "simOperator" to "", "bluetoothCapability" to "", "nfcCapability" to "", "hceCapability" to "",
                    "platform" to "android", "label" to "Device ${m.virtualCards.size + 1}",
                    "urn:hid:scim:api:ma:2.2:Credential" to listOf(mapOf("id" to "C$id", "partNumber" to "MID-SUB-CRD", "partnumberFriendlyName" to "Mobile card",
                        "cardNumber" to cardNumber, "status" to "ISSUE_INITIATED", "credentialType" to "SEOS")))
                call.json(201, mapOf(
                    "invitation" to listOf(mapOf("meta" to mapOf("resourceType" to "Invitation", "lastModified" to now.toString(), "location" to "invitation/$id"),
                        "id" to id, "invitationCode" to code, "status" to "PENDING", "createdDate" to now.toString(), "expirationDate" to now.plusSeconds(86400).toString())),
                    "credential" to listOf(mapOf("id" to id, "partNumber" to "MID-SUB-CRD", "partnumberFriendlyName" to "Mobile card", "status" to "ISSUE_INITIATED",
                        "credentialType" to "SEOS", "cardNumber" to cardNumber))))
            }
            p == "/virtual-cards/sync" -> {
                // Cards whose invitation the device has redeemed become active.
                m.virtualCards.filter { it["status"] == "INVITED" }.forEach { it["status"] = "ACTIVE" }
                call.json(200, mapOf("active" to m.virtualCards.count { it["status"] == "ACTIVE" }))
            }
            p.startsWith("/virtual-cards/") && call.method == "DELETE" -> {
                val card = m.virtualCards.firstOrNull { it["id"] == p.substringAfterLast('/') && it["status"] != "DELETED" } ?: return call.notFound()
                card["status"] = "DELETED"
                call.json(200, mapOf("id" to card["id"], "status" to "DELETED"))
            }
            p == "/wallet-cards" && call.method == "POST" -> {
                val id = backend.newId("wc_")
                call.json(201, mapOf("id" to id, "issuanceToken" to mapOf("id" to id, "token" to backend.newId("it_"))))
            }
            else -> call.notFound()
        }
    }
}
