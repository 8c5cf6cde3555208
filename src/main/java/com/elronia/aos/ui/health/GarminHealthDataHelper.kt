/*
 * Holds Garmin key and secret strings in process-wide mutable fields and computes Base64-encoded
 * HMAC-SHA1 signatures.
 */
package com.elronia.aos.ui.health

import android.util.Base64

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object GarminHealthDataHelper {
    var consumerKey: String? = null
    var consumerSecret: String? = null
    var accessSecret: String? = null

    /**
     * Key and data are taken as UTF-8 bytes, and NO_WRAP keeps the signature on one line with no
     * trailing newline.
     */
    fun hmacSha1Base64(key: String, data: String): String {
        val signingKey = SecretKeySpec(key.toByteArray(), "HmacSHA1")
        val mac = Mac.getInstance("HmacSHA1").apply { init(signingKey) }
        val rawHmac = mac.doFinal(data.toByteArray())
        return Base64.encodeToString(rawHmac, Base64.NO_WRAP)
    }
}
