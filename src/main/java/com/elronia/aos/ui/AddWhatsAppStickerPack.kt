package com.elronia.aos.ui

import com.elronia.aos.deeplink.entity.DeeplinkNavigationEndPoint
import com.elronia.aos.sticker.whatsapp.StickerUtils

private suspend fun HomeActivity.addWhatsAppStickerPack(deeplinkEndpoint: DeeplinkNavigationEndPoint) {
    val whatsAppEndpoint = deeplinkEndpoint as DeeplinkNavigationEndPoint.WhatsAppSticker

    StickerUtils.addStickerPackToWhatsApp(
        activity = this,
        identifier = whatsAppEndpoint.id.orEmpty(),
    )
}
