package com.drabenex.preguntados.survival.v2.infrastructure.service.connection;

import k.a.c;

import m.f0.c.a;
import m.f0.d.n_2;
import m.y;

/**
 * Handed to socketService.connect. When invoked, it completes the emitter of the pending
 * connect()/connectTo() call.
 */
final class DistinctSocketConnectionService$ConnectOnSubscribe$CompleteEmitterAction extends n_2 implements a {
    final c emitter;

    DistinctSocketConnectionService$ConnectOnSubscribe$CompleteEmitterAction(c emitter) {
        super(0);
        this.emitter = emitter;
    }

    public final void completeEmitter() {
        this.emitter.onComplete();
    }

    @Override
    public Object invoke() {
        completeEmitter();
        return y.a;
    }
}
