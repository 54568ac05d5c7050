/*
 * Connects the shared app event bus to ranking points handling. connect subscribes to the bus on
 * the io scheduler, delivers events on the Android main thread and forwards them through
 * EventBusEventConsumer to the handler. disconnect disposes that subscription.
 */
package com.drabenex.preguntados.ranking.infrastructure.service;

import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;

public final class EventBusServiceConnection {
    // Package-private so EventBusEventConsumer can forward events to it.
    final RankingPointsEventBusHandler handler;
    private Disposable subscription;

    public EventBusServiceConnection(RankingPointsEventBusHandler handler) {
        this.handler = handler;
    }

    public final void connect() {
        // subscribeOn sets where the subscription is made, and observeOn moves delivery to the
        // main thread.
        Observable<EventBusEvent> observeOn = EventBusModule.INSTANCE.getEventBus().observe().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The Disposable is kept so that disconnect can end this subscription.
        this.subscription = (observeOn).subscribe(new EventBusEventConsumer(this)::invoke);
    }

    public final void disconnect() {
        Disposable disposable = this.subscription;
        // If connect has not run, subscription is null and disconnect does nothing.
        if (disposable != null) {
            disposable.dispose();
        }
    }

}
