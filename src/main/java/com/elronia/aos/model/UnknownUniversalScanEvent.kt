/*
 * Sealed Parcelable hierarchy of two event kinds that share a deeplink: a message event adding
 * title, message, button text and a flag, or a bare deeplink event.
 */
package com.elronia.aos.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class UnknownUniversalScanEvent : Parcelable {
    abstract val deeplink: String

    @Parcelize
    data class MessageEvent(
        override val deeplink: String,
        val title: String,
        val message: String,
        val ctaButtonText: String,
        val isDoGoodAction: Boolean
    ) : UnknownUniversalScanEvent(), Parcelable

    @Parcelize
    data class DeeplinkEvent(override val deeplink: String) : UnknownUniversalScanEvent()
}
