package com.drabenex.preguntados.singlemode.v3.infrastructure.factory;

import com.drabenex.preguntados.attempts.AttemptsProvider;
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
        return new SingleModeRxEventUpdates(AttemptsProvider.INSTANCE.getEventsBus("single_mode"));
    }
}
