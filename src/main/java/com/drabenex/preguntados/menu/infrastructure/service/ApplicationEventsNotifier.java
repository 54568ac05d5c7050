/*
 * Turns menu navigation callbacks into "navigation" events posted on the shared EventBus. Both
 * public notify methods go through one private builder. That builder fills a payload with a fixed
 * source of "menu", the destination and a badge flag, so every event posted here carries the same
 * three keys. Profile navigation uses the hard-coded destination "profile" and always reports the
 * badge flag as false.
 */
package com.drabenex.preguntados.menu.infrastructure.service;

import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.eventbus.core.EventBusPayload;
import com.drabenex.preguntados.menu.domain.service.EventsNotifier;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationEventsNotifier implements EventsNotifier {

    public static final String SOURCE_FACEBOOK = "facebook";
    public static final String SOURCE_FRIENDS = "friends";
    public static final String SOURCE_QUESTION_FACTORY = "question_factory";
    public static final String SOURCE_NEWS = "news";
    public static final String SOURCE_ACHIEVEMENTS = "achievements";
    public static final String SOURCE_HELP = "help";
    public static final String SOURCE_SETTINGS = "settings";
    public static final String SOURCE_BUY_PRO = "buy_pro";
    public static final String SOURCE_FRAMES = "frames";
    public static final Companion Companion = new Companion();

    private final EventBus eventBus;

    public ApplicationEventsNotifier(EventBus eventBus) {
        Intrinsics.checkParameterIsNotNull(eventBus, "eventBus");
        this.eventBus = eventBus;
    }

    /**
     * Builds a new payload on each call, so no two events share a payload object.
     */
    private final void postNavigationEvent(String destination, boolean sourceBadge) {
        EventBusPayload payload = new EventBusPayload();
        payload.put("source", "menu");
        payload.put("destination", destination);
        payload.put("source_badge", sourceBadge);
        eventBus.notify(new EventBusEvent("navigation", payload));
    }

    @Override
    public void notifyItemNavigation(String destination, boolean sourceBadge) {
        // Rejects a null destination before any payload is built or any event is posted.
        Intrinsics.checkParameterIsNotNull(destination, "destination");
        postNavigationEvent(destination, sourceBadge);
    }

    @Override
    public void notifyProfileNavigation() {
        postNavigationEvent("profile", false);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
