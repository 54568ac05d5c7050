/*
 * Wraps the event bus connection in a Callable so that RankingModuleV2 can run it as the last step
 * of a Completable chain. Each call obtains a connection bound to the stored context from the
 * infrastructure Factory, connects it, and returns Unit because fromCallable needs a value.
 */
package com.drabenex.preguntados.ranking.v2;

import android.content.Context;

import com.drabenex.preguntados.ranking.SessionConfiguration;
import com.drabenex.preguntados.ranking.v2.infrastructure.Factory;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class ConnectEventBusTask<V> implements Callable<Object> {
    final Context context;
    final SessionConfiguration sessionConfiguration;

    ConnectEventBusTask(Context context, SessionConfiguration sessionConfiguration) {
        this.context = context;
        this.sessionConfiguration = sessionConfiguration;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        connect();
        return Unit.INSTANCE;
    }

    public final void connect() {
        Factory.INSTANCE.createEventBusServiceConnection(this.context).connect();
    }
}
