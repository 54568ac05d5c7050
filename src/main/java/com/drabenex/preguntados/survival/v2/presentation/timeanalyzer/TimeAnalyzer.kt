package com.drabenex.preguntados.survival.v2.presentation.timeanalyzer

import ht.b_2

/**
 * Marks a named feature as loaded; implementations either track it or do nothing.
 */
interface TimeAnalyzer {

    fun setFeatureLoaded(feature: String): b_2
}
