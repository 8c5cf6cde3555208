/*
 * Maps raw parking type text to a small fixed set of car types, with Unknow as the fallback.
 */
package com.elronia.aos.model

import java.util.Locale

enum class ParkingCarType {
    ParkingCarHourly, ParkingCarMonthly, Unknow;

    companion object {
        fun create(raw: String?): ParkingCarType {
            // Uppercasing with Locale.ROOT makes the match case-insensitive and independent of the
            // device locale, so "hourly" gives ParkingCarHourly; a null input matches no branch
            // and gives Unknow.
            return when (raw?.uppercase(Locale.ROOT)) {
                "HOURLY" -> {
                    ParkingCarHourly
                }
                "MONTHLY" -> {
                    ParkingCarMonthly
                }
                else -> {
                    Unknow
                }
            }
        }
    }

}
