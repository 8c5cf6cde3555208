package com.elronia.aos.ui.base

import java.io.Serializable

/**
 * A web page the app opens in its web journey, passed in a Bundle to SingletonWebViewFragment.
 */
sealed class WebJourneyEndPoint : Serializable {
    abstract fun getUrl(): String

    /**
     * Any page, by its full url.
     */
    data class GeneralEndPoint(private val url: String) : WebJourneyEndPoint() {
        override fun getUrl(): String = url
    }

    /**
     * The login and registration page, or the given url in its place.
     */
    data class LoginAndRegisterEndPoint(private val url: String = "https://www.mall-app.example/app/login") : WebJourneyEndPoint() {
        override fun getUrl(): String = url
    }
}
