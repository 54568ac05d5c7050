/*
 * Entry point callers use to mark the moment as eligible, ask whether to prompt and show the rater
 * dialog. show clears eligibility right after displaying the dialog, so another prompt needs a new
 * setEligible call.
 */
package com.drabenex.preguntados.apprater.presentation

import android.app.Activity
import com.drabenex.preguntados.apprater.domain.service.RateService
import com.drabenex.preguntados.apprater.intrastructure.factory.AppRaterEligibility
import com.drabenex.preguntados.apprater.presentation.dialog.ApplicationRaterDialog

class ApplicationRater(
    private val service: RateService,
    private val appRaterEligibility: AppRaterEligibility
) {

    fun mustShow(): Boolean = service.mustShowRater()

    fun setEligible(){
        appRaterEligibility.setEligible()
    }

    fun show(activity: Activity, source: String, runnable: Runnable? = null) {
        val raterDialog = ApplicationRaterDialog(activity, source, runnable)
        raterDialog.show()

        appRaterEligibility.clear()
    }
}
