package com.elronia.aos.deeplink

import android.net.Uri
import android.webkit.URLUtil
import com.elronia.aos.deeplink.entity.DeeplinkNavigationEndPoint
import com.elronia.aos.deeplink.entity.DeeplinkPathKey
import com.elronia.aos.extension.isPaymentScheme
import com.elronia.aos.model.NFBottomBarItemType
import com.elronia.aos.util.Logger
import com.elronia.aos.util.language.Language
import java.net.URLEncoder

fun buildAccountManagementLink(uri: Uri, isDeeplink: Boolean): DeeplinkNavigationEndPoint.AccountManagement {
    return if (isDeeplink) {
        DeeplinkNavigationEndPoint.AccountManagement(
            buildDeeplinkWebJourneyUrl(
                uri = uri,
                path = "",
                encodeKeys = arrayOf("redirecturl")
            )
        )
    } else {
        DeeplinkNavigationEndPoint.AccountManagement(
            buildAppWebJourneyUrl(
                uri = uri,
                path = "",
                encodeKeys = arrayOf("redirecturl")
            )
        )
    }
}

fun buildMeLink(uri: Uri, isDeeplink: Boolean): DeeplinkNavigationEndPoint {
    return if (uri.query.isNullOrEmpty()) {
        buildWebJourney(
            uri = uri,
            isDeeplink = isDeeplink,
            type = NFBottomBarItemType.ME,
            needLogin = false
        )
    } else {
        when {
            uri.getQueryParameter("recordtype") != null -> {
                buildWebJourney(
                    uri = uri,
                    isDeeplink = isDeeplink,
                    type = NFBottomBarItemType.ME,
                    needLogin = false
                )
            }
            uri.getQueryParameter("workspace") != null -> {
                buildWebJourney(
                    uri = uri,
                    isDeeplink = isDeeplink,
                    type = NFBottomBarItemType.ME,
                    needLogin = true
                )
            }
            else -> {
                DeeplinkNavigationEndPoint.Unknown()
            }
        }
    }
}

fun buildCarParkPromotionLink(uri: Uri, isDeeplink: Boolean): DeeplinkNavigationEndPoint {
    return uri.getQueryParameter("articleid")?.let {
        buildWebJourney(uri = uri, isDeeplink = isDeeplink, path = "carparkpromotion", needLogin = false)
    } ?: DeeplinkNavigationEndPoint.Unknown()
}

fun buildTypeLink(uri: Uri, isDeeplink: Boolean): DeeplinkNavigationEndPoint {
    return uri.getQueryParameter("type")?.let {
        buildWebJourney(uri = uri, isDeeplink = isDeeplink, needLogin = false)
    } ?: DeeplinkNavigationEndPoint.Unknown()
}

fun buildCharityDetailLink(uri: Uri, isDeeplink: Boolean): DeeplinkNavigationEndPoint {
    return uri.getQueryParameter("charityid")?.let {
        buildWebJourney(uri = uri, isDeeplink = isDeeplink, path = "charitydetail", needLogin = true)
    } ?: DeeplinkNavigationEndPoint.Unknown()
}

fun buildWhatsOnDetailLink(uri: Uri, isDeeplink: Boolean): DeeplinkNavigationEndPoint {
    return uri.getQueryParameter("articleid")?.let {
        buildWebJourney(uri = uri, isDeeplink = isDeeplink, path =  "whatsondetail", needLogin = false)
    } ?: DeeplinkNavigationEndPoint.Unknown()
}

fun buildEventDetailLink(uri: Uri): DeeplinkNavigationEndPoint {
    return uri.getQueryParameter("encodedstring")?.let { encodedstring ->
        val url = "https://events.shopapp.example/api/App/WebViewController?" + mapOf(
            "device" to "android",
            "actionType" to "EventDetails",
            "eventEncode" to encodedstring,
            "mallid" to (uri.getQueryParameter("mallid") ?: "")
        ).filter { it.key.isNotEmpty() && it.value.isNotEmpty() }
            .map { "${it.key}=${it.value}" }
            .joinToString("&")
        DeeplinkNavigationEndPoint.InappBrowser(
            url = url,
            title = Language.getUnstableValue("event_ticketing_event_detail"),
            includeToken = true,
            includeMemberId = false
        )
    } ?: DeeplinkNavigationEndPoint.Unknown()
}

fun buildDailyGoalLink(uri: Uri, isDeeplink: Boolean): DeeplinkNavigationEndPoint {
    return uri.getQueryParameter("id")?.let {
        buildWebJourney(uri = uri, isDeeplink = isDeeplink, path = "dailygoal", needLogin = true)
    } ?: DeeplinkNavigationEndPoint.Unknown()
}

fun buildVibeOfTodayLink(uri: Uri, isDeeplink: Boolean): DeeplinkNavigationEndPoint {
    return if (uri.getQueryParameter("type") != null && uri.getQueryParameter("inspiration") != null) {
        buildWebJourney(
            uri = uri,
            isDeeplink = isDeeplink,
            path = "vibeoftoday",
            needLogin = false
        )
    } else {
        DeeplinkNavigationEndPoint.Unknown()
    }
}

fun buildRewardDetailLink(uri: Uri, isDeeplink: Boolean): DeeplinkNavigationEndPoint {
    return uri.getQueryParameter("rewardid")?.let {
        buildWebJourney(uri = uri, isDeeplink = isDeeplink, path = "rewarddetail", needLogin = false)
    } ?: DeeplinkNavigationEndPoint.Unknown()
}

fun buildShopListLink(uri: Uri, isDeeplink: Boolean): DeeplinkNavigationEndPoint {
    return uri.getQueryParameter("subcategoryid")?.let {
        buildWebJourney(uri = uri, isDeeplink = isDeeplink, path = "shoplist", needLogin = false)
    } ?: DeeplinkNavigationEndPoint.Unknown()
}

fun buildShopDetailLink(uri: Uri, isDeeplink: Boolean): DeeplinkNavigationEndPoint {
    return if (uri.getQueryParameter("type") != null && uri.getQueryParameter("shopid") != null) {
        buildWebJourney(
            uri = uri,
            isDeeplink = isDeeplink,
            path = "shopdetail",
            needLogin = false
        )
    } else {
        DeeplinkNavigationEndPoint.Unknown()
    }
}

fun buildQueuingTicketLink(uri: Uri, isDeeplink: Boolean): DeeplinkNavigationEndPoint {
    return uri.getQueryParameter("ticketid")?.let {
        buildWebJourney(uri = uri, isDeeplink = isDeeplink, path = "queuingticket", needLogin = false)
    } ?: DeeplinkNavigationEndPoint.Unknown()
}

fun buildReservationTicketLink(uri: Uri, isDeeplink: Boolean): DeeplinkNavigationEndPoint {
    return uri.getQueryParameter("ticketid")?.let {
        buildWebJourney(uri = uri, isDeeplink = isDeeplink, path = "reservationticket", needLogin = false)
    } ?: DeeplinkNavigationEndPoint.Unknown()
}

fun buildInappBrowserLink(uri: Uri): DeeplinkNavigationEndPoint {
    val specialInappUrl = uri.toString()
    val url = if (specialInappUrl.contains("url=")) {
        specialInappUrl.substringAfter("url=", specialInappUrl)
    } else {
        uri.getQueryParameter("url")
    }?.let {
        // Start the query with '?' when the URL has none
        if (it.contains("?") || !it.contains("&")) {
            it
        } else {
            it.replaceFirst("&", "?")
        }
    }
    val title = uri.getQueryParameter("browsertitle") ?: ""
    val includeToken = uri.getQueryParameter("includetoken") == "true"
    val includeMemberId = uri.getQueryParameter("includememberid") == "true"

    return if (url != null && (URLUtil.isValidUrl(url) || Uri.parse(url).isPaymentScheme())) {
        DeeplinkNavigationEndPoint.InappBrowser(
            url = url,
            title = title,
            includeToken = includeToken,
            includeMemberId = includeMemberId
        )
    } else {
        DeeplinkNavigationEndPoint.Unknown()
    }
}

fun buildIdentityLink(uri: Uri, isDeeplink: Boolean): DeeplinkNavigationEndPoint {
    return uri.getQueryParameter("id")?.let {
        buildWebJourney(uri = uri, isDeeplink = isDeeplink, path = "identity", needLogin = true)
    } ?: DeeplinkNavigationEndPoint.Unknown()
}

fun getPathKeys(uri: Uri): ArrayList<DeeplinkPathKey> {
    val pathKeys = DeeplinkPathKey.values()
    return ArrayList<DeeplinkPathKey>().apply {
        uri.pathSegments.forEach { pathSegment ->
            pathKeys.firstOrNull { it.key == pathSegment }?.let { add(it) }
        }
    }
}

fun getQueryParameters(uri: Uri): LinkedHashMap<String, String> {
    return LinkedHashMap<String, String>().apply {
        uri.queryParameterNames.forEach { queryParameterName ->
            this[queryParameterName] = uri.getQueryParameter(queryParameterName) ?: ""
        }
    }
}

fun buildWebJourney(uri: Uri, isDeeplink: Boolean, type: NFBottomBarItemType? = null, openWithOverlay: Boolean = false, needLogin: Boolean, path: String = ""): DeeplinkNavigationEndPoint.WebJourney {
    // Query parameter keys whose values get URL-encoded
    val encodeKeys = arrayOf<String>()

    return if (isDeeplink) {
        DeeplinkNavigationEndPoint.WebJourney(buildDeeplinkWebJourneyUrl(uri = uri, path = path, encodeKeys = encodeKeys), type, openWithOverlay, needLogin)
    } else {
        DeeplinkNavigationEndPoint.WebJourney(buildAppWebJourneyUrl(uri = uri, path = path, encodeKeys = encodeKeys), type, openWithOverlay, needLogin)
    }
}

fun buildAppWebJourneyUrl(uri: Uri, path: String, encodeKeys: Array<String>): String {
    val destination = if (path.isNotEmpty()) {
        "?to=/$path"
    } else {
        uri.pathSegments.filter { !it.equals("app", true) }.joinToString("/", "?to=/") { it }
    }

    var queryParam = if (destination.isNotEmpty() && !uri.query.isNullOrEmpty()) {
        StringBuilder().apply {
            getQueryParameters(uri).forEach { entry ->
                val param = entry.key
                val value = entry.value
                append("&$param=${if (param in encodeKeys) URLEncoder.encode(value, Charsets.UTF_8.name()) else value}")
            }
        }.toString()
    } else {
        uri.query ?: ""
    }

    val url = "https://www.shopapp.example/app/$destination$queryParam"

    Logger.log("app link destination = $destination")
    Logger.log("app link query param = $queryParam")
    Logger.log("app link web journey url = $url")

    return url
}

fun buildDeeplinkWebJourneyUrl(uri: Uri, path: String, encodeKeys: Array<String>): String {
    val destination = if (path.isNotEmpty()) {
        "?to=/$path"
    } else {
        "?to=/${uri.host}${uri.path}"
    }

    val queryParam = if (destination.isNotEmpty() && !uri.query.isNullOrEmpty()) {
        StringBuilder().apply {
            getQueryParameters(uri).forEach { entry ->
                val param = entry.key
                val value = entry.value
                append("&$param=${if (param in encodeKeys) URLEncoder.encode(value, Charsets.UTF_8.name()) else value}")
            }
        }.toString()
    } else {
        uri.query ?: ""
    }

    val url = "https://www.shopapp.example/app/$destination$queryParam"

    Logger.log("deeplink destination = $destination")
    Logger.log("deeplink query param = $queryParam")
    Logger.log("deeplink web journey url = $url")

    return url
}
