package com.drabenex.preguntados.survival.v2.presentation.timeanalyzer

import ht.b_2

/**
 * Never tracks anything; the feature name is ignored.
 */
class DisabledTimeAnalyzer : TimeAnalyzer {

    override fun setFeatureLoaded(feature: String): b_2 = b_2.i()
}
