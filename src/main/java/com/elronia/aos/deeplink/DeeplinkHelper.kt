package com.elronia.aos.deeplink

import android.net.Uri
import com.elronia.aos.deeplink.entity.DeeplinkCategoryType
import com.elronia.aos.deeplink.entity.DeeplinkNavigationEndPoint
import com.elronia.aos.deeplink.entity.DeeplinkPathKey
import com.elronia.aos.model.NFBottomBarItemType
import com.elronia.aos.util.Logger

object DeeplinkHelper {

    fun buildAppLink(pathList: List<String>, queryParams: Map<String, String?>): String {
        val uriBuilder = Uri.Builder().also {
            it.scheme("https")
            it.authority("www.deeplink-host.example")
        }

        // Work on a copy so the caller's list is left untouched
        val paths = pathList.toMutableList()
        // Only an element exactly equal to "/app", anywhere in the list, stops the prefix from
        // being added; "app" without the slash does not. With ["home"] the path becomes
        // "/app/home", which the https branch of processDeeplink requires.
        if (!paths.contains("/app")) paths.add(0, "/app")
        uriBuilder.path(paths.joinToString("/"))

        for (queryParam in queryParams) {
            // A null or empty value drops the key entirely, so no "key=" pair is emitted.
            // Parameters appear in the map's iteration order.
            if (queryParam.value.isNullOrEmpty()) continue
            uriBuilder.appendQueryParameter(queryParam.key, queryParam.value)
        }

        // build() is called again for the return value, so the logged URI and the returned string
        // come from separate Uri instances with the same content.
        Logger.debug("Specified app link = ${uriBuilder.build()}")

        return uriBuilder.build().toString()
    }

    /**
     * Builds a custom-scheme link that processDeeplink reads back through its host-based branch.
     * The first path element serves as the host.
     */
    fun buildSpecifiedDeeplink(pathList: List<String>, queryParams: Map<String, String?>): String {

        val uriBuilder = Uri.Builder().also {
            it.scheme("elronia")
        }

        val path: String = pathList.joinToString("/") {
            // Each element is percent-encoded because encodedPath() does no encoding of its own.
            // "/" is kept, so an element such as "a/b" ends up as two path segments, not one.
            Uri.encode(it, "/")
        }

        uriBuilder.encodedPath("//${path}")

        for (queryParam in queryParams) {
            // Same rule as buildAppLink: null or empty values are omitted, and the remaining pairs
            // are encoded by appendQueryParameter.
            if (queryParam.value.isNullOrEmpty()) continue
            uriBuilder.appendQueryParameter(queryParam.key, queryParam.value)
        }

        return uriBuilder.build().toString()
    }

    /**
     * Maps an incoming URI to a navigation end point. The three custom schemes are resolved from
     * host plus path. https is accepted only for the fixed host with a path starting "/app".
     * Anything else, including a null scheme, gives Unknown. Every result, Unknown included, is
     * logged on the way out.
     */
    fun processDeeplink(deeplinkUri: Uri): DeeplinkNavigationEndPoint = when {
        (deeplinkUri.scheme == "elronia" || deeplinkUri.scheme == "elronia.fitbit.auth") || deeplinkUri.scheme == "elronia.suunto.auth" -> {
            // base is null when the host is missing or matches no DeeplinkPathKey. If two keys
            // were equal, the earlier enum constant would win.
            val base  = DeeplinkPathKey.values().firstOrNull{ deeplinkUri.host == it.key }

            val pathKeys = getPathKeys(deeplinkUri)
            // Only the first two path levels take part in resolution; both are null when the path
            // has too few keys.
            val l1 = pathKeys.firstOrNull()
            val l2 = pathKeys.getOrNull(1)
            // This when is used as an expression with no else, so the compiler requires every
            // DeeplinkCategoryType to be handled. A new category must get a branch here and in the
            // https table below. Keep the two tables identical apart from isInLocal.
            when (DeeplinkCategoryType.resolveByKeys(base, l1, l2)) {
                DeeplinkCategoryType.Unknown -> DeeplinkNavigationEndPoint.Unknown()
                DeeplinkCategoryType.Home -> {
                    // Home needs a mallid query value. Without it the link resolves to Unknown
                    // rather than a Home with no mall.
                    val mallId: String? = deeplinkUri.getQueryParameter("mallid")
                    mallId?.let {
                        DeeplinkNavigationEndPoint.Home(it)
                    } ?: DeeplinkNavigationEndPoint.Unknown()
                }
                DeeplinkCategoryType.MasterList -> buildTypeLink(deeplinkUri, isInLocal = true)
                DeeplinkCategoryType.MasterListShopList -> buildShopListLink(deeplinkUri, isInLocal = true)
                DeeplinkCategoryType.MasterListShopDetail -> buildShopDetailLink(deeplinkUri, isInLocal = true)
                DeeplinkCategoryType.MasterListVibeOfToday-> buildVibeOfTodayLink(deeplinkUri, isInLocal = true)
                DeeplinkCategoryType.MasterFoodOrder -> buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false, webPage = "foodorder")
                DeeplinkCategoryType.Reward ->  buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false)
                DeeplinkCategoryType.RewardDetail -> buildRewardDetailLink(deeplinkUri, isInLocal = true)
                // Community and DoGoodAction are the only web journeys that also select a
                // bottom-bar tab.
                DeeplinkCategoryType.Community -> buildWebJourney(deeplinkUri, isInLocal = true, mainTab = NFBottomBarItemType.INTEREST, isLoginRequired = false)
                DeeplinkCategoryType.Whatson ->  buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false)
                DeeplinkCategoryType.EventList ->  buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false)
                DeeplinkCategoryType.WhatsonDetail -> buildWhatsOnDetailLink(deeplinkUri, isInLocal = true)
                // EventDetail takes no isInLocal, so it resolves the same way from either scheme
                // family.
                DeeplinkCategoryType.EventDetail -> buildEventDetailLink(deeplinkUri)
                DeeplinkCategoryType.Profile ->  buildMeLink(deeplinkUri, isInLocal = true)
                DeeplinkCategoryType.ProfileDetail -> buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = true, webPage = "profiledetail")
                // UploadReceipt, QRCodeScanner and MyQrCode ignore the URI entirely. Any query
                // parameters on these links are dropped.
                DeeplinkCategoryType.ProfileUploadReceipt -> DeeplinkNavigationEndPoint.UploadReceipt()
                DeeplinkCategoryType.ProfileInbox -> buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = true, webPage = "inbox")
                DeeplinkCategoryType.ProfileNfSeed -> buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = true, webPage = "nfseed")
                DeeplinkCategoryType.ProfileNfToken -> buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = true, webPage = "nftoken")
                DeeplinkCategoryType.ProfileNfTokenPayWithNfToken -> buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = true, webPage = "paywithnftoken")
                DeeplinkCategoryType.ProfileWallet -> buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = true, webPage = "wallet")
                // ProfileEditProfile is the only journey that sets isEditProfile.
                DeeplinkCategoryType.ProfileEditProfile -> buildWebJourney(deeplinkUri, isInLocal = true, isEditProfile = true, isLoginRequired = true, webPage = "editprofile")
                DeeplinkCategoryType.ProfileEditInterest -> buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = true, webPage = "editinterest")
                DeeplinkCategoryType.ProfileAboutElroNia -> buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = true, webPage = "profileaboutnftouch")
                DeeplinkCategoryType.AccountManagement -> buildAccountManagementLink(deeplinkUri, isInLocal = true)
                DeeplinkCategoryType.QRCodeScanner -> DeeplinkNavigationEndPoint.QRCodeScanner()
                DeeplinkCategoryType.DoGoodAction -> buildWebJourney(deeplinkUri, isInLocal = true, mainTab = NFBottomBarItemType.SEED, isLoginRequired = true)
                // InappBrowser likewise ignores which branch matched.
                DeeplinkCategoryType.InappBrowser -> buildInappBrowserLink(deeplinkUri)
                DeeplinkCategoryType.ExternalAppBrowser -> {
                    // A missing url parameter gives Unknown. An empty value is still passed on,
                    // because only null is rejected.
                    val url = deeplinkUri.getQueryParameter("url")
                    url?.let {
                        DeeplinkNavigationEndPoint.ExternalAppBrowser(it)
                    } ?: DeeplinkNavigationEndPoint.Unknown()
                }
                DeeplinkCategoryType.EVChargeFC -> {
                    // The webPage value carries its own query string. FC passes type=1 and MC
                    // passes type=0, verbatim, to buildWebJourney.
                    buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false, webPage = "evcharge?type=1")
                }
                DeeplinkCategoryType.EVChargeMC -> {
                    buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false, webPage = "evcharge?type=0")
                }
                DeeplinkCategoryType.MyQrCode -> DeeplinkNavigationEndPoint.MyQrCode()

                DeeplinkCategoryType.FitbitAuth -> {
                    // Unlike Home, a missing code is not turned into Unknown. A null code is
                    // handed to FitbitAuth as is.
                    val code = deeplinkUri.getQueryParameter("code")
                    DeeplinkNavigationEndPoint.FitbitAuth(code)
                }
                DeeplinkCategoryType.SuuntoAuth -> {
                    // A null code is passed through to SuuntoAuth unchanged.
                    val code = deeplinkUri.getQueryParameter("code")
                    DeeplinkNavigationEndPoint.SuuntoAuth(code)
                }
                DeeplinkCategoryType.WhatsAppSticker -> {
                    // A missing id yields WhatsAppSticker(null), not Unknown.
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
                    buildWebJourney(deeplinkUri, isInLocal = true, isLoginRequired = false, webPage = "carparkredeemreceipt")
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
            // The host is fixed in this branch, so the category comes from the whole path list
            // instead of host plus first two levels.
            val pathKeys = getPathKeys(deeplinkUri)
            // Mirrors the custom-scheme table with isInLocal = false throughout. The same
            // exhaustiveness rule applies.
            when (DeeplinkCategoryType.resolveFromPathList(pathKeys)) {
                DeeplinkCategoryType.Unknown -> DeeplinkNavigationEndPoint.Unknown()
                DeeplinkCategoryType.Home -> {
                    // Same mallid rule as the custom-scheme branch: missing means Unknown.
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
                    // Same url rule as the custom-scheme branch.
                    val url = deeplinkUri.getQueryParameter("url")
                    url?.let {
                        DeeplinkNavigationEndPoint.ExternalAppBrowser(it)
                    } ?: DeeplinkNavigationEndPoint.Unknown()
                }
                DeeplinkCategoryType.EVChargeFC -> {
                    // Same type=1 / type=0 split as the custom-scheme branch.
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
                    buildWebJourney(deeplinkUri, isInLocal = false, isLoginRequired = false, webPage = "carparkredeemreceipt")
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
