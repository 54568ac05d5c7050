/*
 * Measures how long a feature takes to load: a start time is recorded under a feature key, then an
 * interval is tracked for that key.
 */
package com.drabenex.preguntados.analytics.timeanalyzer

import android.content.Context

import com.drabenex.preguntados.analytics.timeanalyzer.di.ManualTimeAnalyzerDI
import com.drabenex.preguntados.analytics.timeanalyzer.di.TimeAnalyzerDI

object FeatureTimeAnalyzer {

    fun recordFeatureStarted(feature: String) {
        getDependencies().getSaveCurrentTime().recordTimeFor(feature)
    }

    /**
     * Call after recordFeatureStarted with the same feature string so the interval has a start
     * point.
     */
    fun trackFeatureLoaded(
        context: Context,
        feature: String
    ) {
        getDependencies().getTrackInterval(context).invoke(feature)
    }

    private val dependencies: TimeAnalyzerDI by lazy {
        defaultDependencies()
    }

    internal fun getDependencies(): TimeAnalyzerDI {
        return dependencies
    }

    internal fun defaultDependencies(): TimeAnalyzerDI {
        return ManualTimeAnalyzerDI
    }

}
