package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {
    /** [timestamp] (milliseconds) in the device's time zone, or null when [pattern] is not valid. */
    fun format(timestamp: Long, pattern: String): String? =
        try {
            SimpleDateFormat(pattern, Locale.US).format(Date(timestamp))
        } catch (e: IllegalArgumentException) {
            null
        }
}
