/*
 * A time analyzer that does nothing and completes at once on each call.
 */
package com.drabenex.preguntados.survival.v2.presentation.timeanalyzer

import io.reactivex.rxjava3.core.Completable

class DisabledTimeAnalyzer : TimeAnalyzer {

    override fun setFeatureLoaded(feature: String): Completable = Completable.complete()
}
