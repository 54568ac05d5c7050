/*
 * Translates selected event-bus events into ranking-point actions. handle maps the bus event type
 * to a ranking event name. Only when a mapping exists does it pass that name, with the payload's
 * values, to the injected NewRankingPointsEvent action. Any other event type is dropped without a
 * call.
 */
package com.drabenex.preguntados.ranking.infrastructure.service.eventbus;

import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.ranking.v1.core.action.NewRankingPointsEvent;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class RankingPointsEventBusHandler implements EventBusHandler {

    private final NewRankingPointsEvent newRankingPointsEvent;

    public RankingPointsEventBusHandler(NewRankingPointsEvent newRankingPointsEvent) {
        Intrinsics.checkParameterIsNotNull(newRankingPointsEvent, "newRankingPointsEvent");
        this.newRankingPointsEvent = newRankingPointsEvent;
    }

    @Override
    public void handle(EventBusEvent eventBusEvent) {
        Intrinsics.checkParameterIsNotNull(eventBusEvent, "eventBusEvent");

        String eventType = mapEventType(eventBusEvent);

        if (eventType != null) {
            // The double cast through a raw Map reinterprets the payload's values as a
            // String-to-String map; the cast itself does not convert any entry.
            newRankingPointsEvent.invoke(eventType, (Map<String, String>) (Map) eventBusEvent.getPayload().getAllValues());
        }
    }

    /**
     * Returns the ranking event name for a bus event type, or null for any type not listed, which
     * handle treats as ignore. For example, CLASSIC_GAME_WON_SHOWED becomes CLASSIC_GAME_WON and
     * RANKING_JOIN_SUCCEED becomes FIRST_JOIN.
     */
    private String mapEventType(EventBusEvent event) {
        String mappedType;

        switch (event.getType()) {
            case "TRIVIATHON_MISSION_PENDING_COLLECT":
                mappedType = "TRIVIATHON_MISSION_COMPLETED";
                break;
            case "CLASSIC_GAME_WON_SHOWED":
                mappedType = "CLASSIC_GAME_WON";
                break;
            case "SURVIVAL_GAME_WINNER":
                mappedType = "SURVIVAL_GAME_WON";
                break;
            case "RANKING_JOIN_SUCCEED":
                mappedType = "FIRST_JOIN";
                break;
            case "DAILY_QUESTION_ANSWERED_CORRECTLY":
                mappedType = "DAILY_QUESTION_ANSWER";
                break;
            case "MISSION_TASK_COLLECTED":
                mappedType = "MISSION_TASK_COMPLETED";
                break;
            default:
                mappedType = null;
        }
        return mappedType;
    }
}
