/*
 * Turns incoming links into navigation targets, and builds outgoing links. processDeeplink accepts
 * links on three custom schemes, and https links on the deeplink host whose path starts with /app.
 * It maps host and path segments to DeeplinkPathKey values through getPathKeys, asks
 * DeeplinkCategoryType for a category and picks a DeeplinkNavigationEndPoint. Most categories go
 * through buildWebJourney, where isInLocal picks buildDeeplinkWebJourneyUrl for custom-scheme
 * links or buildAppWebJourneyUrl for https links; both rewrite the link into a web journey URL
 * with the target page in a to= parameter, followed by the link's own query. Many per-category
 * helpers first demand a query parameter and return Unknown when it is absent, while buildAppLink
 * and buildSpecifiedDeeplink go the other way, composing links from path pieces and query values.
 */
package com.elronia.aos.deeplink

import android.net.Uri
import android.webkit.URLUtil
import com.elronia.aos.deeplink.entity.DeeplinkCategoryType
import com.elronia.aos.deeplink.entity.DeeplinkNavigationEndPoint
import com.elronia.aos.deeplink.entity.DeeplinkPathKey
import com.elronia.aos.extension.isPaymentScheme
import com.elronia.aos.model.NFBottomBarItemType
import com.elronia.aos.util.Logger
import com.elronia.aos.util.language.Language
import java.net.URLEncoder

/**
 * Holds no fields; the per-category builders and URL helpers after it are top-level functions that
 * it calls.
 */
object DeeplinkHelper {

    fun buildAppLink(pathList: List<String>, queryParams: Map<String, String?>): String {
        val uriBuilder = Uri.Builder().also {
            it.scheme("https")
            it.authority("www.deeplink-host.example")
        }

        // Work on a copy so the caller's list is left untouched
        val paths = pathList.toMutableList()
        // Only an element exactly equal to "/app" counts as present; when none is found it is put
        // first, which also gives the joined path its leading slash.
        if (!paths.contains("/app")) paths.add(0, "/app")
        // path() takes the decoded path, and the builder encodes it while keeping the slashes.
        uriBuilder.path(paths.joinToString("/"))

        for (queryParam in queryParams) {
            // Null and empty values are dropped, so a key is never emitted without a value.
            if (queryParam.value.isNullOrEmpty()) continue
            uriBuilder.appendQueryParameter(queryParam.key, queryParam.value)
        }

        // The Uri is built once for the log and again for the return value; both builds have the
        // same content.
        Logger.debug("Specified app link = ${uriBuilder.build()}")

        return uriBuilder.build().toString()
    }

    fun buildSpecifiedDeeplink(pathList: List<String>, queryParams: Map<String, String?>): String {

        val uriBuilder = Uri.Builder().also {
            it.scheme("elronia")
        }

        val path: String = pathList.joinToString("/") {
            Uri.encode(it, "/")
        }

        // With no authority set, the leading double slash makes the first piece read as the host
        // when the string is parsed again. encodedPath is used because the pieces were already
        // encoded above and must not be encoded twice.
        uriBuilder.encodedPath("//${path}")

        for (queryParam in queryParams) {
            if (queryParam.value.isNullOrEmpty()) continue
            uriBuilder.appendQueryParameter(queryParam.key, queryParam.value)
        }

        return uriBuilder.build().toString()
    }

    /**
     * Dispatches on scheme first, then on the category resolved from the link's keys. Both
     * branches map the categories the same way except for isInLocal, which decides how
     * buildWebJourney and the other builders derive the target. A link that matches neither
     * branch, such as http or another https host, returns Unknown, and every result is logged once
     * by the trailing also.
     */
    fun processDeeplink(deeplinkUri: Uri): DeeplinkNavigationEndPoint = when {
        (deeplinkUri.scheme == "elronia" || deeplinkUri.scheme == "elronia.fitbit.auth") || deeplinkUri.scheme == "elronia.suunto.auth" -> {
            // The host is matched against the DeeplinkPathKey keys; the result is null when the
            // host is no known key, and it is passed to resolveByKeys as it is.
            val base  = DeeplinkPathKey.values().firstOrNull{ deeplinkUri.host == it.key }

            // getPathKeys drops segments it does not recognise, so l1 and l2 are the first two
            // recognised keys, not the first two segments: with segments [x, k1, k2] where only k1
            // and k2 are keys, l1 is k1 and l2 is k2.
            val pathKeys = getPathKeys(deeplinkUri)
            val l1 = pathKeys.firstOrNull()
            val l2 = pathKeys.getOrNull(1)
            // This when has no else branch, so adding a category means listing it here and in the
            // https branch below.
            when (DeeplinkCategoryType.resolveByKeys(base, l1, l2)) {
                DeeplinkCategoryType.Unknown -> DeeplinkNavigationEndPoint.Unknown()
                DeeplinkCategoryType.Home -> {
                    // A Home link without mallid yields Unknown rather than a Home with no mall.
                    val mallId: String? = deeplinkUri.getQueryParameter("mallid")
                    mallId?.let {
                        DeeplinkNavigationEndPoint.Home(it)
                    } ?: DeeplinkNavigationEndPoint.Unknown()
                }
                // Custom-scheme links pass isInLocal = true, so any target not given as webPage is
                // rebuilt from host plus path.
                DeeplinkCategoryType.MasterList -> buildTypeLink(deeplinkUri, isInLocal = true)
                DeeplinkCategoryType.MasterListShopList -> buildShopListLink(deeplinkUri, isInLocal = true)
                DeeplinkCategoryType.MasterListShopDetail -> buildShopDetailLink(deeplinkUri, isInLocal = true)
                DeeplinkCategoryType.MasterListVibeOfToday-> buildVibeOfTodayLink(deeplinkUri, isInLocal = true)
                // The webPage string becomes the to= target, for example ?to=/foodorder.
                DeeplinkCategoryType.MasterFoodOrder -> buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false, webPage = "foodorder")
                // With no webPage, the target is rebuilt from the link's own host and path in
                // buildDeeplinkWebJourneyUrl.
                DeeplinkCategoryType.Reward ->  buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false)
                DeeplinkCategoryType.RewardDetail -> buildRewardDetailLink(deeplinkUri, isInLocal = true)
                // Community and DoGoodAction also open a bottom-bar tab; Community opens without
                // login and DoGoodAction requires it.
                DeeplinkCategoryType.Community -> buildWebJourney(deeplinkUri, isInLocal = true, mainTab = NFBottomBarItemType.INTEREST, isLoginRequired = false)
                DeeplinkCategoryType.Whatson ->  buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false)
                DeeplinkCategoryType.EventList ->  buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false)
                DeeplinkCategoryType.WhatsonDetail -> buildWhatsOnDetailLink(deeplinkUri, isInLocal = true)
                // Event detail ignores isInLocal and always builds an in-app browser URL on the
                // events host.
                DeeplinkCategoryType.EventDetail -> buildEventDetailLink(deeplinkUri)
                DeeplinkCategoryType.Profile ->  buildMeLink(deeplinkUri, isInLocal = true)
                DeeplinkCategoryType.ProfileDetail -> buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = true, webPage = "profiledetail")
                // UploadReceipt, QRCodeScanner and MyQrCode carry nothing from the link; any query
                // on it is ignored.
                DeeplinkCategoryType.ProfileUploadReceipt -> DeeplinkNavigationEndPoint.UploadReceipt()
                DeeplinkCategoryType.ProfileInbox -> buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = true, webPage = "inbox")
                DeeplinkCategoryType.ProfileNfSeed -> buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = true, webPage = "nfseed")
                DeeplinkCategoryType.ProfileNfToken -> buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = true, webPage = "nftoken")
                DeeplinkCategoryType.ProfileNfTokenPayWithNfToken -> buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = true, webPage = "paywithnftoken")
                DeeplinkCategoryType.ProfileWallet -> buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = true, webPage = "wallet")
                // Edit profile is the only category that sets isEditProfile.
                DeeplinkCategoryType.ProfileEditProfile -> buildWebJourney(deeplinkUri, isInLocal = true, isEditProfile = true, isLoginRequired = true, webPage = "editprofile")
                DeeplinkCategoryType.ProfileEditInterest -> buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = true, webPage = "editinterest")
                DeeplinkCategoryType.ProfileAboutElroNia -> buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = true, webPage = "profileaboutnftouch")
                DeeplinkCategoryType.AccountManagement -> buildAccountManagementLink(deeplinkUri, isInLocal = true)
                DeeplinkCategoryType.QRCodeScanner -> DeeplinkNavigationEndPoint.QRCodeScanner()
                DeeplinkCategoryType.DoGoodAction -> buildWebJourney(deeplinkUri, isInLocal = true, mainTab = NFBottomBarItemType.SEED, isLoginRequired = true)
                // The target URL is read from the raw link text; see buildInappBrowserLink.
                DeeplinkCategoryType.InappBrowser -> buildInappBrowserLink(deeplinkUri)
                DeeplinkCategoryType.ExternalAppBrowser -> {
                    // A missing url parameter gives Unknown. Unlike the in-app browser case, the
                    // value is not checked against URLUtil here.
                    val url = deeplinkUri.getQueryParameter("url")
                    url?.let {
                        DeeplinkNavigationEndPoint.ExternalAppBrowser(it)
                    } ?: DeeplinkNavigationEndPoint.Unknown()
                }
                DeeplinkCategoryType.EVChargeFC -> {
                    buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false, webPage = "evcharge?type=1")
                }
                DeeplinkCategoryType.EVChargeMC -> {
                    buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false, webPage = "evcharge?type=0")
                }
                DeeplinkCategoryType.MyQrCode -> DeeplinkNavigationEndPoint.MyQrCode()

                DeeplinkCategoryType.FitbitAuth -> {
                    // The code may be null when the link lacks it and is passed on as it is,
                    // unlike Home and ExternalAppBrowser, which fall back to Unknown.
                    val code = deeplinkUri.getQueryParameter("code")
                    DeeplinkNavigationEndPoint.FitbitAuth(code)
                }
                DeeplinkCategoryType.SuuntoAuth -> {
                    val code = deeplinkUri.getQueryParameter("code")
                    DeeplinkNavigationEndPoint.SuuntoAuth(code)
                }
                DeeplinkCategoryType.WhatsAppSticker -> {
                    // As with the auth codes, a missing id is passed on as null.
                    val id = deeplinkUri.getQueryParameter("id")
                    DeeplinkNavigationEndPoint.WhatsAppSticker(id)
                }
                DeeplinkCategoryType.Bicycle -> {
                    buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = true, webPage = "bicycle")
                }
                DeeplinkCategoryType.BicycleVideo -> {
                    buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false, webPage = "bicyclevideo")
                }
                DeeplinkCategoryType.Movie -> {
                    buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false, webPage = "movie")
                }
                DeeplinkCategoryType.Identity -> {
                    buildIdentityLink(deeplinkUri, isInLocal = true)
                }
                DeeplinkCategoryType.CarPark -> {
                    buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false)
                }
                DeeplinkCategoryType.CarParkContactLessPairing -> {
                    buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false, webPage = "contactlesspairing")
                }
                DeeplinkCategoryType.CarParkMyVehicle -> {
                    buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false, webPage = "myvehicle")
                }
                DeeplinkCategoryType.CarParkFindMyCar -> {
                    buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false, webPage = "findmycar")
                }
                DeeplinkCategoryType.CarParkParkingInfo -> {
                    buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false, webPage = "parkinginfo")
                }
                DeeplinkCategoryType.CarParkTransactionLanding -> {
                    buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false, webPage = "carparktransactionhistory")
                }
                DeeplinkCategoryType.CarParkTransactionDetail -> {
                    buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false, webPage = "carparktransactionhistorydetail")
                }
                DeeplinkCategoryType.CarParkRedeemReceipt -> {
                    buildWebJourney(deeplinkUri, isInLocal =  true, isLoginRequired = false, webPage = "carparkredeemreceipt")
                }
                DeeplinkCategoryType.CarParkInstructions -> {
                    buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false, webPage = "carparkinstructions")
                }
                DeeplinkCategoryType.CarParkCoupon -> {
                    buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = true, webPage = "carparkcoupon")
                }
                DeeplinkCategoryType.CarParkTnc -> {
                    buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false, webPage = "carparktnc")
                }
                DeeplinkCategoryType.CarParkPromotion -> {
                    buildCarParkPromotionLink(deeplinkUri, isInLocal = true)
                }
                DeeplinkCategoryType.FnBQueuing -> {
                    buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false, webPage = "queuing")
                }
                DeeplinkCategoryType.FnBQueuingTicket -> {
                    buildQueuingTicketLink(deeplinkUri, isInLocal = true)
                }
                DeeplinkCategoryType.FnBReservation -> {
                    buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false, webPage = "reservation")
                }
                DeeplinkCategoryType.FnBReservationTicket -> {
                    buildReservationTicketLink(deeplinkUri, isInLocal = true)
                }
                DeeplinkCategoryType.FnBRecord -> {
                    buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = true, webPage = "fnbrecord")
                }
                DeeplinkCategoryType.Transit -> {
                    buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false, webPage = "transit")
                }
                DeeplinkCategoryType.ServiceAndFacilities -> {
                    buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false, webPage = "serviceandfacilities")
                }
                DeeplinkCategoryType.DailyGoal -> {
                    buildDailyGoalLink(deeplinkUri, isInLocal = true)
                }
                DeeplinkCategoryType.CharityDetail -> {
                    buildCharityDetailLink(deeplinkUri, isInLocal = true)
                }
            }
        }

        (deeplinkUri.scheme == "https" && deeplinkUri.host == "www.deeplink-host.example" && deeplinkUri.path?.startsWith("/app") == true) -> {
            // Reached only for https links on the deeplink host whose path starts with /app, as
            // built by buildAppLink. The host carries no key here, so the category comes from the
            // path keys alone, and every builder gets isInLocal = false, so targets come from the
            // path segments through buildAppWebJourneyUrl.
            val pathKeys = getPathKeys(deeplinkUri)
            // This is the same category table as the custom-scheme branch; a change to one mapping
            // should be made in both.
            when (DeeplinkCategoryType.resolveFromPathList(pathKeys)) {
                DeeplinkCategoryType.Unknown -> DeeplinkNavigationEndPoint.Unknown()
                DeeplinkCategoryType.Home -> {
                    val mallId: String? = deeplinkUri.getQueryParameter("mallid")
                    mallId?.let {
                        DeeplinkNavigationEndPoint.Home(it)
                    } ?: DeeplinkNavigationEndPoint.Unknown()
                }
                DeeplinkCategoryType.MasterList -> buildTypeLink(deeplinkUri, isInLocal = false)
                DeeplinkCategoryType.MasterListShopList -> buildShopListLink(deeplinkUri, isInLocal = false)
                DeeplinkCategoryType.MasterListShopDetail -> buildShopDetailLink(deeplinkUri, isInLocal = false)
                DeeplinkCategoryType.MasterListVibeOfToday -> buildVibeOfTodayLink(deeplinkUri, isInLocal = false)
                DeeplinkCategoryType.MasterFoodOrder -> buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = false, webPage = "foodorder")
                DeeplinkCategoryType.Reward -> buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = false)
                DeeplinkCategoryType.RewardDetail -> buildRewardDetailLink(deeplinkUri, isInLocal = false)
                DeeplinkCategoryType.Community -> buildWebJourney(deeplinkUri, isInLocal = false, mainTab = NFBottomBarItemType.INTEREST, isLoginRequired = false)
                DeeplinkCategoryType.Whatson -> buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = false)
                DeeplinkCategoryType.EventList -> buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = false)
                DeeplinkCategoryType.WhatsonDetail -> buildWhatsOnDetailLink(deeplinkUri, isInLocal = false)
                DeeplinkCategoryType.EventDetail -> buildEventDetailLink(deeplinkUri)
                DeeplinkCategoryType.Profile -> buildMeLink(deeplinkUri, isInLocal = false)
                DeeplinkCategoryType.ProfileDetail -> buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = true, webPage = "profiledetail")
                DeeplinkCategoryType.ProfileUploadReceipt -> DeeplinkNavigationEndPoint.UploadReceipt()
                DeeplinkCategoryType.ProfileInbox -> buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = true, webPage = "inbox")
                DeeplinkCategoryType.ProfileNfSeed -> buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = true, webPage = "nfseed")
                DeeplinkCategoryType.ProfileNfToken -> buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = true, webPage = "nftoken")
                DeeplinkCategoryType.ProfileNfTokenPayWithNfToken -> buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = true, webPage = "paywithnftoken")
                DeeplinkCategoryType.ProfileWallet -> buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = true, webPage = "wallet")
                DeeplinkCategoryType.ProfileEditProfile -> buildWebJourney(deeplinkUri, isInLocal = false, isEditProfile = true, isLoginRequired = true, webPage = "editprofile")
                DeeplinkCategoryType.ProfileEditInterest -> buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = true, webPage = "editinterest")
                DeeplinkCategoryType.ProfileAboutElroNia -> buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = true, webPage = "profileaboutnftouch")
                DeeplinkCategoryType.AccountManagement -> buildAccountManagementLink(deeplinkUri, isInLocal = false)
                DeeplinkCategoryType.QRCodeScanner -> DeeplinkNavigationEndPoint.QRCodeScanner()
                DeeplinkCategoryType.DoGoodAction -> buildWebJourney(deeplinkUri, isInLocal = false, mainTab = NFBottomBarItemType.SEED, isLoginRequired = true)
                DeeplinkCategoryType.InappBrowser -> buildInappBrowserLink(deeplinkUri)
                DeeplinkCategoryType.ExternalAppBrowser -> {
                    val url = deeplinkUri.getQueryParameter("url")
                    url?.let {
                        DeeplinkNavigationEndPoint.ExternalAppBrowser(it)
                    } ?: DeeplinkNavigationEndPoint.Unknown()
                }
                DeeplinkCategoryType.EVChargeFC -> {
                    buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = false, webPage = "evcharge?type=1")
                }
                DeeplinkCategoryType.EVChargeMC -> {
                    buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = false, webPage = "evcharge?type=0")
                }
                DeeplinkCategoryType.MyQrCode -> DeeplinkNavigationEndPoint.MyQrCode()
                DeeplinkCategoryType.FitbitAuth -> {
                    val code = deeplinkUri.getQueryParameter("code")
                    DeeplinkNavigationEndPoint.FitbitAuth(code)
                }
                DeeplinkCategoryType.SuuntoAuth -> {
                    val code = deeplinkUri.getQueryParameter("code")
                    DeeplinkNavigationEndPoint.SuuntoAuth(code)
                }
                DeeplinkCategoryType.WhatsAppSticker -> {
                    val id = deeplinkUri.getQueryParameter("id")
                    DeeplinkNavigationEndPoint.WhatsAppSticker(id)
                }

                DeeplinkCategoryType.Bicycle -> {
                    buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = true, webPage = "bicycle")
                }
                DeeplinkCategoryType.BicycleVideo -> {
                    buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = false, webPage = "bicyclevideo")
                }
                DeeplinkCategoryType.Movie -> {
                    buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = false, webPage = "movie")
                }
                DeeplinkCategoryType.Identity -> {
                    buildIdentityLink(deeplinkUri, isInLocal = false)
                }

                DeeplinkCategoryType.CarPark -> {
                    buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = false)
                }
                DeeplinkCategoryType.CarParkContactLessPairing -> {
                    buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = false, webPage = "contactlesspairing")
                }
                DeeplinkCategoryType.CarParkMyVehicle -> {
                    buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = false, webPage = "myvehicle")
                }
                DeeplinkCategoryType.CarParkFindMyCar -> {
                    buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = false, webPage = "findmycar")
                }
                DeeplinkCategoryType.CarParkParkingInfo -> {
                    buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = false, webPage = "parkinginfo")
                }
                DeeplinkCategoryType.CarParkTransactionLanding -> {
                    buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = false, webPage = "carparktransactionhistory")
                }
                DeeplinkCategoryType.CarParkTransactionDetail -> {
                    buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = false, webPage = "carparktransactionhistorydetail")
                }
                DeeplinkCategoryType.CarParkRedeemReceipt -> {
                    buildWebJourney(deeplinkUri, isInLocal =  false, isLoginRequired = false, webPage = "carparkredeemreceipt")
                }
                DeeplinkCategoryType.CarParkInstructions -> {
                    buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = false, webPage = "carparkinstructions")
                }
                DeeplinkCategoryType.CarParkCoupon -> {
                    buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = true, webPage = "carparkcoupon")
                }
                DeeplinkCategoryType.CarParkTnc -> {
                    buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = false, webPage = "carparktnc")
                }
                DeeplinkCategoryType.CarParkPromotion -> {
                    buildCarParkPromotionLink(deeplinkUri, isInLocal = false)
                }
                DeeplinkCategoryType.FnBQueuing -> {
                    buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = false, webPage = "queuing")
                }
                DeeplinkCategoryType.FnBQueuingTicket -> {
                    buildQueuingTicketLink(deeplinkUri, isInLocal = false)
                }
                DeeplinkCategoryType.FnBReservation -> {
                    buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = false, webPage = "reservation")
                }
                DeeplinkCategoryType.FnBReservationTicket -> {
                    buildReservationTicketLink(deeplinkUri, isInLocal = false)
                }
                DeeplinkCategoryType.FnBRecord -> {
                    buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = true, webPage = "fnbrecord")
                }
                DeeplinkCategoryType.Transit -> {
                    buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = false, webPage = "transit")
                }
                DeeplinkCategoryType.ServiceAndFacilities -> {
                    buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = false, webPage = "serviceandfacilities")
                }
                DeeplinkCategoryType.DailyGoal -> {
                    buildDailyGoalLink(deeplinkUri, isInLocal = false)
                }
                DeeplinkCategoryType.CharityDetail -> {
                    buildCharityDetailLink(deeplinkUri, isInLocal = false)
                }
            }
        }

        else -> DeeplinkNavigationEndPoint.Unknown()
    }.also { Logger.debug("processDeeplink: $it") }
}

fun buildAccountManagementLink(uri: Uri, isInLocal: Boolean): DeeplinkNavigationEndPoint.AccountManagement {
    return if (isInLocal) {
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

/**
 * A link with no query opens the ME tab without login. With a query, recordtype is checked before
 * workspace, so a link with both opens without login, and only workspace alone requires login. A
 * query holding neither parameter gives Unknown.
 */
fun buildMeLink(uri: Uri, isInLocal: Boolean): DeeplinkNavigationEndPoint {
    return if (uri.query.isNullOrEmpty()) {
        buildWebJourney(
            uri = uri,
            isInLocal = isInLocal,
            mainTab = NFBottomBarItemType.ME,
            isLoginRequired = false
        )
    } else {
        when {
            uri.getQueryParameter("recordtype") != null -> {
                buildWebJourney(
                    uri = uri,
                    isInLocal = isInLocal,
                    mainTab = NFBottomBarItemType.ME,
                    isLoginRequired = false
                )
            }
            uri.getQueryParameter("workspace") != null -> {
                buildWebJourney(
                    uri = uri,
                    isInLocal = isInLocal,
                    mainTab = NFBottomBarItemType.ME,
                    isLoginRequired = true
                )
            }
            else -> {
                DeeplinkNavigationEndPoint.Unknown()
            }
        }
    }
}

/**
 * Like most helpers below, this only checks that the named parameter exists. Its value is not read
 * here, because buildWebJourney forwards the whole query.
 */
fun buildCarParkPromotionLink(uri: Uri, isInLocal: Boolean): DeeplinkNavigationEndPoint {
    return uri.getQueryParameter("articleid")?.let {
        buildWebJourney(uri = uri, isInLocal = isInLocal, webPage = "carparkpromotion", isLoginRequired = false)
    } ?: DeeplinkNavigationEndPoint.Unknown()
}

/**
 * No webPage is passed, so the target comes from the link's own path; type must be present.
 */
fun buildTypeLink(uri: Uri, isInLocal: Boolean): DeeplinkNavigationEndPoint {
    return uri.getQueryParameter("type")?.let {
        buildWebJourney(uri = uri, isInLocal = isInLocal, isLoginRequired = false)
    } ?: DeeplinkNavigationEndPoint.Unknown()
}

/**
 * Charity detail needs charityid and requires login.
 */
fun buildCharityDetailLink(uri: Uri, isInLocal: Boolean): DeeplinkNavigationEndPoint {
    return uri.getQueryParameter("charityid")?.let {
        buildWebJourney(uri = uri, isInLocal = isInLocal, webPage = "charitydetail", isLoginRequired = true)
    } ?: DeeplinkNavigationEndPoint.Unknown()
}

/**
 * What's-on detail needs articleid, the same parameter the car park promotion checks, but it
 * targets a different page.
 */
fun buildWhatsOnDetailLink(uri: Uri, isInLocal: Boolean): DeeplinkNavigationEndPoint {
    return uri.getQueryParameter("articleid")?.let {
        buildWebJourney(uri = uri, isInLocal = isInLocal, webPage =  "whatsondetail", isLoginRequired = false)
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
        // The token is included and the member id is not; the title is whatever Language.translate
        // returns for the given key.
        DeeplinkNavigationEndPoint.InappBrowser(
            url = url,
            title = Language.translate(null, "event_ticketing_event_detail"),
            includeToken = true,
            includeMemberId = false
        )
    } ?: DeeplinkNavigationEndPoint.Unknown()
}

/**
 * Daily goal needs id and requires login.
 */
fun buildDailyGoalLink(uri: Uri, isInLocal: Boolean): DeeplinkNavigationEndPoint {
    return uri.getQueryParameter("id")?.let {
        buildWebJourney(uri = uri, isInLocal = isInLocal, webPage = "dailygoal", isLoginRequired = true)
    } ?: DeeplinkNavigationEndPoint.Unknown()
}

/**
 * Needs both type and inspiration; if either one is missing, the result is Unknown.
 */
fun buildVibeOfTodayLink(uri: Uri, isInLocal: Boolean): DeeplinkNavigationEndPoint {
    return if (uri.getQueryParameter("type") != null && uri.getQueryParameter("inspiration") != null) {
        buildWebJourney(
            uri = uri,
            isInLocal = isInLocal,
            webPage = "vibeoftoday",
            isLoginRequired = false
        )
    } else {
        DeeplinkNavigationEndPoint.Unknown()
    }
}

/**
 * Reward detail needs rewardid and opens without login.
 */
fun buildRewardDetailLink(uri: Uri, isInLocal: Boolean): DeeplinkNavigationEndPoint {
    return uri.getQueryParameter("rewardid")?.let {
        buildWebJourney(uri = uri, isInLocal = isInLocal, webPage = "rewarddetail", isLoginRequired = false)
    } ?: DeeplinkNavigationEndPoint.Unknown()
}

/**
 * Shop list needs subcategoryid.
 */
fun buildShopListLink(uri: Uri, isInLocal: Boolean): DeeplinkNavigationEndPoint {
    return uri.getQueryParameter("subcategoryid")?.let {
        buildWebJourney(uri = uri, isInLocal = isInLocal, webPage = "shoplist", isLoginRequired = false)
    } ?: DeeplinkNavigationEndPoint.Unknown()
}

/**
 * Shop detail needs both type and shopid.
 */
fun buildShopDetailLink(uri: Uri, isInLocal: Boolean): DeeplinkNavigationEndPoint {
    return if (uri.getQueryParameter("type") != null && uri.getQueryParameter("shopid") != null) {
        buildWebJourney(
            uri = uri,
            isInLocal = isInLocal,
            webPage = "shopdetail",
            isLoginRequired = false
        )
    } else {
        DeeplinkNavigationEndPoint.Unknown()
    }
}

/**
 * Both ticket helpers check ticketid but target different pages.
 */
fun buildQueuingTicketLink(uri: Uri, isInLocal: Boolean): DeeplinkNavigationEndPoint {
    return uri.getQueryParameter("ticketid")?.let {
        buildWebJourney(uri = uri, isInLocal = isInLocal, webPage = "queuingticket", isLoginRequired = false)
    } ?: DeeplinkNavigationEndPoint.Unknown()
}

fun buildReservationTicketLink(uri: Uri, isInLocal: Boolean): DeeplinkNavigationEndPoint {
    return uri.getQueryParameter("ticketid")?.let {
        buildWebJourney(uri = uri, isInLocal = isInLocal, webPage = "reservationticket", isLoginRequired = false)
    } ?: DeeplinkNavigationEndPoint.Unknown()
}

/**
 * Takes the target from the raw, still-encoded link string: everything after the first url= counts
 * as the URL, including any parameters that follow it.
 */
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
            // Only the first & is replaced, so a.example/p&x=1&y=2 becomes a.example/p?x=1&y=2. A
            // URL with no & is kept as it is.
            it.replaceFirst("&", "?")
        }
    }
    // A missing title becomes an empty string rather than null.
    val title = uri.getQueryParameter("browsertitle") ?: ""
    // Only the exact lowercase string true turns on either flag; a missing or different value
    // gives false.
    val includeToken = uri.getQueryParameter("includetoken") == "true"
    val includeMemberId = uri.getQueryParameter("includememberid") == "true"

    // The URL is accepted when URLUtil sees it as valid or when the isPaymentScheme extension
    // accepts its parsed form. Otherwise, as when no url was found, the link yields Unknown.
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

/**
 * Identity needs id and requires login.
 */
fun buildIdentityLink(uri: Uri, isInLocal: Boolean): DeeplinkNavigationEndPoint {
    return uri.getQueryParameter("id")?.let {
        buildWebJourney(uri = uri, isInLocal = isInLocal, webPage = "identity", isLoginRequired = true)
    } ?: DeeplinkNavigationEndPoint.Unknown()
}

/**
 * Maps each path segment, in order, to the first DeeplinkPathKey whose key equals it; segments
 * with no match are skipped and repeats are kept. The host is not a path segment, so the first key
 * of a custom-scheme link is not included here.
 */
fun getPathKeys(uri: Uri): ArrayList<DeeplinkPathKey> {
    val pathKeys = DeeplinkPathKey.values()
    return ArrayList<DeeplinkPathKey>().apply {
        uri.pathSegments.forEach { pathSegment ->
            pathKeys.firstOrNull { it.key == pathSegment }?.let { add(it) }
        }
    }
}

/**
 * Collects every query name with its first value, in the order the names appear; a repeated name
 * keeps only its first value. A name whose value is null maps to an empty string, and the values
 * come back decoded.
 */
fun getQueryParameters(uri: Uri): LinkedHashMap<String, String> {
    return LinkedHashMap<String, String>().apply {
        uri.queryParameterNames.forEach { queryParameterName ->
            this[queryParameterName] = uri.getQueryParameter(queryParameterName) ?: ""
        }
    }
}

/**
 * Wraps the target URL with the tab, the edit-profile flag and the login flag. isInLocal true
 * means a custom-scheme link whose default target is host plus path; false means an https /app
 * link whose default target comes from its path segments. A non-empty webPage replaces the default
 * target in both cases.
 */
fun buildWebJourney(uri: Uri, isInLocal: Boolean, mainTab: NFBottomBarItemType? = null, isEditProfile: Boolean = false, isLoginRequired: Boolean, webPage: String = ""): DeeplinkNavigationEndPoint.WebJourney {
    // Query parameter keys whose values get URL-encoded
    val encodeKeys = arrayOf<String>()

    return if (isInLocal) {
        DeeplinkNavigationEndPoint.WebJourney(buildDeeplinkWebJourneyUrl(uri = uri, path = webPage, encodeKeys = encodeKeys), mainTab, isEditProfile, isLoginRequired)
    } else {
        DeeplinkNavigationEndPoint.WebJourney(buildAppWebJourneyUrl(uri = uri, path = webPage, encodeKeys = encodeKeys), mainTab, isEditProfile, isLoginRequired)
    }
}

fun buildAppWebJourneyUrl(uri: Uri, path: String, encodeKeys: Array<String>): String {
    val destination = if (path.isNotEmpty()) {
        "?to=/$path"
    } else {
        // Every segment equal to app in any letter case is dropped, not only the first. The prefix
        // is added even to an empty list, so a bare /app gives ?to=/.
        uri.pathSegments.filter { !it.equals("app", true) }.joinToString("/", "?to=/") { it }
    }

    // destination always starts with ?to=/, so the branch depends only on whether the link has a
    // query; with none, queryParam is empty.
    var queryParam = if (destination.isNotEmpty() && !uri.query.isNullOrEmpty()) {
        StringBuilder().apply {
            getQueryParameters(uri).forEach { entry ->
                val param = entry.key
                val value = entry.value
                // Each pair starts with & because the ? is already taken by to=. A value is
                // written decoded unless its key is in encodeKeys, in which case it is encoded as
                // UTF-8 form data.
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

    // As in the app builder, a link with a query gets each value as &name=value, encoded only for
    // keys in encodeKeys.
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

/**
 * The link's path keys from its start: a custom-scheme link names its first key as the host.
 */
fun getDeeplinkPathSegments(uri: Uri): ArrayList<DeeplinkPathKey> {
    // getPathKeys returns a new list, so inserting into it changes nothing held elsewhere.
    val pathKeys = getPathKeys(uri)
    // Every scheme other than https, including http, gets its host looked up; a host that matches
    // no key adds nothing.
    if (uri.scheme != "https") {
        DeeplinkPathKey.values().firstOrNull { it.key == uri.host }?.let { pathKeys.add(0, it) }
    }
    return pathKeys
}
