/*
 * Extensions on java.util.Date that find the end of a calendar day, render dates as display
 * strings, compute an age in years, shift by minutes and build a relative "time ago" text. Some
 * formatters use fixed English patterns. Others ask the platform for the best pattern for the
 * default locale from a field skeleton, so field order and separators follow that locale. Every
 * formatter builds a new SimpleDateFormat per call. The clock is read through Date() or
 * Calendar.getInstance() at call time, in the default time zone.
 */
package com.solbevia.fespli.extension

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import com.solbevia.fespli.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Moves the time to 23:59:59 on the same calendar day in the default time zone. The millisecond
 * field is not set, so a time of 14:15:30.250 becomes 23:59:59.250.
 */
fun Date.endOfDay(): Date {
    val calendar = java.util.Calendar.getInstance()
    calendar.time = this
    calendar.set(
        calendar.get(java.util.Calendar.YEAR),
        calendar.get(java.util.Calendar.MONTH),
        calendar.get(java.util.Calendar.DATE),
        23, 59, 59)
    return calendar.time
}

/**
 * True once the current time reaches the last second of this date's day, so a date is never
 * finished earlier that same day.
 */
val Date.isCertainlyFinished: Boolean
    get() {
        val now = Date()
        return (now >= this.endOfDay())
    }

/**
 * Uses the default locale's SHORT time style, so 12- or 24-hour output depends on the locale.
 */
fun Date.asTimetableStartTimeString(): String = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT).format(this)
/**
 * The resource suffix is appended directly with no separator.
 */
fun Date.asLineupStartTimeString(context: Context): String = SimpleDateFormat("M.dd E, H:mm", Locale.ENGLISH).format(this) + context.getString(R.string.lineup_start_time_suffix)
fun Date.asLineupDateString(): String = SimpleDateFormat("M.dd E", Locale.ENGLISH).format(this)
fun Date.asCongestionUpdatedAtString(): String = SimpleDateFormat("HH:mm", Locale.ENGLISH).format(this)
/**
 * If the named string is not found, the format string is empty, so the result is empty as well.
 */
fun Date.asQuestionnaireImageTakenAtString(context: Context): String = String.format(context.getStringByName("questionnaire_image_taken_at") ?: "", SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH).format(this))
fun Date.asTicketStatusUpdatedAtTimeString(): String = SimpleDateFormat("HH:mm", Locale.ENGLISH).format(this)
fun Date.asAnnounceDateString(): String {
    val locale = Locale.getDefault()
    // The skeleton lists only the fields wanted: weekday, abbreviated month and day. The platform
    // returns them in the order and punctuation the locale uses.
    val pattern = DateFormat.getBestDateTimePattern(locale, "EEEMMMd")
    return SimpleDateFormat(pattern, locale).format(this)
}

fun Date.asPaymentExpiredAt(): String {
    val locale = Locale.getDefault()
    // Lowercase yyyy is the calendar year; uppercase YYYY would be the week-based year, which
    // differs from the calendar year in the last or first days of a year.
    val pattern = DateFormat.getBestDateTimePattern(locale, "yyyy EE MMM d HH:mm")
    return SimpleDateFormat(pattern, locale).format(this)
}

/**
 * Same skeleton and locale handling as asPaymentExpiredAt.
 */
fun Date.asMerchOrderCreatedAt(): String {
    val locale = Locale.getDefault()
    val pattern = DateFormat.getBestDateTimePattern(locale, "yyyy EE MMM d HH:mm")
    return SimpleDateFormat(pattern, locale).format(this)
}

fun Date.asTicketOrderCreatedAt(): String {
    val locale = Locale.getDefault()
    val pattern = DateFormat.getBestDateTimePattern(locale, "yyyy EE MMM d HH:mm")
    return SimpleDateFormat(pattern, locale).format(this)
}

fun Date.asReservationOrderCreatedAt(): String {
    val locale = Locale.getDefault()
    val pattern = DateFormat.getBestDateTimePattern(locale, "yyyy EE MMM d HH:mm")
    return SimpleDateFormat(pattern, locale).format(this)
}

fun Date.asPhotoCreatedAtString(): String {
    val locale = Locale.getDefault()
    val pattern = DateFormat.getBestDateTimePattern(locale, "EEEMMMd HH:mm")
    return SimpleDateFormat(pattern, locale).format(this)
}

fun Date.asCoinExpireAtString(): String {
    val locale = Locale.getDefault()
    val pattern = DateFormat.getBestDateTimePattern(locale, "yyyy EE MMM d HH:mm")
    return SimpleDateFormat(pattern, locale).format(this)
}

fun Date.asCoinTransactionCreatedAtString(): String {
    val locale = Locale.getDefault()
    val pattern = DateFormat.getBestDateTimePattern(locale, "yyyy/MM/dd HH:mm:ss")
    return SimpleDateFormat(pattern, locale).format(this)
}

/**
 * Month and day are not zero-padded, while time fields are, e.g. 3.7 09:05:00.
 */
fun Date.asPassTimeString(): String = SimpleDateFormat("M.d HH:mm:ss", Locale.ENGLISH).format(this)

/**
 * Uses the year difference, minus one if today's day-of-year is before the birth day-of-year. For
 * example, a difference of 30 years with today on day 150 and the birthday on day 200 gives 29.
 */
fun Date.asAge(): Int {
    val birthday = java.util.Calendar.getInstance()
    birthday.time = this

    val today = java.util.Calendar.getInstance()

    var age = today.get(java.util.Calendar.YEAR) - birthday.get(java.util.Calendar.YEAR)
    if (today.get(java.util.Calendar.DAY_OF_YEAR) < birthday.get(java.util.Calendar.DAY_OF_YEAR)) {
        age--
    }
    return age
}

fun Date.minutesAfter(minutes: Int): Date {
    // The offset is computed in Int and then added to the Long time. For example, 90 minutes adds
    // 5,400,000 ms, and a negative count moves the date earlier.
    val timeInMillis = this.time + (minutes * 60 * 1000)
    return Date(timeInMillis)
}

/**
 * Tries units from largest to smallest and returns on the first one whose truncated count is
 * positive. A count of exactly 1 picks the singular resource. For example, 45 days gives 45/365 =
 * 0, then 45/30 = 1, so the singular month text with 1.
 */
fun Date.elapsedTimeString(context: Context): String {
    val elapsed = Date().time - this.time

    // A year is counted as 365 days, a month as 30 days
    (elapsed / (365 * DateUtils.DAY_IN_MILLIS))
        .takeIf { it > 0 }
        ?.let {
            val resId = if (it == 1L) R.string.elapsed_time_year_format else R.string.elapsed_time_years_format
            return String.format(context.getString(resId), it)
        }

    (elapsed / (30 * DateUtils.DAY_IN_MILLIS))
        .takeIf { it > 0 }
        ?.let {
            val resId = if (it == 1L) R.string.elapsed_time_month_format else R.string.elapsed_time_months_format
            return String.format(context.getString(resId), it)
        }

    (elapsed / DateUtils.DAY_IN_MILLIS)
        .takeIf { it > 0 }
        ?.let {
            val resId = if (it == 1L) R.string.elapsed_time_day_format else R.string.elapsed_time_days_format
            return String.format(context.getString(resId), it)
        }

    (elapsed / DateUtils.HOUR_IN_MILLIS)
        .takeIf { it > 0 }
        ?.let {
            val resId = if (it == 1L) R.string.elapsed_time_hour_format else R.string.elapsed_time_hours_format
            return String.format(context.getString(resId), it)
        }

    (elapsed / DateUtils.MINUTE_IN_MILLIS)
        .takeIf { it > 0 }
        ?.let {
            val resId = if (it == 1L) R.string.elapsed_time_minute_format else R.string.elapsed_time_minutes_format
            return String.format(context.getString(resId), it)
        }

    (elapsed / 1000)
        .takeIf { it > 0 }
        ?.let {
            val resId = if (it == 1L) R.string.elapsed_time_second_format else R.string.elapsed_time_seconds_format
            return String.format(context.getString(resId), it)
        }

    // Reached when less than a second has passed or the date is in the future, because then every
    // quotient is zero or negative.
    return String.format(context.getString(R.string.elapsed_time_now_format))
}
