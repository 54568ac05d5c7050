/*
 * Passes each Throwable it accepts to ExceptionLogger.log; Observable.logOnError uses it with
 * doOnError.
 */
package com.drabenex.preguntados.rxextensions

import io.reactivex.rxjava3.functions.Consumer

object ObservableErrorLogger : Consumer<Throwable> {
    private fun logError(it: Throwable) {
        ExceptionLogger.log(it)
    }

    override fun accept(t: Throwable) {
        logError(t)
    }
}
