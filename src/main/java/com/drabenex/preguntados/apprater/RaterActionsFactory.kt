/*
 * Builds the rating actions from a PrePromptView. Each action gets its own new PrePromptPresenter
 * around that view, so two actions made from the same view do not share a presenter.
 */
package com.drabenex.preguntados.apprater

import com.drabenex.preguntados.apprater.actions.FinishRating
import com.drabenex.preguntados.apprater.actions.ShowRater
import com.drabenex.preguntados.apprater.domain.analytics.AppRaterAnalytics
import com.drabenex.preguntados.apprater.domain.service.RateService
import com.drabenex.preguntados.apprater.presentation.dialog.PrePromptPresenter
import com.drabenex.preguntados.apprater.presentation.dialog.PrePromptView

object RaterActionsFactory {

    fun createFinishRating(view: PrePromptView): FinishRating {
        return FinishRating(PrePromptPresenter(view))
    }

    /**
     * The source string is passed through unchanged. ShowRater reports it to analytics each time
     * it runs.
     */
    fun createShowRater(
        rateService: RateService,
        view: PrePromptView,
        analytics: AppRaterAnalytics,
        source: String
    ): ShowRater {
        return ShowRater(
            rateService,
            PrePromptPresenter(view),
            analytics,
            source
        )
    }

}
