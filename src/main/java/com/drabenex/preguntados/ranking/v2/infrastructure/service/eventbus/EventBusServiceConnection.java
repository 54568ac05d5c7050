/*
 * Subscribes the given handlers to the shared event bus between connect() and disconnect().
 * Observation is set up on the io scheduler and delivery is moved to the Android main thread, so
 * handlers run on the main thread in the order they were passed. The only state is the
 * subscription handle, which disconnect() disposes.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service.eventbus;

import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class EventBusServiceConnection {

    private final EventBusHandler[] handlers;
    /**
     * Null until connect() is called; each connect() overwrites it with the newest subscription.
     */
    private Disposable eventBusObserve;

    public EventBusServiceConnection(EventBusHandler... handlers) {
        this.handlers = handlers;
    }

    public final void connect() {
        Observable<EventBusEvent> events = EventBusModule.getEventBus().observe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        eventBusObserve = events.subscribe(new Consumer<EventBusEvent>() {
            @Override
            public void accept(EventBusEvent event) {
                // An exception thrown by a handler here stops later handlers for this event and
                // reaches the subscriber with no error callback.
                for (EventBusHandler handler : handlers) {
                    handler.handle(event);
                }
            }
        });
    }

    public final void disconnect() {
        Disposable childObserver = eventBusObserve;
        // Calling disconnect() before connect() does nothing, because no subscription exists yet.
        if (childObserver != null) {
            childObserver.dispose();
        }
    }
}
