/*
 * Holds one compile-time string constant that is used as a web URL.
 */
package com.elronia.aos.util

object ConstantsUtil {
    const val WEB_URL_ELRONIA = "https://marketplace.app.example"

}
