/*
 * Replaces whatever error reached it with a fresh AccreditFoodException, discarding the original
 * cause.
 */
package com.drabenex.preguntados.pet.core.action

import com.drabenex.preguntados.pet.core.error.AccreditFoodException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

internal object AccreditFailureMapper : Function<Throwable, Completable> {
    override fun apply(it: Throwable): Completable {
        return Completable.error(AccreditFoodException())
    }

}
