/*
 * Action contract whose invoke returns a Completable that signals finish or error.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.action

import io.reactivex.rxjava3.core.Completable

interface RegisterSurvivalLoaded {
    operator fun invoke(): Completable

}
