/*
 * Wraps the event-bus connection step as a Callable so RankingModuleV1 can place it inside a
 * Completable chain; call() connects the Factory-built connection for the stored context and
 * returns Kotlin's Unit.
 */
package com.drabenex.preguntados.ranking.v1;

import android.content.Context;

import com.drabenex.preguntados.ranking.v1.infrastructure.Factory;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class ConnectEventBusCallable<V> implements Callable<Object> {
    final Context context;

    @Override
    public Object call() {
        this.connectEventBus();
        return Unit.INSTANCE;
    }

    public final void connectEventBus() {
        Factory.INSTANCE.createEventBusServiceConnection(this.context).connect();
    }

    ConnectEventBusCallable(Context context) {
        this.context = context;
    }
}
