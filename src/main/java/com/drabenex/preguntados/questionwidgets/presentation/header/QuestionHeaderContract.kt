/*
 * Pairs the header view with its presenter. The presenter drives the countdown, and the view only
 * stops the clock or shows the remaining time.
 */
package com.drabenex.preguntados.questionwidgets.presentation.header

import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.period.Period

interface QuestionHeaderContract {

    interface View {

        fun stopTimer()

        fun updateTimer(remainingTime: Period)
    }

    interface Presenter {

        fun onPopUpShown()

        fun startTimer(finishTime: Time)

        fun viewAttached()

        fun viewDetached()
    }
}
