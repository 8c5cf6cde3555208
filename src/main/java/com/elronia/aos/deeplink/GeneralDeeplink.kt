package com.elronia.aos.deeplink

import com.elronia.aos.deeplink.entity.DeeplinkPathKey

object GeneralDeeplink {
    /**
     * Builds a car park deeplink carrying the given [type] query parameter.
     */
    fun buildCarParkDeeplinkUrl(type: String): String {
        return DeeplinkHelper.buildSpecifiedDeeplink(
            listOf(DeeplinkPathKey.CarPark.key),
            mapOf("type" to type),
        )
    }
}
