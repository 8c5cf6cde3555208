// Stand-in part: the state behind the stand-ins for the app's own backends (GraphQL, REST v1/v2,
// the access-card backend): members and their sign-in tokens, devices, T&C agreements, malls,
// health data, receipts, cards. What one request stores, a later one reads.
package com.elronia.standin

import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap

class Mall(
    val id: Long,
    val name: String,
    val priority: Int,
    val colour: String,
    val tenants: List<Pair<String, String>>,
    /** The mall's service buttons on the Home tab: deep-link path to title. */
    val services: List<Pair<String, String>> = listOf("myqrcode" to "My QR Code", "profile/uploadreceipt" to "Upload Receipt", "carpark" to "Car Park", "reward" to "Rewards"),
)

class Receipt(
    val id: String,
    val member: String,
    val mallId: String?,
    val merchantId: String?,
    val invoiceNumber: String?,
    val payslipNumber: String?,
    val receiptDate: String?,
    val totalAmount: String?,
    var status: String,
    /** The payment method the member paid with (its id in [Backend.paymentMethods]), once submitted. */
    val paymentMethodId: Int? = null,
)

class Member(val memberNumber: String, val firstName: String, val lastName: String) {
    var receiveMarketing = true
    var points = 0.0
    var seeds = 0.0
    var lastCheckIn: java.time.LocalDate? = null
    val tncAgreed = ConcurrentHashMap<String, String>()
    val biometricTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val healthTokens = ConcurrentHashMap<String, Map<String, Any?>>()
    val activities = java.util.Collections.synchronizedList(ArrayList<Map<String, Any?>>())
    var lastHealthUpdate: Long? = null

    /** Tenant-worker workspace; null until the member links to a tenant. */
    var workspace: MutableMap<String, Any?>? = null
    val identities = java.util.Collections.synchronizedList(ArrayList<Map<String, Any?>>())
    val parkingTransactions = java.util.Collections.synchronizedList(ArrayList<Map<String, Any?>>())
    val chargeTransactions = java.util.Collections.synchronizedList(ArrayList<Map<String, Any?>>())
    val bicycleParkings = java.util.Collections.synchronizedList(ArrayList<Map<String, Any?>>())
    val reservations = java.util.Collections.synchronizedList(ArrayList<Map<String, Any?>>())
    val queueTickets = java.util.Collections.synchronizedList(ArrayList<MutableMap<String, Any?>>())
    val virtualCards = java.util.Collections.synchronizedList(ArrayList<MutableMap<String, Any?>>())
    var nameCardVerified = false

    /** Rewards in the member's wallet: reward id to uses left. */
    val wallet = ConcurrentHashMap<String, Int>()
}

class Backend {
    private val random = SecureRandom()
    val members = ConcurrentHashMap<String, Member>()
    private val accessTokens = ConcurrentHashMap<String, Pair<String, Long>>()
    private val refreshTokens = ConcurrentHashMap<String, String>()
    val devices = ConcurrentHashMap<String, MutableMap<String, Any?>>()
    val deviceTnc = ConcurrentHashMap<String, String>()
    val receipts = ConcurrentHashMap<String, Receipt>()
    val thirdPartyTokens = ConcurrentHashMap<String, String>()
    val files = ConcurrentHashMap<String, ByteArray>()

    /** The version of each T&C now in force; agreeing records this version. */
    val tncVersions = ConcurrentHashMap(mapOf("APP_TNC" to "3", "PICS" to "2", "LOYALTY_TNC" to "2"))

    /**
     * GetAppVersion's answer: the app versions asked to update (an app whose own version lies
     * from appMinVersion to appMaxVersion is told to), and whether it must (FORCE) or may.
     */
    var appMinVersion = "1.0.0"
    var appMaxVersion = "1.3.22"
    var appUpdateType = "OPTIONAL"

    /** Regions whose phone numbers the sign-up form takes, with their calling codes. */
    val phoneRegions = listOf("HK" to 852, "MO" to 853, "CN" to 86, "TW" to 886, "SG" to 65, "MY" to 60, "JP" to 81, "KR" to 82, "GB" to 44, "US" to 1, "AU" to 61, "CA" to 1)

    /** How long an access token lives, in milliseconds. */
    var accessTokenLifetime = 60 * 60 * 1000L

    /** While set, the app's own backends (GraphQL, REST) answer every call 503: the backend is down for maintenance. */
    @Volatile
    var maintenance = false

    var malls = listOf(
        Mall(1, "Harbour Point", 2, "#1F6FB2", listOf("T101" to "Bean Counter Cafe", "T102" to "Lumen Books", "T103" to "Kettle & Rice")),
        Mall(2, "Garden Square", 1, "#2E8B57", listOf("T201" to "Greenleaf Grocer", "T202" to "Stride Sports")),
        Mall(3, "Riverside Walk", 3, "#B5472E", listOf("T301" to "Copper Pot Noodles", "T302" to "Pixel Corner", "T303" to "Nook Homeware"),
            services = listOf("myqrcode" to "My QR Code", "profile/uploadreceipt" to "Upload Receipt", "carpark" to "Car Park",
                "reward" to "Rewards", "whatson" to "What's On", "profile/inbox" to "Inbox")),
    )

    /** The ways of paying that the receipt form offers, by kind: (id, value, label). */
    val paymentMethods = listOf(
        "CREDIT_CARD" to listOf(Triple(1, "VISA", "Visa"), Triple(2, "MASTER", "Mastercard")),
        "MOBILE_PAYMENT" to listOf(Triple(3, "OCTOPUS", "Octopus"), Triple(4, "ALIPAY", "Alipay")),
    )

    fun mall(id: Any?): Mall? = malls.firstOrNull { it.id.toString() == id?.toString()?.substringBefore('.') }

    fun newId(prefix: String): String = prefix + java.lang.Long.toHexString(random.nextLong()).padStart(16, '0')

    /**
     * Signs a member in, as the web login journey does, and returns (access token, refresh token).
     * A new member is made when no member number is given.
     */
    fun signIn(memberNumber: String? = null, firstName: String = "Alex", lastName: String = "Chan"): Pair<String, String> {
        val number = memberNumber ?: ("M" + (10000000 + members.size + random.nextInt(1000)).toString())
        members.computeIfAbsent(number) { Member(number, firstName, lastName) }
        return issueTokens(number)
    }

    fun issueTokens(memberNumber: String): Pair<String, String> {
        val access = newId("at_")
        val refresh = newId("rt_")
        accessTokens[access] = memberNumber to System.currentTimeMillis() + accessTokenLifetime
        refreshTokens[refresh] = memberNumber
        return access to refresh
    }

    /** Trades a refresh token for new tokens; the old refresh token is used up. */
    fun refresh(refreshToken: String?): Pair<String, String>? =
        refreshTokens.remove(refreshToken ?: "")?.let { issueTokens(it) }

    fun signOut(authorization: String?) {
        accessTokens.remove(bearer(authorization) ?: return)
    }

    private fun bearer(authorization: String?): String? =
        authorization?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() }

    /**
     * The member an Authorization header names: null when there is none, Unauthorized when it
     * carries a token that is unknown or has expired.
     */
    fun member(authorization: String?): Member? {
        val token = bearer(authorization) ?: return null
        val (number, expiry) = accessTokens[token] ?: throw Unauthorized()
        if (expiry < System.currentTimeMillis()) throw Unauthorized()
        return members[number]
    }

    class Unauthorized : Exception("UNAUTHORIZED")
}
