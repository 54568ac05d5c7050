/*
 * Fans each ad event out to a fixed set of listeners, so one event source can feed several
 * trackers. Every callback checks its event for null and then calls the same callback on each
 * listener in the order passed to the constructor.
 */
package com.drabenex.ads.core.event.listener;

import com.drabenex.ads.core.event.AdClickEvent;
import com.drabenex.ads.core.event.AdCloseEvent;
import com.drabenex.ads.core.event.AdFailEvent;
import com.drabenex.ads.core.event.AdImpressionEvent;
import com.drabenex.ads.core.event.AdLoadEvent;
import com.drabenex.ads.core.event.AdRequestEvent;

import kotlin.jvm.internal.Intrinsics;

public final class CompositeAdEventListener implements AdEventListener {
    private final AdEventListener[] listeners;

    /**
     * The varargs array is kept as the listener list, and with no arguments every callback does
     * nothing.
     */
    public CompositeAdEventListener(AdEventListener... adEventListeners) {
        Intrinsics.checkExpressionValueIsNotNull(adEventListeners, "listeners");
        listeners = adEventListeners;
    }

    public void onClick(AdClickEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");

        // An exception thrown by one listener ends the loop, so listeners after it never get the
        // event.
        for (AdEventListener listener : listeners) {
            listener.onClick(event);
        }
    }

    public void onClose(AdCloseEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");

        for (AdEventListener listener : listeners) {
            listener.onClose(event);
        }
    }

    public void onFail(AdFailEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");

        for (AdEventListener listener : listeners) {
            listener.onFail(event);
        }
    }

    public void onImpression(AdImpressionEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");

        for (AdEventListener listener : listeners) {
            listener.onImpression(event);
        }
    }

    public void onLoad(AdLoadEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");

        for (AdEventListener listener : listeners) {
            listener.onLoad(event);
        }
    }

    public void onRequest(AdRequestEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");

        for (AdEventListener listener : listeners) {
            listener.onRequest(event);
        }
    }
}
