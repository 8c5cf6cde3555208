/*
 * Groups empty nested classes named after app areas under one outer class; none of them declares
 * members, so they hold no keys or behavior.
 */
package com.elronia.aos.util.language

class LanguageKeys {
    class General {}
    class AppUpdate {}
    class Maintenance {}
    class BottomTabBar {}
    class VMSWorkplace {}
    class Tnc {}
    class NotificationPermission {}
    class QRCodeMessage{}
    class UploadReceipt{}
    class UnknownUniversalLinkScanResultBottomSheet{}
    class MyQrCode{}
    class HomeFragment {}
    class Payment {}
    class HomeEngagementBox {}
    class NetworkError {}
    class Gender {}
    class CountryCode {}
    class TenantProtalLogin {}
    class TenantCorner {}
    class MemberProfile {}

    class Biometric {}
    class HealthConnect {}
    class CarPark {}
    class Video {}
    class Message {}
    class Sticker {}

}
