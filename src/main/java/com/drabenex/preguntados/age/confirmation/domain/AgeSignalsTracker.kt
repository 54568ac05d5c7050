/*
 * Tracking callbacks for birthdate, adult flag and signal errors.
 */
package com.drabenex.preguntados.age.confirmation.domain

import java.util.Date

interface AgeSignalsTracker {
    fun trackDateOfBirth(birthdate: Date)
    fun trackAgeSet(isAdult: Boolean)
    fun trackError()
}
