// Stand-in for the GraphQL backend (graphql.backend.example/v1/graphql, and the second client's
// graphql.service.example / graphql-websocket-lb.service.example with the FnB queuing subscription
// over graphql-ws). It answers each operation the repositories send from the request's document
// and variables and from the shared Backend state. The times it makes go out in whole seconds
// since the epoch, as the app reads them; times given to it (a reservation's reserveTimestamp,
// which the app reads as milliseconds) go out as stored.
package com.elronia.standin

import java.time.LocalDate
import java.time.ZoneOffset

class GraphQLBackend(private val backend: Backend) {

    /** Runs one request body ({query, operationName, variables}); returns the JSON answer. */
    fun handle(body: Map<String, Any?>, authorization: String?): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val variables = (body["variables"] as? Map<String, Any?>) ?: emptyMap()
        val operation = try {
            GraphQLParser(body["query"] as? String ?: throw GraphQLError("No query in the request")).parseOperation()
        } catch (e: GraphQLError) {
            return mapOf("errors" to listOf(mapOf("message" to e.message)))
        } catch (e: RuntimeException) {
            return mapOf("errors" to listOf(mapOf("message" to "Syntax error in document")))
        }
        // The refresh is taken on its refresh token alone: the app sends it with the access token that ran out.
        val session = Session(if (body["operationName"] == "LoginWithRefreshToken") null else backend.member(authorization), authorization)
        val root = when (operation.type) {
            "mutation" -> session.mutations()
            "subscription" -> session.subscriptions()
            else -> session.queries()
        }
        val executor = GraphQLExecutor(variables)
        val data = executor.execute(root, operation.selections)
        return if (executor.errors.isEmpty()) mapOf("data" to data) else mapOf("data" to data, "errors" to executor.errors)
    }

    /** One request's view of the backend: the signed-in member, if any. */
    private inner class Session(val member: Member?, val authorization: String?) {

        /** The member; a call without a token gets a GraphQL error (a bad or old token got HTTP 401 already). */
        fun signedIn(): Member = member ?: throw GraphQLError("UNAUTHENTICATED")

        fun queries(): Map<String, Any?> = mapOf(
            "appVersion" to { args: Map<String, Any?> ->
                val os = input(args)["os"] ?: throw GraphQLError("os is required")
                mapOf(
                    "os" to os,
                    "minVersion" to backend.appMinVersion,
                    "maxVersion" to backend.appMaxVersion,
                    "url" to if (os == "IOS") "https://apps.apple.com/app/elronia" else "https://play.google.com/store/apps/details?id=com.elronia.aos",
                    "appUpdateType" to backend.appUpdateType,
                )
            },
            "tncStatus" to { args: Map<String, Any?> -> tnc(input(args)["tncType"] as? String, input(args)["deviceId"] as? String) },
            "tnc" to { args: Map<String, Any?> -> tnc(args["tncType"] as? String ?: "APP_TNC", null) },
            "memberProfile" to {
                val m = signedIn()
                mapOf("memberNumber" to m.memberNumber, "receiveMarketing" to m.receiveMarketing,
                    "firstName" to m.firstName, "lastName" to m.lastName)
            },
            "memberNumberQrCode" to { mapOf("qrCode" to memberQrCode(signedIn())) },
            "my" to { my(signedIn()) },
            "home" to { args: Map<String, Any?> -> home(args["mallId"]) },
            "malls" to { args: Map<String, Any?> ->
                val sorted = if (args["sortByAlphabetical"] == true) backend.malls.sortedBy { it.name } else backend.malls.sortedBy { it.priority }
                sorted.map { mallFields(it) }
            },
            "phoneRegions" to {
                backend.phoneRegions.map { (region, code) ->
                    mapOf("region" to region, "name" to java.util.Locale("", region).getDisplayCountry(java.util.Locale.ENGLISH), "value" to "+$code")
                }.sortedBy { it["name"] }
            },
            "pointBalance" to {
                val m = signedIn()
                listOf(mapOf("point" to m.points, "pointType" to mapOf("key" to "POINT")),
                    mapOf("point" to m.seeds, "pointType" to mapOf("key" to "SEED")))
            },
            "userInboxNewMessageStatus" to { mapOf("newMessageExists" to (signedIn().lastCheckIn == null)) },
            "missionList" to { mapOf("edges" to missions(signedIn())) },
            "fnbReservation" to {
                val m = signedIn()
                // VALID keeps the reservations whose time has not passed.
                mapOf("reservationRecord" to { args: Map<String, Any?> ->
                    m.reservations.filter { args["status"] != "VALID" || (it["reserveTimestamp"] as Number).toLong() >= System.currentTimeMillis() }
                })
            },
            "getHealthSystemTime" to {
                val m = signedIn()
                val now = System.currentTimeMillis()
                // Data is taken from the last upload on, at most seven days back; in whole seconds.
                mapOf("startTime" to (m.lastHealthUpdate ?: (now - 7 * 24 * 3600 * 1000L)) / 1000, "serverTime" to now / 1000)
            },
            "getGarminHealthData" to {
                val m = signedIn()
                if (m.healthTokens["GARMIN"] == null) throw GraphQLError("EL001")
                val garmin = m.activities.filter { it["dataChannel"] == "GARMIN" }
                mapOf(
                    "items" to garmin.groupBy { it["activityType"] }.map { (type, list) ->
                        mapOf("activityType" to type, "activityValue" to list.sumOf { (it["activityValue"] as Number).toDouble() })
                    },
                    "timestamp" to (m.lastHealthUpdate ?: System.currentTimeMillis()) / 1000,
                )
            },
            "paymentMethodResp" to {
                mapOf("paymentMethodMap" to backend.paymentMethods.map { (type, methods) ->
                    mapOf("paymentType" to type, "paymentMethods" to methods.map { (id, value, label) ->
                        mapOf("id" to id, "value" to value, "labelEn" to label, "labelTc" to label, "labelSc" to label,
                            "icon" to "https://www.content-host.example/images/payment/${value.lowercase()}.png")
                    })
                })
            },
            "receiptMerchantAll" to { args: Map<String, Any?> ->
                val mall = backend.mall(input(args)["mallId"]) ?: throw GraphQLError("EU404")
                mall.tenants.map { mapOf("merchantId" to it.first, "name" to it.second) }
            },
            "qrcodeMapping" to { args: Map<String, Any?> -> qrcodeMapping(args["input"] as? String ?: "") },
            "scanQrcode" to { args: Map<String, Any?> -> scanQrcode(input(args)) },
            "rewardDetail" to { args: Map<String, Any?> -> reward(input(args)["rewardId"] as? String) },
            "walletRewardDetail" to { args: Map<String, Any?> ->
                val m = signedIn()
                val r = reward(input(args)["id"] as? String)
                r + ("remainingUsageCount" to walletCount(m, input(args)["id"] as String))
            },
        )

        fun mutations(): Map<String, Any?> = mapOf(
            "registerUserDevicePush" to { args: Map<String, Any?> ->
                val input = input(args)
                val uuid = input["uuid"] as? String ?: throw GraphQLError("uuid is required")
                val record = backend.devices.compute(uuid) { _, old ->
                    (old ?: mutableMapOf<String, Any?>("endpointArn" to "arn:push:endpoint/$uuid")).apply {
                        put("uuid", uuid)
                        put("pushDeviceType", input["pushDeviceType"])
                        put("pushToken", input["pushToken"])
                        put("language", "en")
                        put("memberNumber", member?.memberNumber)
                        put("subscriptionArn", member?.let { "arn:push:subscription/${it.memberNumber}" })
                    }
                }!!
                mapOf("recordList" to backend.devices.values.filter { it["uuid"] == uuid || (member != null && it["memberNumber"] == member.memberNumber) })
            },
            "unregisterUserDeviceMemberPush" to {
                val m = signedIn()
                val records = backend.devices.values.filter { it["memberNumber"] == m.memberNumber }
                records.forEach { it["memberNumber"] = null; it["subscriptionArn"] = null }
                mapOf("recordList" to records)
            },
            "agreeTnc" to { args: Map<String, Any?> ->
                val input = input(args)
                val type = input["tncType"] as? String ?: throw GraphQLError("tncType is required")
                val version = backend.tncVersions[type] ?: throw GraphQLError("EU404")
                val device = input["deviceId"] as? String
                when {
                    member != null -> member.tncAgreed[type] = version
                    device != null && type == "APP_TNC" -> backend.deviceTnc[device] = version
                    else -> throw Backend.Unauthorized()
                }
                true
            },
            "dailyCheckIn" to {
                val m = signedIn()
                val today = LocalDate.now(ZoneOffset.UTC)
                val first = m.lastCheckIn != today
                if (first) {
                    m.lastCheckIn = today
                    m.points += 10
                }
                mapOf("result" to first)
            },
            "enableBiometricAuth" to {
                val m = signedIn()
                val token = backend.newId("bt_")
                m.biometricTokens += token
                mapOf("biometricToken" to token)
            },
            "loginWithBiometricToken" to { args: Map<String, Any?> ->
                val token = input(args)["biometricToken"] as? String
                val m = backend.members.values.firstOrNull { token != null && token in it.biometricTokens }
                    ?: throw GraphQLError("EU162")
                tokens(backend.issueTokens(m.memberNumber))
            },
            "loginWithRefreshToken" to { args: Map<String, Any?> ->
                tokens(backend.refresh(input(args)["refreshToken"] as? String) ?: throw Backend.Unauthorized())
            },
            "thirdPartySvcLogin" to { args: Map<String, Any?> ->
                val m = signedIn()
                val token = backend.newId("tp_")
                backend.thirdPartyTokens[token] = m.memberNumber + " " + (args["redirectUrl"] ?: "")
                mapOf("accessToken" to token)
            },
            "saveActivitiesSummaryV2" to { args: Map<String, Any?> ->
                val m = signedIn()
                @Suppress("UNCHECKED_CAST")
                val items = (args["input"] as? List<Map<String, Any?>>).orEmpty()
                m.activities += items.map { it + ("receivedAt" to System.currentTimeMillis()) }
                val now = System.currentTimeMillis()
                m.lastHealthUpdate = now
                m.seeds += items.filter { it["activityType"] == "STEP_COUNT" }.sumOf { (it["activityValue"] as Number).toDouble() } / 1000
                mapOf("success" to true, "lastUpdateTime" to now / 1000)
            },
            "saveGarminAccessToken" to { args: Map<String, Any?> -> saveHealthToken("GARMIN", input(args)) },
            "saveFitbitToken" to { args: Map<String, Any?> -> saveHealthToken("FITBIT", input(args)) },
            "saveSuuntoToken" to { args: Map<String, Any?> -> saveHealthToken("SUUNTO", input(args)) },
            "unlinkHealthApps" to { args: Map<String, Any?> ->
                val m = signedIn()
                @Suppress("UNCHECKED_CAST")
                val channels = (args["channels"] as? List<String>) ?: m.healthTokens.keys.toList()
                channels.forEach { m.healthTokens.remove(it) }
                mapOf("isSuccess" to true)
            },
            "directRedeem" to { args: Map<String, Any?> ->
                val m = signedIn()
                val input = input(args)
                val id = input["id"] as? String ?: throw GraphQLError("id is required")
                val reward = reward(id)
                @Suppress("UNCHECKED_CAST")
                val merchant = (reward["merchants"] as List<Map<String, Any?>>).firstOrNull { it["id"] == input["merchantId"] }
                    ?: throw GraphQLError("EU170")
                val quantity = (input["quantity"] as? Number)?.toInt() ?: 1
                if (input["type"] == "OFFER") {
                    // An offer is used once per member.
                    if (m.wallet.putIfAbsent("used:$id", quantity) != null) throw GraphQLError("EU171")
                } else {
                    val left = walletCount(m, id)
                    if (left < quantity) throw GraphQLError("EU171")
                    m.wallet[id] = left - quantity
                }
                mapOf("success" to true, "transactionTime" to System.currentTimeMillis() / 1000, "shopName" to merchant["name"])
            },
            "createReceipt" to { args: Map<String, Any?> ->
                val m = signedIn()
                val input = input(args)
                if (backend.mall(input["mallId"]) == null) throw GraphQLError("EU404")
                val id = backend.newId("rc_")
                backend.receipts[id] = Receipt(id, m.memberNumber, input["mallId"]?.toString(), input["merchantId"] as? String,
                    input["invoiceNumber"] as? String, input["payslipNumber"] as? String, input["receiptDate"]?.toString(),
                    input["receiptAmount"]?.toString(), "SUBMITTED")
                true
            },
            "tenantCorner" to mapOf(
                "submitNameCardForVerification" to { args: Map<String, Any?> ->
                    val m = signedIn()
                    // Verified once a name card file was uploaded under this request's token.
                    val token = args["token"] as? String ?: ""
                    val uploaded = token.isNotEmpty() && backend.files.keys.any { token in it }
                    if (uploaded) m.nameCardVerified = true
                    mapOf("isSuccess" to uploaded)
                }
            ),
        )

        fun subscriptions(): Map<String, Any?> = mapOf(
            "queuingRecord" to { mapOf("list" to signedIn().queueTickets.map { HashMap(it) }) },
        )

        @Suppress("UNCHECKED_CAST")
        fun input(args: Map<String, Any?>): Map<String, Any?> = (args["input"] as? Map<String, Any?>) ?: emptyMap()

        fun tnc(type: String?, deviceId: String?): Map<String, Any?> {
            val tncType = type ?: throw GraphQLError("tncType is required")
            val version = backend.tncVersions[tncType] ?: return mapOf("id" to null, "content" to null, "version" to "", "agreed" to false)
            val agreedVersion = member?.tncAgreed?.get(tncType) ?: deviceId?.let { backend.deviceTnc[it] }.takeIf { tncType == "APP_TNC" }
            return mapOf(
                "id" to "$tncType-$version",
                "content" to "https://www.app-portal.example/app/tnc?type=$tncType&version=$version",
                "version" to version,
                "agreed" to (agreedVersion == version),
            )
        }

        fun tokens(pair: Pair<String, String>) = mapOf("accessToken" to pair.first, "refreshToken" to pair.second)

        fun saveHealthToken(channel: String, input: Map<String, Any?>): Map<String, Any?> {
            val m = signedIn()
            if ((input["accessToken"] as? String).isNullOrEmpty()) throw GraphQLError("EL001")
            m.healthTokens[channel] = input
            return mapOf("success" to true)
        }

        fun home(mallId: Any?): Map<String, Any?> {
            val mall = backend.mall(mallId) ?: backend.malls.minByOrNull { it.priority } ?: throw GraphQLError("EU404")
            val m = member
            return mapOf(
                "user" to mapOf("seedBalance" to m?.seeds, "pointBalance" to m?.points),
                "malls" to backend.malls.sortedBy { it.priority }.map { mallFields(it) },
                "promotionStories" to mall.tenants.mapIndexed { i, (id, name) ->
                    mapOf("id" to mall.id * 100 + i, "mediaType" to if (i == 0) "VIDEO" else "IMAGE",
                        "mediaUrl" to "https://www.content-host.example/promotions/${mall.id}/$id." + if (i == 0) "mp4" else "png",
                        "redirectPath" to "https://www.deeplink-host.example/app/masterlist/shopdetail?type=shop&shopid=$id&title=${name.replace(' ', '+')}")
                },
                "serviceButton" to mapOf(
                    "mallId" to mall.id,
                    "color" to mapOf("backgroundColorCode" to "#FFFFFF", "buttonColorCode" to mall.colour, "colorCode" to "#222222"),
                    "items" to mall.services.mapIndexed { i, (path, title) ->
                            mapOf("id" to i + 1, "buttonTitle" to title,
                                "icon" to "https://www.content-host.example/icons/${path.substringAfterLast('/')}.png",
                                "redirectPath" to "https://www.deeplink-host.example/app/$path")
                        },
                ),
                "highlightsDrawerItems" to highlights(mall, m),
            )
        }

        fun highlights(mall: Mall, m: Member?): List<Map<String, Any?>> {
            val now = System.currentTimeMillis() / 1000
            val reward = reward("R${mall.id}01")
            return listOf(mapOf(
                "membershipSection" to listOf(mapOf("id" to 1, "title" to if (m == null) "Join ${mall.name} rewards" else "Hi ${m.firstName}",
                    "description" to if (m == null) "Sign up to earn points" else "You have ${m.points.toInt()} points",
                    "backgroundImage" to "https://www.content-host.example/drawer/membership.png",
                    "redirectPath" to "https://www.deeplink-host.example/app/" + if (m == null) "accountmanagement" else "profile", "buttonText" to if (m == null) "Join" else "View")),
                "highlightBanner" to mall.tenants.mapIndexed { i, (id, name) ->
                    mapOf("id" to mall.id * 10 + i, "title" to name, "description" to "Now at ${mall.name}",
                        "media" to listOf(mapOf("mediaPath" to "https://www.content-host.example/banners/$id.png", "mediaType" to "IMAGE")),
                        "startDate" to now - 86400, "endDate" to now + 30 * 86400, "startTime" to "10:00", "endTime" to "22:00",
                        "language" to "en", "remark" to null, "category" to mapOf("id" to 1, "name" to "Shops"), "tags" to listOf("shop"),
                        "redirectPath" to "https://www.deeplink-host.example/app/masterlist/shopdetail?type=shop&shopid=$id", "drawerPosition" to i, "isFeature" to if (i == 0) 1 else 0,
                        "mall" to mallFields(mall))
                },
                "mission" to if (m == null) emptyList() else missions(m),
                "event" to listOf(mapOf("eventEncode" to "ev${mall.id}", "id" to "E${mall.id}", "title" to "${mall.name} weekend market",
                    "image" to "https://www.content-host.example/events/${mall.id}.png", "startDate" to now, "endDate" to now + 2 * 86400,
                    "titleEnNoSpace" to mall.name.replace(" ", "") + "WeekendMarket", "malls" to listOf(mallFields(mall)))),
                "moodOfToday" to listOf(mapOf("id" to 1, "title" to "Mood of today", "description" to "Something new at ${mall.name}",
                    "backgroundImage" to "https://www.content-host.example/drawer/mood.png", "redirectPath" to null, "buttonText" to null)),
                "rewardsGrid" to listOf(mapOf("id" to reward["offerId"], "title" to reward["title"], "image" to "https://www.content-host.example/rewards/${mall.id}.png",
                    "cost" to 100, "malls" to listOf(mallFields(mall)))),
            ))
        }

        fun missions(m: Member) = listOf(
            mapOf("id" to 1, "missionId" to "DAILY_CHECK_IN", "title" to "Check in today", "missionStatus" to (m.lastCheckIn == LocalDate.now(ZoneOffset.UTC)),
                "pointsEarn" to 10, "redirectPath" to "https://www.deeplink-host.example/app/profile/nfseed"),
            mapOf("id" to 2, "missionId" to "HEALTH_SYNC", "title" to "Sync your steps", "missionStatus" to (m.lastHealthUpdate != null),
                "pointsEarn" to 5, "redirectPath" to "https://www.deeplink-host.example/app/dogoodaction"),
        )

        fun my(m: Member): Map<String, Any?> {
            val workspace = m.workspace
            return mapOf(
                "workspace" to workspace?.let {
                    mapOf("qrCode" to memberQrCode(m), "profile" to mapOf("activationTime" to (it.getOrPut("activation_date") { System.currentTimeMillis() } as Number).toLong() / 1000,
                        "memberType" to (it["member_type"] ?: "STANDARD")))
                },
                "bicycles" to m.bicycleParkings.map { mapOf("parking" to it) },
                "vehicles" to m.parkingTransactions.map { p ->
                    mapOf("plate" to p["plate_no"], "parkingType" to (p["type"] ?: "HOURLY"), "verifyStatus" to "VERIFIED", "evCharge" to null,
                        "parking" to mapOf("transactionId" to p["traffic_id"], "fee" to p["fee"], "mallId" to p["mall_id"], "startTime" to p["start_time"],
                            "endTime" to null, "status" to "IN_PARK", "parkingSpot" to p["parking_spot"],
                            "hasUnsettledPayment" to (p["payment_status"] == "UNPAID"), "hasPaid" to (p["payment_status"] == "PAID")))
                },
            )
        }

        fun qrcodeMapping(link: String): Map<String, Any?> = when {
            link.startsWith("https://www.deeplink-host.example/") || link.startsWith("elronia://") ->
                mapOf("type" to "QRCODE_MAPPING_TYPE_DEEP_LINK", "success" to true, "message" to "", "deeplink" to link, "title" to "")
            link.contains("invite/") -> {
                val code = link.substringAfterLast("invite/")
                val ok = member != null && code.isNotEmpty() && backend.members.containsKey(code) && code != member.memberNumber
                mapOf("type" to "QRCODE_MAPPING_TYPE_INVITATION_CODE", "success" to ok, "message" to if (ok) "Invitation accepted" else "EU162",
                    "deeplink" to "https://www.deeplink-host.example/app/profile", "title" to if (ok) "Welcome" else "Invitation not valid")
            }
            else -> mapOf("type" to "QRCODE_MAPPING_TYPE_DEEP_LINK", "success" to false, "message" to "Link not recognised",
                "deeplink" to link, "title" to "Unknown link")
        }

        fun scanQrcode(input: Map<String, Any?>): Map<String, Any?> {
            val code = input["qrcode"] as? String ?: ""
            val tenant = backend.malls.flatMap { mall -> mall.tenants.map { mall to it } }.firstOrNull { it.second.first == code }
            return when {
                tenant != null -> mapOf("type" to "QRCODE_MERCHANT", "success" to true, "title" to tenant.second.second, "message" to tenant.first.name,
                    "deeplink" to "https://www.deeplink-host.example/app/masterlist/shopdetail?type=shop&shopid=${tenant.second.first}")
                code.startsWith("coupon:") || code.startsWith("offer:") -> {
                    val id = code.substringAfter(':')
                    val reward = try { reward(id) } catch (e: GraphQLError) { null }
                    mapOf("type" to if (code.startsWith("coupon:")) "QRCODE_USE_COUPON" else "QRCODE_USE_OFFER", "success" to (reward != null),
                        "title" to reward?.get("title"), "message" to if (reward == null) "EU404" else id, "deeplink" to null)
                }
                code.startsWith("portal:") -> mapOf("type" to "QRCODE_TENANT_PORTAL_LOGIN", "success" to (member != null), "title" to "Tenant portal",
                    "message" to code.substringAfter(':'), "deeplink" to null)
                else -> mapOf("type" to "QRCODE_MERCHANT", "success" to false, "title" to null, "message" to "EU404", "deeplink" to null)
            }
        }

        fun reward(id: String?): Map<String, Any?> {
            val mall = backend.malls.firstOrNull { id == "R${it.id}01" } ?: throw GraphQLError("EU404")
            val now = System.currentTimeMillis() / 1000
            return mapOf(
                "offerId" to "R${mall.id}01", "title" to "${mall.name} dining voucher", "startTime" to now - 86400, "expiryTime" to now + 90 * 86400,
                "merchants" to mall.tenants.map { mapOf("id" to it.first, "name" to it.second, "mall" to mapOf("mallId" to mall.id, "name" to mall.name)) },
                "description" to "Use at any shop in ${mall.name}.", "termsAndConditions" to "One voucher per receipt.", "remainingUsageCount" to 1000,
            )
        }

        fun walletCount(m: Member, id: String): Int = m.wallet[id] ?: 0
    }

    fun mallFields(mall: Mall) = mapOf(
        "mallId" to mall.id, "name" to mall.name,
        "imageVertical" to "https://www.content-host.example/malls/${mall.id}/vertical.png",
        "imageThumbnail" to "https://www.content-host.example/malls/${mall.id}/thumbnail.png",
        "icon" to "https://www.content-host.example/malls/${mall.id}/icon.png",
        "backgroundImage" to "https://www.content-host.example/malls/${mall.id}/background.png",
        "imageLogo" to "https://www.content-host.example/malls/${mall.id}/logo.png",
    )

    /** The member's QR code: member number and a time stamp, good for 60 s. */
    fun memberQrCode(m: Member) = "ELRONIA:${m.memberNumber}:${System.currentTimeMillis() / 60000}"
}
