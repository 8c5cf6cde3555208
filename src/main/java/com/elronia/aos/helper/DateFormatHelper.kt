/*
 * Formats epoch-millisecond timestamps as text, or as Hong Kong zoned date-times.
 * formatLocalizedDate takes its date pattern from the translation table and a locale from the
 * current app language, then passes both to formatWithPattern.
 */
package com.elronia.aos.helper

import android.content.Context
import com.elronia.aos.util.Logger
import com.elronia.aos.util.language.Language
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateFormatHelper {


    fun formatLocalizedDate(context: Context, dateInMillis: Long): String {

        val format =
            Language.translateOrEmpty(context, "fnb_booking_engagementbox_date_format")
        // TC and SC map to the Chinese locales. Every other language uses English names for months
        // and days.
        val locale = when (Language.currentLanguage) {
            Language.LanguageType.TC -> Locale.TRADITIONAL_CHINESE
            Language.LanguageType.SC -> Locale.SIMPLIFIED_CHINESE
            else -> Locale.ENGLISH
        }
        return formatWithPattern(format, locale, dateInMillis)
    }

    fun toHongKongDateTime(
        dateInMillis: Long,
    ): ZonedDateTime? {
        try {
            val date = Date(dateInMillis).time
            val timeZone = "Asia/Hong_Kong"
            // Building a LocalDateTime and re-attaching the same zone keeps the original instant.
            // Any exception is logged and the result is null.
            return LocalDateTime.ofInstant(
                Instant.ofEpochMilli(date),
                TimeZone.getTimeZone(timeZone).toZoneId()
            ).atZone(TimeZone.getTimeZone(timeZone).toZoneId())
        } catch (e: Exception) {
            Logger.a("exception is $e")
        }
        return null
    }

    fun formatWithPattern(pattern: String, locale: Locale, dateInMillis: Long?): String {
        val simpleDateFormat = SimpleDateFormat(pattern, locale)
        // dateInMillis must not be null, because the !! throws NullPointerException.
        val calendar = Date(dateInMillis!!)

        return simpleDateFormat.format(calendar)
    }

}
