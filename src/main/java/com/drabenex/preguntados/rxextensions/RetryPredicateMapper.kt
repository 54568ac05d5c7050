package com.drabenex.preguntados.rxextensions

import io.reactivex.rxjava3.functions.Function

// Errors rejected by the predicate are rethrown so they are not retried
class RetryPredicateMapper(private val predicate: (Throwable) -> Boolean) : Function<Throwable, Throwable> {
    override fun apply(it: Throwable): Throwable {
        // Throwing here ends the error stream with this error, so retryWhen passes it downstream
        // instead of resubscribing.
        if (!predicate(it)) {
            throw it
        } else {
            return it
        }
    }

}
