/*
 * Implements AnalyticsTracker by forwarding to a TrackEvent action. trackShow sends
 * gpy_feedback_shown and trackSkip sends gpy_feedback_skip. Both send a game_id parameter holding
 * the game id as text.
 */
package com.drabenex.preguntados.classic.feedback.infrastructure.service;

import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.classic.feedback.domain.service.AnalyticsTracker;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.Map;

public final class AmplitudeAnalyticsTracker implements AnalyticsTracker {

    private final TrackEvent trackEvent;

    public AmplitudeAnalyticsTracker(TrackEvent trackEvent) {
        this.trackEvent = trackEvent;
    }

    // single entry map holding the game id
    private final Map<String, String> eventParams(long gameId) {
        // For example, gameId 42 gives game_id mapped to "42", and a negative id keeps its minus
        // sign through String.valueOf.
        return MapsKt.mapOf(TuplesKt.to("game_id", String.valueOf(gameId)));
    }

    @Override
    public void trackShow(long gameId) {
        this.trackEvent.invoke("gpy_feedback_shown", eventParams(gameId));
    }

    @Override
    public void trackSkip(long gameId) {
        this.trackEvent.invoke("gpy_feedback_skip", eventParams(gameId));
    }
}
