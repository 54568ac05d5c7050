/*
 * Builds the analyzing-results presenter for a given view, wiring it to the game config action,
 * stats timeout service and analytics taken from the shared Factory.
 */
package com.drabenex.preguntados.survivalarena.presentation.analyzingresults

import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.survivalarena.infrastructure.Factory

class AnalyzingResultsFactory : ViewModelProvider.NewInstanceFactory() {

    companion object {

        fun createPresenter(view: AnalyzingResults.View): AnalyzingResultsPresenter =
            AnalyzingResultsPresenter(
                view,
                Factory.createGetGameConfig(),
                Factory.createStatsTimeoutService(),
                Factory.createAnalytics()
            )
    }

}
