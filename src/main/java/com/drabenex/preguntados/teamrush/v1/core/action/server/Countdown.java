/*
 * Server action for the countdown: invoke first records the event through Analytics, then passes
 * COUNTDOWN to GameChangeEvents.notify. It keeps no state beyond its two injected collaborators.
 */
package com.drabenex.preguntados.teamrush.v1.core.action.server;

import com.drabenex.preguntados.teamrush.v1.core.domain.GameChangeEvent;
import com.drabenex.preguntados.teamrush.v1.core.service.GameChangeEvents;
import com.drabenex.preguntados.teamrush.v1.core.tracking.Analytics;

public final class Countdown {

    private final GameChangeEvents gameChangeEvents;

    private final Analytics analytics;

    public Countdown(GameChangeEvents gameChangeEvents, Analytics analytics) {
        this.gameChangeEvents = gameChangeEvents;
        this.analytics = analytics;
    }

    public final void invoke() {
        analytics.trackCountdown();
        gameChangeEvents.notify(GameChangeEvent.COUNTDOWN);
    }
}
