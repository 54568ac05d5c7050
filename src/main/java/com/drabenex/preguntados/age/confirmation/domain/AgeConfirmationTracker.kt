/*
 * Declares tracking callbacks for the age-confirmation screen, its selected-age warning popup and
 * birthdate update errors.
 */
package com.drabenex.preguntados.age.confirmation.domain

import java.util.Date

interface AgeConfirmationTracker {
    fun trackShowSelectedAgeWarningPopup()
    fun trackSelectedAgeWarningPopupConfirm()
    fun trackSelectedAgeWarningPopupModify()
    fun trackShowAgeScreen()
    fun trackConfirmAge()
    fun trackErrorUpdatingBirthdate(birthdate: Date)
}
