/*
 * Adds a WhatsApp sticker pack from the deeplink's id while attached to an activity. Any endpoint
 * that is not WhatsAppSticker fails the cast, and a null id is passed as "".
 */
package com.elronia.aos.ui

import com.elronia.aos.deeplink.entity.DeeplinkNavigationEndPoint
import com.elronia.aos.sticker.whatsapp.StickerUtils

suspend fun HomeFragment.addWhatsAppStickerPack(deeplinkEndPoint: DeeplinkNavigationEndPoint) {
    activity?.let {
        StickerUtils.addStickerPackToWhatsApp(
            it,
            (deeplinkEndPoint as DeeplinkNavigationEndPoint.WhatsAppSticker).id ?: "",
        )
    }
}
