/*
 * Records a feature as loaded through the analytics feature time analyzer, deferred inside a
 * Completable. Nothing is tracked until the Completable is subscribed, and a tracking error
 * reaches the subscriber as an error.
 */
package com.drabenex.preguntados.survival.v2.presentation.timeanalyzer

import android.content.Context
import com.drabenex.preguntados.analytics.timeanalyzer.FeatureTimeAnalyzer
import io.reactivex.rxjava3.core.Completable

class EnabledTimeAnalyzer(
    private val context: Context,
    private val featureTimeAnalyzer: FeatureTimeAnalyzer
) : TimeAnalyzer {

    override fun setFeatureLoaded(feature: String): Completable = Completable.fromCallable {
        trackFeatureLoaded(feature)
    }

    private fun trackFeatureLoaded(feature: String) {
        // The application context is passed rather than the view or activity context this class
        // was given.
        featureTimeAnalyzer.trackFeatureLoaded(context.applicationContext, feature)
    }
}
