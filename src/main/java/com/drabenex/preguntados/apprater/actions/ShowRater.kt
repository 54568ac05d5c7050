/*
 * Runs the rating flow: it tracks the rate event for its source, calls the rate service, then
 * launches the in-app rater.
 */
package com.drabenex.preguntados.apprater.actions

import com.drabenex.preguntados.apprater.domain.analytics.AppRaterAnalytics
import com.drabenex.preguntados.apprater.domain.service.RateService
import com.drabenex.preguntados.apprater.presentation.dialog.PrePromptPresenter

class ShowRater(
    private val rateService: RateService,
    private val presenter: PrePromptPresenter,
    private val analytics: AppRaterAnalytics,
    private val source: String
) {

    fun execute() {
        analytics.trackRate(source)
        rateService.rate()
        launchRater()
    }

    /**
     * Public, so the rater can be launched without tracking or rating.
     */
    fun launchRater() {
        presenter.launchInAppRater()
    }
}
