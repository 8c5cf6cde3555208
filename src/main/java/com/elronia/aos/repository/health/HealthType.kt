/*
 * Converts health data channel identifiers between raw strings, enum constants and the backend's
 * ActivityDataChannel type. fromRawValue parses incoming strings case-insensitively, and queryType
 * supplies the channel value that unlink requests send.
 */
package com.elronia.aos.repository.health

import java.util.Locale
import zenvera.elronia.apollo.graphql.type.ActivityDataChannel

enum class HealthType(val rawValue: String){
    HealthConnect("HEALTH_CONNECT"),
    GoogleFit("GOOGLE_FIT"),
    Garmin("GARMIN"),
    Fitbit("FITBIT"),
    Suunto("SUUNTO"),
    /**
     * Fallback for null or unrecognised strings.
     */
    UnKnow("UNKNOW");

    val queryType: ActivityDataChannel
        get() {
            return when (this) {
                HealthConnect -> ActivityDataChannel.HEALTH_CONNECT
                GoogleFit -> ActivityDataChannel.GOOGLE_FIT
                Garmin -> ActivityDataChannel.GARMIN
                Fitbit -> ActivityDataChannel.FITBIT
                Suunto -> ActivityDataChannel.SUUNTO
                else -> ActivityDataChannel.UNKNOWN__
            }
        }
    companion object {
        fun fromRawValue(rawValue: String?): HealthType {
            // Locale.ROOT keeps uppercasing independent of the device locale; under a Turkish
            // locale "fitbit" would become "FİTBİT" and fail to match.
            val value = rawValue?.uppercase(Locale.ROOT)

            return when (value) {
                HealthConnect.rawValue -> HealthConnect
                // "google" is accepted as an alias, so it also maps to GoogleFit.
                GoogleFit.rawValue, "GOOGLE" -> GoogleFit
                Garmin.rawValue -> Garmin
                Fitbit.rawValue -> Fitbit
                Suunto.rawValue -> Suunto
                else -> UnKnow
            }
        }
    }
}
