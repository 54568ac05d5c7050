/*
 * Sends analytics events for the age confirmation screen. These cover showing the screen,
 * confirming an age, the selected-age warning popup and its confirm or modify choices, and a
 * failed birth date update. All six event names are whitelisted once in init, and each track
 * method then sends one fixed event. Only the birth date error carries a parameter.
 */
package com.drabenex.preguntados.age.confirmation.infrastructure

import com.drabenex.preguntados.age.confirmation.domain.AgeConfirmationTracker
import com.drabenex.preguntados.analytics.core.actions.WhiteListEvent
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Date

class DefaultAgeConfirmationTracker(
    whiteListEvent: WhiteListEvent,
    private val trackEvent: TrackEvent
) : AgeConfirmationTracker {

    init {
        // Registration runs at construction, before any track method on this instance can be
        // called.
        whiteListEvent(
            LOGIN_SHOW_AGE_SCREEN, LOGIN_CONFIRM_AGE,
            SELECTED_AGE_WARNING, SELECTED_AGE_WARNING_CONFIRM, SELECTED_AGE_WARNING_MODIFY,
            ERROR_UPDATING_BIRTHDATE
        )
    }

    override fun trackShowAgeScreen() {
        trackEvent(LOGIN_SHOW_AGE_SCREEN)
    }

    override fun trackShowSelectedAgeWarningPopup() {
        trackEvent(SELECTED_AGE_WARNING)
    }

    override fun trackSelectedAgeWarningPopupConfirm() {
        trackEvent(SELECTED_AGE_WARNING_CONFIRM)
    }

    override fun trackSelectedAgeWarningPopupModify() {
        trackEvent(SELECTED_AGE_WARNING_MODIFY)
    }

    override fun trackConfirmAge() {
        trackEvent(LOGIN_CONFIRM_AGE)
    }

    override fun trackErrorUpdatingBirthdate(birthdate: Date) {
        // This uses day/month/year order, unlike the year-month-day text the age signals tracker
        // sends.
        val format: Format = SimpleDateFormat("dd/MM/yyyy")
        // The date is passed as its millisecond count. DateFormat formats a Number as epoch
        // millis, so the text matches formatting the Date itself.
        val params = mapOf("birthdate" to format.format(birthdate.time))
        trackEvent(ERROR_UPDATING_BIRTHDATE, params)
    }

    private companion object {
        const val LOGIN_SHOW_AGE_SCREEN = "age_screen_show"
        const val LOGIN_CONFIRM_AGE = "cnv_age_screen"
        const val SELECTED_AGE_WARNING = "selected_age_warning"
        const val SELECTED_AGE_WARNING_MODIFY = "selected_age_warning_modify"
        const val SELECTED_AGE_WARNING_CONFIRM = "selected_age_warning_confirm"
        const val ERROR_UPDATING_BIRTHDATE = "tec_birthdate_error"
    }
}
