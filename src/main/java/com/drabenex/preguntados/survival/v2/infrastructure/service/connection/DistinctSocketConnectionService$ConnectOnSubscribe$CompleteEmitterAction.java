/*
 * Zero-argument function that completes the CompletableEmitter it captures. ConnectOnSubscribe
 * passes it to socketService.connect, so the socket service decides when the caller's connect
 * Completable completes.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection;

import io.reactivex.CompletableEmitter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import m.y;

final class DistinctSocketConnectionService$ConnectOnSubscribe$CompleteEmitterAction extends Lambda implements Function0 {
    final CompletableEmitter emitter;

    DistinctSocketConnectionService$ConnectOnSubscribe$CompleteEmitterAction(CompletableEmitter emitter) {
        super(0);
        this.emitter = emitter;
    }

    public final void completeEmitter() {
        this.emitter.onComplete();
    }

    @Override
    public Object invoke() {
        completeEmitter();
        return Unit.INSTANCE;
    }
}
