/*
 * Turns an ordered list of deeplink path keys into one screen category. fromPathSegments copies
 * its list into an ArrayList and hands it to resolveFromPathList, which takes at most the first
 * three keys and passes them to resolveByKeys. That method uses the first key to pick a feature
 * family, the second to pick a sub-screen in that family, and a third only under Profile's NfToken
 * and Edit branches. Most key combinations that don't match fall back to Unknown, but Queuing and
 * Reservation fall back to their landing category instead.
 */
package com.elronia.aos.deeplink.entity

enum class DeeplinkCategoryType {
    /**
     * Returned when the first key is null or unmatched, or when a deeper key fails to match in
     * most branches.
     */
    Unknown,
    FitbitAuth,
    SuuntoAuth,
    WhatsAppSticker,
    DoGoodAction,
    InappBrowser,
    ExternalAppBrowser,
    Home,
    AccountManagement,
    Reward,
    RewardDetail,
    MasterList,
    MasterListShopList,
    MasterListVibeOfToday,
    MasterListShopDetail,
    MasterFoodOrder,
    Profile,
    ProfileAboutElroNia,
    ProfileDetail,
    ProfileInbox,
    ProfileNfSeed,
    ProfileNfToken,
    ProfileNfTokenPayWithNfToken,
    ProfileWallet,
    ProfileUploadReceipt,
    ProfileEditProfile,
    ProfileEditInterest,
    MyQrCode,
    Community,
    Whatson,
    WhatsonDetail,
    EventDetail,
    EventList,
    QRCodeScanner,
    CarPark,
    CarParkContactLessPairing,
    CarParkFindMyCar,
    CarParkMyVehicle,
    CarParkParkingInfo,
    CarParkTransactionLanding,
    CarParkTransactionDetail,
    CarParkRedeemReceipt,
    CarParkInstructions,
    CarParkCoupon,
    CarParkTnc,
    CarParkPromotion,
    /**
     * Reached only through the EV first key. A bare EV path has no landing category of its own.
     */
    EVChargeFC,
    EVChargeMC,

    Bicycle,
    BicycleVideo,
    Movie,

    /**
     * The two queuing and two reservation values come from the Queuing and Reservation first keys,
     * and FnBRecord comes from the FnB first key.
     */
    FnBQueuing,
    FnBQueuingTicket,
    FnBReservation,
    FnBReservationTicket,
    FnBRecord,

    Transit,
    Identity,
    ServiceAndFacilities,
    CharityDetail,
    DailyGoal
    ;

    companion object {
        /**
         * A null first key falls to the final else and gives Unknown. The single-level mappings
         * below ignore second and third entirely, so [Home, Detail] still resolves to Home.
         */
        fun resolveByKeys(first: DeeplinkPathKey?, second: DeeplinkPathKey?,
                          third: DeeplinkPathKey?): DeeplinkCategoryType = when(first) {
            DeeplinkPathKey.DoGoodAction -> DoGoodAction
            DeeplinkPathKey.InappBrowser -> InappBrowser
            DeeplinkPathKey.ExternalAppBrowser -> ExternalAppBrowser
            DeeplinkPathKey.Home -> Home
            DeeplinkPathKey.AccountManagement -> AccountManagement
            DeeplinkPathKey.MyQrCode -> MyQrCode
            DeeplinkPathKey.Community -> Community
            DeeplinkPathKey.EventList -> EventList
            DeeplinkPathKey.EventDetail -> EventDetail
            DeeplinkPathKey.QRCodeScanner -> QRCodeScanner
            DeeplinkPathKey.Movie -> Movie
            DeeplinkPathKey.FitbitAuth -> FitbitAuth
            DeeplinkPathKey.SuuntoAuth -> SuuntoAuth
            DeeplinkPathKey.WhatsAppSticker -> WhatsAppSticker
            DeeplinkPathKey.Transit -> Transit
            DeeplinkPathKey.ServiceAndFacilities -> ServiceAndFacilities
            DeeplinkPathKey.Identity -> Identity
            DeeplinkPathKey.CharityDetail -> CharityDetail
            DeeplinkPathKey.DailyGoal -> DailyGoal

            // For Reward, a trailing key other than Detail makes the whole path Unknown, while a
            // third key is never checked.
            DeeplinkPathKey.Reward -> when (second) {
                null -> Reward
                // The Detail key is shared by Reward, Profile and Whatson. Its category depends
                // only on which first key came before it.
                DeeplinkPathKey.Detail -> RewardDetail
                else -> Unknown
            }

            DeeplinkPathKey.MasterList -> when (second) {
                null -> MasterList
                DeeplinkPathKey.ShopList -> MasterListShopList
                // The key name VibeoOfToday maps to the category MasterListVibeOfToday.
                DeeplinkPathKey.VibeoOfToday -> MasterListVibeOfToday
                DeeplinkPathKey.ShopDetail -> MasterListShopDetail
                DeeplinkPathKey.FoodOrder -> MasterFoodOrder
                else -> Unknown
            }

            DeeplinkPathKey.Profile -> when (second) {
                null -> Profile
                DeeplinkPathKey.Detail -> ProfileDetail
                DeeplinkPathKey.Inbox -> ProfileInbox
                DeeplinkPathKey.NfSeed -> ProfileNfSeed
                DeeplinkPathKey.AboutElroNia -> ProfileAboutElroNia
                DeeplinkPathKey.Wallet -> ProfileWallet
                DeeplinkPathKey.UploadReceipt -> ProfileUploadReceipt
                // NfToken works as a landing page on its own: a null third key gives
                // ProfileNfToken.
                DeeplinkPathKey.NfToken -> when(third) {
                    null -> ProfileNfToken
                    DeeplinkPathKey.PayWithNfToken -> ProfileNfTokenPayWithNfToken
                    else -> Unknown
                }
                // Edit has no landing page. A null or unmatched third key yields Unknown, so
                // [Profile, Edit] resolves to Unknown.
                DeeplinkPathKey.Edit -> when(third) {
                    DeeplinkPathKey.EditProfile -> ProfileEditProfile
                    DeeplinkPathKey.EditInterest -> ProfileEditInterest
                    else -> Unknown
                }
                else -> Unknown
            }

            // Nested keys run two deep here. [Bicycle, BicycleVideo] gives BicycleVideo, and any
            // other second key gives Unknown.
            DeeplinkPathKey.Bicycle -> when (second) {
                null -> Bicycle
                DeeplinkPathKey.BicycleVideo -> BicycleVideo
                else -> Unknown
            }


            DeeplinkPathKey.Whatson -> when (second) {
                null -> Whatson
                DeeplinkPathKey.Detail -> WhatsonDetail
                else -> Unknown
            }

            DeeplinkPathKey.CarPark -> when (second) {
                null -> CarPark
                DeeplinkPathKey.CarParkContactLessPairing -> CarParkContactLessPairing
                DeeplinkPathKey.CarParkFindMyCar -> CarParkFindMyCar
                DeeplinkPathKey.CarParkMyVehicle -> CarParkMyVehicle
                DeeplinkPathKey.CarParkParkingInfo -> CarParkParkingInfo
                DeeplinkPathKey.CarParkTransactionLanding -> CarParkTransactionLanding
                DeeplinkPathKey.CarParkTransactionDetail -> CarParkTransactionDetail
                DeeplinkPathKey.CarParkRedeemReceipt -> CarParkRedeemReceipt
                DeeplinkPathKey.CarParkInstructions -> CarParkInstructions
                DeeplinkPathKey.CarParkCoupon -> CarParkCoupon
                DeeplinkPathKey.CarParkTnc -> CarParkTnc
                DeeplinkPathKey.CarParkPromotion -> CarParkPromotion
                else -> Unknown
            }

            // The null second key is listed explicitly, but it leads to the same Unknown as the
            // else branch.
            DeeplinkPathKey.EV -> when(second) {
                null -> Unknown
                DeeplinkPathKey.EVChargeFC -> EVChargeFC
                DeeplinkPathKey.EVChargeMC -> EVChargeMC
                else -> Unknown
            }

            // An unrecognised second key is tolerated here. [Queuing, Detail] resolves to
            // FnBQueuing rather than Unknown.
            DeeplinkPathKey.Queuing -> when(second) {
                null -> FnBQueuing
                DeeplinkPathKey.Ticket -> FnBQueuingTicket
                else -> FnBQueuing
            }

            // This mirrors Queuing. Only Ticket selects the ticket screen, and any other second
            // key keeps FnBReservation.
            DeeplinkPathKey.Reservation -> when(second) {
                null -> FnBReservation
                DeeplinkPathKey.Ticket -> FnBReservationTicket
                else -> FnBReservation
            }

            // FnB has one valid child, FnBRecordPage. Both a bare FnB and any other child give
            // Unknown.
            DeeplinkPathKey.FnB -> when(second) {
                null -> Unknown
                DeeplinkPathKey.FnBRecordPage -> FnBRecord
                else -> Unknown
            }

            else -> Unknown
        }

        /**
         * Like resolveFromPathList, for any list of keys.
         */
        fun fromPathSegments(pathList: List<DeeplinkPathKey>): DeeplinkCategoryType =
            resolveFromPathList(ArrayList(pathList))

        /**
         * An empty list gives Unknown. Keys past the third are ignored; a missing second or third
         * key is passed as null.
         */
        fun resolveFromPathList(pathList : ArrayList<DeeplinkPathKey>)
                : DeeplinkCategoryType {
            // Example: [Profile, NfToken, PayWithNfToken, Home] drops Home and resolves to
            // ProfileNfTokenPayWithNfToken. A one-key list [Reward] passes null twice and yields
            // Reward.
            return resolveByKeys(pathList.firstOrNull(), pathList.getOrNull(1), pathList.getOrNull(2))
        }
    }
}
