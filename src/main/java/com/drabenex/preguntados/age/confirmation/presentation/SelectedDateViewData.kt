/*
 * Holds a picked date as year, 1-based month and day.
 */
package com.drabenex.preguntados.age.confirmation.presentation

import java.time.LocalDate

data class SelectedDateViewData(val year: Int, val month: Int, val day: Int) {

    /**
     * Zero-based month, e.g. month 3 gives 2.
     */
    val monthIndex: Int get() = month - 1
    /**
     * LocalDate.of throws DateTimeException for an impossible date such as day 30 of month 2.
     */
    fun toLocalDate(): LocalDate = LocalDate.of(year, month, day)
}
