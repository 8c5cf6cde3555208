/*
 * Lists the path segments a deeplink URL can name, pairing each constant with the exact string
 * that stands for it in the link. Top-level destinations come first, and the later entries are
 * grouped by comments into car park, EV charge and bicycle segments.
 */
package com.elronia.aos.deeplink.entity

/**
 * All keys are distinct, so a search by key finds at most one constant; String equality is
 * case-sensitive and some keys contain hyphens, so a key matches only when spelled exactly as
 * written here.
 */
enum class DeeplinkPathKey(val key: String) {
    InappBrowser("inappbrowser"),
    ExternalAppBrowser("externalappbrowser"),

    Home("home"),
    Reward("reward"),
    AccountManagement("accountmanagement"),
    MasterList("masterlist"),
    Profile("profile"),
    Community("community"),
    Whatson("whatson"),
    EventList("eventlist"),
    EventDetail("eventdetail"),
    UploadReceipt("uploadreceipt"),
    DoGoodAction("dogoodaction"),
    Wallet("wallet"),
    Inbox("inbox"),
    QRCodeScanner("qrcodescanner"),

    CarPark("carpark"),
    EV("ev"),
    Bicycle("bicycle"),
    Movie("movie"),
    Queuing("queuing"),
    Reservation("reservation"),
    FnB("fnb"),
    Transit("transit"),
    ServiceAndFacilities("services-and-facilities"),

    WhatsAppSticker("whatsappsticker"),
    Identity("identity"),
    CharityDetail("charitydetail"),
    DailyGoal("daily-goal"),
    FitbitAuth("fitbit"),
    /**
     * The key is "auth" rather than a brand word like FitbitAuth's "fitbit", so matching must go
     * by key and not by constant name.
     */
    SuuntoAuth("auth"),
    ShopList("shoplist"),
    ShopDetail("shopdetail"),
    VibeoOfToday("vibeoftoday"),

    NfSeed("nfseed"),
    NfToken("nftoken"),
    PayWithNfToken("paywithnftoken"),

    Detail("detail"),
    MyQrCode("myqrcode"),
    Edit("edit"),
    AboutElroNia("about-nf-touch"),
    EditProfile("editprofile"),
    EditInterest("editinterest"),
    FoodOrder("foodorder"),

    // CarPark Deeplink
    CarParkContactLessPairing("contactless-pairing"),
    CarParkFindMyCar("find-my-car"),
    CarParkMyVehicle("my-vehicle"),
    CarParkParkingInfo("parking-info"),
    CarParkTransactionLanding("transaction-landing"),
    CarParkTransactionDetail("transaction-detail"),
    CarParkRedeemReceipt("redeem-receipt"),
    CarParkInstructions("instructions"),
    CarParkCoupon("coupon"),
    CarParkTnc("tnc"),
    CarParkPromotion("promotion"),

    // EV Charge Deeplink
    EVChargeFC("fc"),
    EVChargeMC("mc"),

    // Bicycle deeplink
    BicycleVideo("video"),

    Ticket("ticket"),
    FnBRecordPage("record-page")
}
