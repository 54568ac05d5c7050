/*
 * An RxJava error callback that passes each Throwable it receives to the given ExceptionTracker;
 * updateEvents attaches it with doOnError, so failures are recorded before the subscriber sees
 * them.
 */
package com.drabenex.preguntados.ranking.v1;

import com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker.ExceptionTracker;

import io.reactivex.functions.Consumer;

final class ErrorTrackingConsumer<T> implements Consumer<Throwable> {
    final ExceptionTracker exceptionTracker;

    @Override
    public final void accept(Throwable error) {
        this.exceptionTracker.trackError(error);
    }

    ErrorTrackingConsumer(ExceptionTracker exceptionTracker) {
        this.exceptionTracker = exceptionTracker;
    }
}
