/*
 * Turns epoch-millisecond timestamps into date, time, day, month and year strings or numbers, and
 * builds dates from separate day, month and year values, all in the default locale. Each call
 * creates its own SimpleDateFormat from a private pattern constant, so no formatter instance is
 * shared between calls. A default timestamp argument reads the clock at call time. Months leave
 * getNumberOfMonth zero-based and come back in through getDate(day, month, year), which adds one.
 */
package com.zenbemex.syrax.utils

import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Calendar.getInstance
import java.util.Date
import java.util.Locale.getDefault

class DateUtils {

    companion object {
        fun getDate(timestamp: Long = getTimestamp(), format: String = DATE_FORMAT): String {
            val simpleDateFormat = SimpleDateFormat(format, getDefault())
            return simpleDateFormat.format(Date(timestamp))
        }

        /**
         * Uses a 12-hour pattern with an AM/PM marker. Any U+00A0 in the output, such as one
         * inside a locale's marker, is deleted outright rather than turned into an ordinary space.
         */
        fun getDateTime(timestamp: Long = getTimestamp(), format: String = DATE_TIME_FORMAT): String {
            val simpleDateFormat = SimpleDateFormat(format, getDefault())
            return simpleDateFormat.format(Date(timestamp)).replace(SPACE_NBSP, EMPTY)
        }

        fun getDay(timestamp: Long = getTimestamp()): String {
            val simpleDateFormat = SimpleDateFormat(DAY_FORMAT, getDefault())
            return simpleDateFormat.format(Date(timestamp))
        }

        fun getMonth(timestamp: Long = getTimestamp()): String {
            val simpleDateFormat = SimpleDateFormat(MONTH_FORMAT, getDefault())
            return simpleDateFormat.format(Date(timestamp))
        }

        fun getYear(timestamp: Long = getTimestamp()): String {
            val simpleDateFormat = SimpleDateFormat(YEAR_FORMAT, getDefault())
            return simpleDateFormat.format(Date(timestamp))
        }

        fun getNumberOfDay(timestamp: Long = getTimestamp()): Int {
            val simpleDateFormat = SimpleDateFormat(DAY_FORMAT, getDefault())
            return simpleDateFormat.format(Date(timestamp)).toInt()
        }

        /**
         * Subtracts one so the month is zero-based like java.util.Calendar; a March timestamp
         * gives 2.
         */
        fun getNumberOfMonth(timestamp: Long = getTimestamp()): Int {
            val simpleDateFormat = SimpleDateFormat(MONTH_FORMAT, getDefault())
            return simpleDateFormat.format(Date(timestamp)).toInt() - 1
        }

        fun getNumberOfYear(timestamp: Long = getTimestamp()): Int {
            val simpleDateFormat = SimpleDateFormat(YEAR_FORMAT, getDefault())
            return simpleDateFormat.format(Date(timestamp)).toInt()
        }

        /**
         * Expects a zero-based month. Day and month are padded to two digits but the year is not:
         * day 5, month 0 and year 987 give "05/01/987".
         */
        fun getDate(selectedDay: Int, selectedMonth: Int, selectedYear: Int): String {
            val currentMonth = selectedMonth + 1

            return ("${if (selectedDay < 10) ZERO else EMPTY}$selectedDay" +
                    SLASH + "${if (currentMonth < 10) ZERO else EMPTY}$currentMonth" +
                    SLASH + selectedYear)
        }

        /**
         * LocalTime.of throws for an hour outside 0–23 or a minute outside 0–59. The SHORT style
         * lets the locale choose between 12-hour and 24-hour output.
         */
        fun getTime(selectedHour: Int, selectedMinute: Int): String {
            val dateTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
                .withLocale(getDefault())
            val localTime = LocalTime.of(selectedHour, selectedMinute)
            return localTime.format(dateTimeFormatter)
        }

        /**
         * Returns epoch milliseconds, or 0 when parsing throws or yields null. A bad input
         * therefore looks the same as the epoch instant itself.
         */
        private fun getTime(input: String, format: String = DATE_FORMAT): Long {
            return try {
                val simpleDateFormat = SimpleDateFormat(format, getDefault())
                val date = simpleDateFormat.parse(input)
                date?.time ?: 0
            } catch (ex: Exception) {
                ex.toString()
                0
            }
        }

        /**
         * Returns an empty string instead of throwing when SimpleDateFormat rejects the pattern.
         * The default pattern is 24-hour.
         */
        fun getTime(timestamp: Long, format: String = TIME_FORMAT): String {
            return try {
                val calendar = getInstance()
                calendar.timeInMillis = timestamp

                val simpleDateFormat = SimpleDateFormat(format, getDefault())
                simpleDateFormat.format(calendar.time)

            } catch (ex: Exception) {
                EMPTY
            }
        }

        /**
         * Reads "yyyy-MM-ddTHH:mm:ss" text by turning every "T" into a space before parsing, then
         * formats the result as dd/MM/yyyy. Unparseable text becomes 0, so it prints the epoch's
         * date in the default time zone.
         */
        fun getDate(time: String): String {
            val input = time.replace("T", " ")
            val timestamp = getTime(input, DATE_TIME_PATTERN)
            return getDate(timestamp)
        }

        private fun getTimestamp(): Long = System.currentTimeMillis()

        private const val ZERO = "0"
        private const val SLASH = "/"

        /**
         * Hyphens replace the slashes and colons of the other patterns, so the result can be used
         * in file names.
         */
        const val DATE_TIME_FILE_FORMAT = "dd-MM-yyyy HH-mm-ss"
        private const val DATE_FORMAT = "dd/MM/yyyy"
        private const val DATE_TIME_FORMAT = "dd/MM/yyyy hh:mm:ss a"
        private const val TIME_FORMAT = "HH:mm:ss"
        private const val DAY_FORMAT = "dd"
        private const val MONTH_FORMAT = "MM"
        private const val YEAR_FORMAT = "yyyy"

        private const val SPACE_NBSP = "\u00A0"
        private const val EMPTY = ""
        private const val SPACE = " "

        private const val DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"
    }
}
