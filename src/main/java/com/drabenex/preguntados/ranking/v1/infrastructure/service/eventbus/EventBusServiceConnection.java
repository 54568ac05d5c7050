/*
 * Bridges the shared event bus to a fixed set of handlers. Connect subscribes to the bus stream,
 * and each event it emits goes to every handler in the order they were passed to the constructor.
 * The subscription runs on the io scheduler, while events are delivered on the Android main
 * thread, so handlers may touch views. The stored Disposable is the only state kept between calls,
 * and disconnect ends delivery; connect must run first for disconnect to have anything to dispose.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.service.eventbus;

import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.kotlin.SubscribersKt;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EventBusServiceConnection {

    private final EventBusHandler[] handlers;
    /**
     * Null until connect runs; holds the subscription that disconnect disposes.
     */
    private Disposable eventBusObserve;

    public EventBusServiceConnection(EventBusHandler... handlers) {
        Intrinsics.checkParameterIsNotNull(handlers, "handlers");
        this.handlers = handlers;
    }


    public final void connect() {
        Observable<EventBusEvent> observeEvent = EventBusModule.INSTANCE.getEventBus()
            .observe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

        eventBusObserve = SubscribersKt.subscribeBy(
            observeEvent,
            // Unhandled errors are reported to RxJavaPlugins
            new Function1<Throwable, Unit>() {
                @Override
                public Unit invoke(Throwable throwable) {
                    RxJavaPlugins.onError(new OnErrorNotImplementedException(throwable));
                    return Unit.INSTANCE;
                }
            },
            new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Completion of the bus stream needs no action, so this callback only returns
                    // Unit.
                    return Unit.INSTANCE;
                }
            },

            new Function1<EventBusEvent, Unit>() {
                @Override
                public Unit invoke(EventBusEvent eventBusEvent) {
                    for (EventBusHandler handler : EventBusServiceConnection.this.handlers) {
                        Intrinsics.checkExpressionValueIsNotNull(eventBusEvent, "it");
                        handler.handle(eventBusEvent);
                    }
                    return Unit.INSTANCE;
                }
            });

    }

    public final void disconnect() {
        // Covers disconnect being called before connect, when there is nothing to dispose.
        if (eventBusObserve != null) {
            eventBusObserve.dispose();
        }
    }

}
