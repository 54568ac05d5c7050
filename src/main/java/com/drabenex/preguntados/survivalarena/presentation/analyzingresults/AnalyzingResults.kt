/*
 * Contract between the analyzing-results popup and its presenter: the presenter drives the timeout
 * display and closing through View.
 */
package com.drabenex.preguntados.survivalarena.presentation.analyzingresults

interface AnalyzingResults {

    interface View {
        fun timeoutPopup(timeout: Int)
        fun updateTimeoutInSecs(newTime: Int)
        fun close()
    }

    interface Presenter {
        fun viewAttached()
        fun viewDetached()
    }
}
