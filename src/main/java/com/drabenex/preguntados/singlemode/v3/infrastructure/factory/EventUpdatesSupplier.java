package com.drabenex.preguntados.singlemode.v3.infrastructure.factory;

import com.drabenex.preguntados.attempts.AttemptsProvider;
import com.drabenex.preguntados.attempts.infrastructure.AttemptsEvent;
import com.drabenex.preguntados.attempts.infrastructure.RxAttemptsEvents;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.singlemode.v3.infrastructure.notifier.SingleModeRxEventUpdates;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplier for the lazy updates object. The lazy runs it at most once, wrapping the module's
 * events bus.
 */
final class EventUpdatesSupplier extends Lambda<SingleModeRxEventUpdates> implements Function0<SingleModeRxEventUpdates> {
    public static final EventUpdatesSupplier INSTANCE = new EventUpdatesSupplier();

    EventUpdatesSupplier() {
        super(0);
    }

    @Override
    public final SingleModeRxEventUpdates invoke() {
        // Must match SingleModeFactory.referral so the bus belongs to the module registered in
        // init().
        // The attempts module's bus is the built module's (RxJava 3, and two more events); the updates
        // read this build's bus, which gets each event that it knows, with its data.
        RxAttemptsEvents events = new RxAttemptsEvents();
        AttemptsProvider.INSTANCE.getEventsBus(AndroidComponentsFactory.provideContext(), "single_mode").observe()
                .subscribe(event -> {
                    for (AttemptsEvent known : AttemptsEvent.values()) {
                        if (known.name().equals(event.name())) events.notify(known, event.getData());
                    }
                });
        return new SingleModeRxEventUpdates(events);
    }
}
