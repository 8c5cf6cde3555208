/*
 * Reports whether a Uri's scheme is one of the listed payment app schemes.
 */
package com.elronia.aos.extension

import android.net.Uri

fun Uri.isPaymentScheme(): Boolean {
    return when (this.scheme) {
        "octopus",
        "alipay",
        "alipays",
        "alipayhk",
        "weixin" -> true
        else -> false
    }
}
