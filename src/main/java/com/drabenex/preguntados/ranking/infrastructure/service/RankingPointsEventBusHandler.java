/*
 * Filters event bus events down to those that earn ranking points and renames them. Each match
 * goes to NewRankingPointsEvent along with the event's payload values, and any other event is
 * ignored.
 */
package com.drabenex.preguntados.ranking.infrastructure.service;

import com.drabenex.preguntados.ranking.v1.core.action.NewRankingPointsEvent;

import com.drabenex.preguntados.eventbus.core.EventBusEvent;

import java.util.Map;

public final class RankingPointsEventBusHandler {
    private final NewRankingPointsEvent newRankingPointsEvent;

    public RankingPointsEventBusHandler(NewRankingPointsEvent newRankingPointsEvent) {
        this.newRankingPointsEvent = newRankingPointsEvent;
    }

    // Maps an event-bus event name to its ranking points event name, or null if it earns no points.
    private final String mapEventName(EventBusEvent eventBusEvent) {
        String eventName = eventBusEvent.getType();
        int hashCode = eventName.hashCode();
        // A switch on the hash code picks the candidate name, and equals then confirms it because
        // different strings can share a hash. For example, CLASSIC_GAME_WON_SHOWED maps to
        // CLASSIC_GAME_WON.
        if (hashCode != -1941104088) {
            if (hashCode != 714860773) {
                if (hashCode == 2069206150 && eventName.equals("TRIVIATHON_MISSION_PENDING_COLLECT")) {
                    return "TRIVIATHON_MISSION_COMPLETED";
                }
            } else if (eventName.equals("CLASSIC_GAME_WON_SHOWED")) {
                return "CLASSIC_GAME_WON";
            }
        } else if (eventName.equals("DAILY_QUESTION_ANSWERED_CORRECTLY")) {
            return "DAILY_QUESTION_ANSWER";
        }
        return null;
    }

    public final void handle(EventBusEvent eventBusEvent) {
        String mapEventName = mapEventName(eventBusEvent);
        if (mapEventName != null) {
            // The double cast only changes the static type of the payload map, and none of its
            // entries are checked to be strings here.
            this.newRankingPointsEvent.invoke(mapEventName, (Map<String, String>) (Map) eventBusEvent.getPayload().getAllValues());
        }
    }

}
