/*
 * Error callback for the ranking fetch. It ignores the Throwable and completes the emitter, so
 * subscribers see any cached value followed by normal completion rather than an error.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.cache;

import io.reactivex.ObservableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RankingErrorHandler extends Lambda implements Function1 {
    final ObservableEmitter emitter;

    RankingErrorHandler(ObservableEmitter emitter) {
        super(1);
        this.emitter = emitter;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    /**
     * The cache is left untouched on failure.
     */
    public final void invoke(Throwable throwable) {
        this.emitter.onComplete();
    }
}
