/*
 * Reports age signals outcomes to analytics. It sends one event when an age group is set, one when
 * an error occurs, and a birth date stored as a user attribute. Both event names are registered
 * with the whitelist action when the instance is built, so registration always happens before any
 * track method can run on that instance.
 */
package com.drabenex.preguntados.age.confirmation.infrastructure

import com.drabenex.preguntados.age.confirmation.domain.AgeSignalsTracker
import com.drabenex.preguntados.analytics.core.actions.TrackAttribute
import com.drabenex.preguntados.analytics.core.actions.WhiteListEvent
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import java.text.SimpleDateFormat
import java.util.Date

class AmplitudeAgeSignalsTracker(
    whiteListEvent: WhiteListEvent,
    private val trackAttribute: TrackAttribute,
    private val trackEvent: TrackEvent
) : AgeSignalsTracker {

    init {
        whiteListEvent.invoke(
            AGE_SIGNALS_ERROR,
            AGE_SIGNALS_SET
        )
    }

    override fun trackAgeSet(isAdult: Boolean) {
        // Sends a single age_group parameter whose value is adult when isAdult is true and minor
        // otherwise.
        val parameters = mapOf(AGE_GROUP_ATTRIBUTE to if (isAdult) AGE_GROUP_ADULT else AGE_GROUP_MINOR)
        trackEvent.invoke(AGE_SIGNALS_SET, parameters)
    }

    override fun trackDateOfBirth(birthdate: Date) {
        // A new formatter is built on each call. It uses the default locale and time zone, so the
        // text is the calendar day in the device's zone.
        val formatter = SimpleDateFormat(DATE_FORMAT_PATTERN)
        val parameter = formatter.format(birthdate)

        // The birth date is sent as an attribute, not as an event, so it carries none of the event
        // names registered in init.
        trackAttribute(DATE_OF_BIRTH_AGESIGNALS, parameter)
    }

    override fun trackError() {
        // This error event carries no parameters.
        trackEvent.invoke(AGE_SIGNALS_ERROR)
    }

    private companion object {
        const val AGE_SIGNALS_ERROR = "tec_age_signals_error"
        const val AGE_SIGNALS_SET = "tec_age_signals_set"
        const val AGE_GROUP_ATTRIBUTE = "age_group"
        const val AGE_GROUP_ADULT = "adult"
        const val AGE_GROUP_MINOR = "minor"
        const val DATE_OF_BIRTH_AGESIGNALS = "date_of_birth_agesignals"
        const val DATE_FORMAT_PATTERN = "yyyy-MM-dd"
    }
}
