/*
 * Exposes the current time as a Calendar through an interface.
 */
package com.drabenex.preguntados.notification.local

import java.util.Calendar

interface CalendarService {
    fun get(): Calendar
}
