/*
 * Records classic-game wins in the shared registry once an event has been notified.
 * ClassicGameWonDuplicatedFilter reads the same registry, so it can reject a later win with the
 * same game id. Events of any other kind are ignored.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.event.after;

import com.drabenex.preguntados.ranking.v2.core.domain.event.AfterNotifyAction;
import com.drabenex.preguntados.ranking.v2.core.domain.event.Events;
import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v2.core.service.ClassicGameWonEventsRegistry;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ClassicGameWonAfterNotifyAction implements AfterNotifyAction {

    private final ClassicGameWonEventsRegistry eventsRegistry;

    public ClassicGameWonAfterNotifyAction(ClassicGameWonEventsRegistry eventsRegistry) {
        Intrinsics.checkNotNullParameter(eventsRegistry, "eventsRegistry");
        this.eventsRegistry = eventsRegistry;
    }

    @Override
    public void execute(RankingPointsEvent event, Map<String, String> payload) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(payload, "payload");
        // Only CLASSIC_GAME_WON events are recorded, matched by comparing name strings.
        if (!Intrinsics.areEqual(event.getName(), Events.CLASSIC_GAME_WON.name())) {
            return;
        }
        String gameIdValue = payload.get("game_id");
        if(gameIdValue != null) {
            // A non-numeric game_id makes Long.parseLong throw NumberFormatException. A missing
            // game_id records nothing.
            long gameId = Long.parseLong(gameIdValue);
            eventsRegistry.saveGameWonEventEmitted(gameId);
        }
    }
}
