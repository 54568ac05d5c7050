/*
 * Replaces any error with a new LeaveException, dropping the original cause; Leave uses it as its
 * onErrorResumeNext fallback.
 */
package com.drabenex.preguntados.pet.core.action

import com.drabenex.preguntados.pet.core.error.LeaveException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

object LeaveErrorMapper : Function<Throwable, CompletableSource> {

    private fun toLeaveException(it: Throwable) = Completable.error(LeaveException())

    override fun apply(t: Throwable) = toLeaveException(t)

}
