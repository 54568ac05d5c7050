/*
 * Holds one static ObservableSupport of Unit, reached through getDismissMaskEvent, so every caller
 * registers on and publishes to the same observer set.
 */
package com.drabenex.ads.core.space.infrastructure.adapter.mask.activity.events;

import com.drabenex.ads.core.utils.ObservableSupport;

import kotlin.Unit;

public final class DismissMaskEventKt {
    private static final ObservableSupport<Unit> DismissMaskEvent = new ObservableSupport<>();

    public static final ObservableSupport<Unit> getDismissMaskEvent() {
        return DismissMaskEvent;
    }
}
