/*
 * Converts between clock values and date-time strings in the "dd MMM yyyy HH:mm" pattern with UK
 * month names. It formats the current time into that pattern and parses a date part and a time
 * part back into a LocalDateTime. It also splits a string at its first space and returns the
 * current or hour-shifted time in epoch milliseconds.
 */
package com.ralsara.double_top_darts_score_board.utilities

import android.icu.util.Calendar
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * The date and time are joined with one space before parsing. If the result does not match the
 * pattern, LocalDateTime.parse throws DateTimeParseException.
 */
fun getDateTimeFromString(date: String, time: String): LocalDateTime {
    val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm", java.util.Locale.UK)
    return LocalDateTime.parse("$date $time", formatter)
}

/**
 * A negative value moves the time into the past, and Calendar.add rolls over day and month
 * boundaries.
 */
fun getDateTimeHoursOffset(hours: Int): Long {
    val value = android.icu.util.Calendar.getInstance()
    value.add(android.icu.util.Calendar.HOUR, hours)
    return value.timeInMillis
}

fun getFormattedCurrentDateTime() = SimpleDateFormat("dd MMM yyyy HH:mm", java.util.Locale.UK).format(Date()).toString()

fun getFormattedDateFromDateTime(dateTime: String): String {
    // With no space present, indexOf returns -1, so the substring call throws.
    val spaceIndex = dateTime.indexOf(" ")
    return dateTime.substring(0, spaceIndex)
}

fun getFormattedTimeFromDateTime(dateTime: String): String {
    val spaceIndex = dateTime.indexOf(" ")
    return dateTime.substring(spaceIndex + 1)
}

fun getTimeInMilliseconds(): Long = android.icu.util.Calendar.getInstance().timeInMillis
