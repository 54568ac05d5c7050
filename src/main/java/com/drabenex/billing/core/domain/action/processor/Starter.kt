/*
 * Returns a lazy Completable that calls start on each processor in list order every time it is
 * subscribed; an empty list completes with nothing started.
 */
package com.drabenex.billing.core.domain.action.processor

import io.reactivex.rxjava3.core.Completable

class Starter(private val processors: List<Processor> = emptyList()) {

    fun start(): Completable {
        return Completable.fromCallable { startProcessors() }
    }

    private fun startProcessors() {
        for (processor in processors) {
            processor.start()
        }
    }

}
