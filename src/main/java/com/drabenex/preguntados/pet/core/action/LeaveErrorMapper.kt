package com.drabenex.preguntados.pet.core.action

import com.drabenex.preguntados.pet.core.error.LeaveException
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

object LeaveErrorMapper : Function<Throwable, CompletableSource> {

    /**
     * Every error becomes a new LeaveException; the original throwable is not kept as cause.
     */
    private fun toLeaveException(it: Throwable) = Completable.error(LeaveException())

    override fun apply(t: Throwable) = toLeaveException(t)

}
