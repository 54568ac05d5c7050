/*
 * Maps any upstream failure to a Completable that fails with a new AccreditFoodException, dropping
 * the original throwable so callers see one error type.
 */
package com.drabenex.preguntados.pet.core.action.survival

import com.drabenex.preguntados.pet.core.error.AccreditFoodException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

object AccreditFailureFallback : Function<Throwable, CompletableSource> {
    override fun apply(t: Throwable): CompletableSource {
        return Completable.error(AccreditFoodException())
    }
}
