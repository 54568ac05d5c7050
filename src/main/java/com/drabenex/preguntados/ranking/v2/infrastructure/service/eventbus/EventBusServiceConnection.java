package com.drabenex.preguntados.ranking.v2.infrastructure.service.eventbus;

import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Forwards each event bus event to all handlers given at construction.
 */
public final class EventBusServiceConnection {

    private final EventBusHandler[] handlers;
    private Disposable eventBusObserve;

    public EventBusServiceConnection(EventBusHandler... handlers) {
        this.handlers = handlers;
    }

    /**
     * Handlers are invoked on the Android main thread, so they must not block.
     */
    public final void connect() {
        Observable<EventBusEvent> events = EventBusModule.getEventBus().observe()
                .subscribeOn(Schedulers.c())
                .observeOn(AndroidSchedulers.mainThread());

        eventBusObserve = events.subscribe(new Consumer<EventBusEvent>() {
            @Override
            public void accept(EventBusEvent event) {
                // Handlers run in constructor order. An exception thrown by one skips the rest for
                // that event and, under RxJava rules, ends the subscription.
                for (EventBusHandler handler : handlers) {
                    handler.handle(event);
                }
            }
        });
    }

    /**
     * Safe to call before connect, and safe to call repeatedly.
     */
    public final void disconnect() {
        Disposable childObserver = eventBusObserve;
        if (childObserver != null) {
            childObserver.dispose();
        }
    }
}
