/*
 * Contract for reporting a named feature as loaded, as a Completable.
 */
package com.drabenex.preguntados.survival.v2.presentation.timeanalyzer

import io.reactivex.rxjava3.core.Completable

interface TimeAnalyzer {

    fun setFeatureLoaded(feature: String): Completable
}
