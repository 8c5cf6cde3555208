/*
 * Models every destination a deeplink can resolve to as a sealed hierarchy, so a `when` expression
 * over DeeplinkNavigationEndPoint can cover all subclasses without an else branch. Each subclass
 * carries two flags, needLogin and needBackToHome, set through constructor defaults that differ
 * per destination. Some subclasses also hold the data their screen needs, such as a URL, a mall id
 * or an authorisation code.
 */
package com.elronia.aos.deeplink.entity

import com.elronia.aos.model.NFBottomBarItemType

sealed class DeeplinkNavigationEndPoint {
    /**
     * Only MyQrCode, UploadReceipt, FitbitAuth and SuuntoAuth default this to true; WebJourney has
     * no default, so every caller building one must pass it.
     */
    abstract val needLogin: Boolean
    abstract val needBackToHome: Boolean

    data class Home(val mallId: String, override val needLogin: Boolean = false, override val needBackToHome: Boolean = true): DeeplinkNavigationEndPoint()

    data class DoGoodAction(override val needLogin: Boolean = false, override val needBackToHome: Boolean = false): DeeplinkNavigationEndPoint()

    data class MyQrCode(override val needLogin: Boolean = true, override val needBackToHome: Boolean = true): DeeplinkNavigationEndPoint()

    data class AccountManagement(val deeplinkPath: String, override val needLogin: Boolean = false, override val needBackToHome: Boolean = true): DeeplinkNavigationEndPoint()

    /**
     * The secondary constructor takes title second, so InappBrowser("u", "T", true, false)
     * resolves to it and yields title "T", includeToken true and includeMemberId false, with
     * needLogin false and needBackToHome true.
     */
    data class InappBrowser(val url: String, val includeToken: Boolean, val title: String, val includeMemberId: Boolean, override val needLogin: Boolean = false, override val needBackToHome: Boolean = true): DeeplinkNavigationEndPoint() {
        // Public argument order; the primary constructor order sets the toString and hashCode order
        constructor(url: String, title: String, includeToken: Boolean, includeMemberId: Boolean) : this(url, includeToken, title, includeMemberId)
    }

    data class ExternalAppBrowser(val url: String, override val needLogin: Boolean = false, override val needBackToHome: Boolean = false): DeeplinkNavigationEndPoint()

    data class WhatsAppSticker(val id: String?, override val needLogin: Boolean = false, override val needBackToHome: Boolean = false): DeeplinkNavigationEndPoint()

    data class UploadReceipt(override val needLogin: Boolean = true, override val needBackToHome: Boolean = true): DeeplinkNavigationEndPoint()

    /**
     * code is nullable, so a FitbitAuth can be built when the link carries no code; SuuntoAuth
     * below has the same shape and defaults.
     */
    data class FitbitAuth(val code: String?, override val needLogin: Boolean = true, override val needBackToHome: Boolean = true): DeeplinkNavigationEndPoint()

    data class SuuntoAuth(val code: String?, override val needLogin: Boolean = true, override val needBackToHome: Boolean = true): DeeplinkNavigationEndPoint()

    data class QRCodeScanner(override val needLogin: Boolean = false, override val needBackToHome: Boolean = true): DeeplinkNavigationEndPoint()

    data class Unknown(override val needLogin: Boolean = false, override val needBackToHome: Boolean = false): DeeplinkNavigationEndPoint()

    data class WebJourney(val webUrl: String, val bottomMenuType: NFBottomBarItemType?, val openWithOverlay: Boolean, override val needLogin: Boolean, override val needBackToHome: Boolean = true): DeeplinkNavigationEndPoint()
}
