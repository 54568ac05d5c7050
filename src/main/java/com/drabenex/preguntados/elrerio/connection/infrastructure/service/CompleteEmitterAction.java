/*
 * Adapts a CompletableEmitter to a Kotlin no-argument function. Invoking it completes the emitter,
 * which signals completion to whoever subscribed to the Completable built in ConnectSubscriber.
 */
package com.drabenex.preguntados.elrerio.connection.infrastructure.service;

import io.reactivex.CompletableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CompleteEmitterAction extends Lambda implements Function0 {
    final CompletableEmitter emitter;

    public final void complete() {
        this.emitter.onComplete();
    }

    @Override
    public Object invoke() {
        this.complete();
        return Unit.INSTANCE;
    }

    CompleteEmitterAction(CompletableEmitter emitter) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.emitter = emitter;
    }

}
