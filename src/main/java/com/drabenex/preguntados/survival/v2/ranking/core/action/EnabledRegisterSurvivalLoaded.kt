/*
 * Resolves a time analyzer on subscription and marks the "survival" feature as loaded with it.
 * Either the enabled or the disabled analyzer may be chosen.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.action

import com.drabenex.preguntados.survival.v2.ranking.core.TimeAnalyzerResolver
import io.reactivex.rxjava3.core.Completable

class EnabledRegisterSurvivalLoaded(
    private val timeAnalyzer: TimeAnalyzerResolver
) : RegisterSurvivalLoaded {

    override fun invoke(): Completable =
        timeAnalyzer()
            .flatMapCompletable { it.setFeatureLoaded("survival") }
}
