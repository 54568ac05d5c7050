/*
 * Lets an event through unless it is a classic-game win whose game id the registry already holds,
 * so each game's win counts once. This filter only reads the registry;
 * ClassicGameWonAfterNotifyAction writes to it.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.event.filter;

import com.drabenex.preguntados.ranking.v2.core.domain.event.Events;
import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v2.core.service.ClassicGameWonEventsRegistry;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ClassicGameWonDuplicatedFilter implements EventsFilter {

    private final ClassicGameWonEventsRegistry eventsRegistry;

    public ClassicGameWonDuplicatedFilter(ClassicGameWonEventsRegistry eventsRegistry) {
        Intrinsics.checkNotNullParameter(eventsRegistry, "eventsRegistry");
        this.eventsRegistry = eventsRegistry;
    }

    @Override
    public boolean isValid(RankingPointsEvent event, Map<String, String> payload) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(payload, "payload");
        // Events of other kinds always pass.
        if (!Intrinsics.areEqual(event.getName(), Events.CLASSIC_GAME_WON.name())) {
            return true;
        }
        String gameIdValue = payload.get("game_id");
        if (gameIdValue != null) {
            // Non-numeric ids throw NumberFormatException here.
            long gameId = Long.parseLong(gameIdValue);
            return !eventsRegistry.wasAlreadyEmitted(gameId);
        }
        // A win without a game_id cannot be checked for duplicates, so it is rejected.
        return false;
    }
}
