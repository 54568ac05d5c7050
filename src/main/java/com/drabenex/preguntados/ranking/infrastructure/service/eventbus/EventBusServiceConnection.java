/*
 * Subscribes to the shared event bus and passes every received event to a fixed set of handlers.
 * connect starts the subscription, watching the bus on the io scheduler and delivering events on
 * the Android main thread, so handlers may touch views. disconnect disposes of that subscription.
 * The handler array given at construction is read on each event.
 */
package com.drabenex.preguntados.ranking.infrastructure.service.eventbus;

import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class EventBusServiceConnection {

    private final EventBusHandler[] handlers;
    private Disposable eventBusObserve;

    /**
     * Varargs, so callers list handlers directly; each event reaches them in this order.
     */
    public EventBusServiceConnection(EventBusHandler... handlers) {
        Intrinsics.checkParameterIsNotNull(handlers, "handlers");

        this.handlers = handlers;
    }

    public final void connect() {
        eventBusObserve = EventBusModule.INSTANCE.getEventBus()
                .observe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EventBusEvent>() {
                    @Override
                    public void accept(EventBusEvent eventBusEvent) {
                        // Handlers run one after another on the main thread, in array order, for
                        // each event.
                        for (EventBusHandler handler : handlers) {
                            handler.handle(eventBusEvent);
                        }
                    }
                });
    }

    public final void disconnect() {
        // The field is null until connect runs, so calling disconnect first does nothing.
        if (eventBusObserve != null) {
            eventBusObserve.dispose();
        }
    }
}
