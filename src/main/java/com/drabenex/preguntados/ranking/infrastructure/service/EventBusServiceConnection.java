package com.drabenex.preguntados.ranking.infrastructure.service;

import e.b.j.k;
import e.b.k.b_2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import shared.eventbus.core.EventBusModule;
import shared.eventbus.core.event.EventBusEvent;

public final class EventBusServiceConnection {
    // Package-private so EventBusEventConsumer can forward events to it.
    final RankingPointsEventBusHandler handler;
    private Disposable subscription;

    public EventBusServiceConnection(RankingPointsEventBusHandler handler) {
        this.handler = handler;
    }

    /**
     * Handling runs on the Android main thread, so the handler may touch UI-bound state. Calling
     * connect twice overwrites the stored subscription.
     */
    public final void connect() {
        Observable<EventBusEvent> observeOn = EventBusModule.INSTANCE.getEventBus().observe().subscribeOn(b_2.b()).observeOn(AndroidSchedulers.mainThread());
        this.subscription = k.a(observeOn, null, null, new EventBusEventConsumer(this), 3, null);
    }

    /**
     * A no-op before connect. Disposing an already disposed subscription again has no effect.
     */
    public final void disconnect() {
        Disposable disposable = this.subscription;
        if (disposable != null) {
            disposable.dispose();
        }
    }

}
