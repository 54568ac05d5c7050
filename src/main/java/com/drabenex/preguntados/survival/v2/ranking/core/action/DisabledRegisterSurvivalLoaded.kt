/*
 * Registers nothing and completes at once whenever it is invoked.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.action

import io.reactivex.rxjava3.core.Completable

class DisabledRegisterSurvivalLoaded : RegisterSurvivalLoaded {

    override fun invoke(): Completable = Completable.complete()
}
