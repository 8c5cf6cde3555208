/*
 * Lists the two health channels a value can take: GOOGLE and GARMIN.
 */
package com.elronia.aos.diff

enum class HealthChannel {
    GOOGLE, GARMIN
}
