/*
 * Returns the current moment in the default time zone and locale.
 */
package com.drabenex.preguntados.notification.local

import java.util.Calendar

class LocalCalendarService : CalendarService {
    override fun get(): Calendar = Calendar.getInstance()
}
