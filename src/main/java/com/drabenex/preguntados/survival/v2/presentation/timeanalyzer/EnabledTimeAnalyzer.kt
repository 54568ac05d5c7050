package com.drabenex.preguntados.survival.v2.presentation.timeanalyzer

import android.content.Context
import com.drabenex.preguntados.analytics.timeanalyzer.FeatureTimeAnalyzer
import ht.b_2

class EnabledTimeAnalyzer(
    private val context: Context,
    private val featureTimeAnalyzer: FeatureTimeAnalyzer
) : TimeAnalyzer {

    override fun setFeatureLoaded(feature: String): b_2 = b_2.B {
        trackFeatureLoaded(feature)
    }

    private fun trackFeatureLoaded(feature: String) {
        // The application context keeps a short-lived Activity context out of the tracker.
        featureTimeAnalyzer.trackFeatureLoaded(context.applicationContext, feature)
    }
}
