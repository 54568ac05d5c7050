package com.drabenex.preguntados.survival.v2.ranking.core.action

import com.drabenex.preguntados.survival.v2.ranking.core.TimeAnalyzerResolver
import ht.b_2

class EnabledRegisterSurvivalLoaded(
    private val timeAnalyzer: TimeAnalyzerResolver
) : RegisterSurvivalLoaded {

    /**
     * Reports under the feature name "survival"; the resolved analyzer decides whether tracking
     * happens.
     */
    override fun invoke(): b_2 =
        timeAnalyzer()
            .r { it.setFeatureLoaded("survival") }
}
