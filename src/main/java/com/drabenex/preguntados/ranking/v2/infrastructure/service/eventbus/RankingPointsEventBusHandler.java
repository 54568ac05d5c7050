/*
 * Translates selected event bus events into ranking points actions. handle() maps the event's type
 * string to a ranking event name and a parameter map through toEventData(), then passes both to
 * NewRankingPointsEvent; types with no mapping yield null and are ignored. Only the classic-game
 * win and the Triviathon mission events read data from the payload; every other mapped type sends
 * an empty parameter map. EventData is a small private value holder for the name and parameters.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service.eventbus;

import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.ranking.v2.core.action.NewRankingPointsEvent;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RankingPointsEventBusHandler implements EventBusHandler {

    private final NewRankingPointsEvent newRankingPointsEvent;

    public RankingPointsEventBusHandler(NewRankingPointsEvent newRankingPointsEvent) {
        this.newRankingPointsEvent = newRankingPointsEvent;
    }

    @Override
    public void handle(EventBusEvent eventBusEvent) {
        // For example, RANKING_JOIN_SUCCEED becomes the name FIRST_JOIN with empty parameters, and
        // any type missing from the switch produces no call at all.
        EventData eventData = toEventData(eventBusEvent);
        if (eventData != null) {
            newRankingPointsEvent.invoke(eventData.getName(), eventData.getParameters());
        }
    }

    private EventData toEventData(EventBusEvent eventBusEvent) {
        String type = eventBusEvent.getType();
        EventData eventData = null;
        // A switch on a String throws NullPointerException if getType() returns null, so a null
        // type fails instead of being ignored.
        switch (type) {
            case "DAILY_QUESTION_ANSWERED_CORRECTLY":
                // Several outgoing names differ from the bus type, so this mapping cannot be
                // replaced by passing the type through.
                eventData = new EventData("DAILY_QUESTION_ANSWER", null, 2, null);
                break;
            case "ELRERIO_GAME_WON":
                eventData = new EventData("ELRERIO_GAME_WON", null, 2, null);
                break;
            case "TUG_OF_WAR_GAME_WINNER":
                eventData = new EventData("TUG_OF_WAR_GAME_WON", null, 2, null);
                break;
            case "TOPIC_CATEGORY_COMPLETED":
                eventData = new EventData("TOPIC_CATEGORY_COMPLETED", null, 2, null);
                break;
            case "RANKING_JOIN_SUCCEED":
                eventData = new EventData("FIRST_JOIN", null, 2, null);
                break;
            case "SURVIVAL_GAME_WINNER":
                eventData = new EventData("SURVIVAL_GAME_WON", null, 2, null);
                break;
            case "CLASSIC_GAME_WON_SHOWED":
                // The only case besides the Triviathon mission that reads the payload.
                eventData = new EventData("CLASSIC_GAME_WON", gameWonParameters(eventBusEvent));
                break;
            case "MISSION_TASK_COLLECTED":
                eventData = new EventData("MISSION_TASK_COMPLETED", null, 2, null);
                break;

            case "TRIVIATHON_MISSION_PENDING_COLLECT":
                eventData = new EventData("TRIVIATHON_MISSION_COMPLETED", triviathonMissionParameters(eventBusEvent));
                break;
            default:
                break;
        }
        return eventData;
    }

    /**
     * Both values are read with typed getters and turned into strings; a payload with game_id
     * 12345 and crowns 3 gives {game_id=12345, crowns=3}, both values being strings.
     */
    private Map<String, String> gameWonParameters(EventBusEvent eventBusEvent) {
        return MapsKt.mapOf(
                TuplesKt.to("game_id", String.valueOf(eventBusEvent.getPayload().getLong("game_id"))),
                TuplesKt.to("crowns", String.valueOf(eventBusEvent.getPayload().getInt("crowns"))));
    }


    private Map<String, String> triviathonMissionParameters(EventBusEvent eventBusEvent) {
        // The mission id is passed on as the payload string, without conversion.
        return MapsKt.mapOf(TuplesKt.to("mission_id", eventBusEvent.getPayload().getString("mission_id")));
    }

    /**
     * Immutable pair of ranking event name and parameter map, compared by value.
     */
    private static final class EventData {

        private final String name;
        private final Map<String, String> parameters;

        public EventData(String name, Map<String, String> parameters) {
            this.name = name;
            this.parameters = parameters;
        }

        // Defaults parameters to an empty map when bit 2 of the mask is set
        public EventData(String name, Map map, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Every call in toEventData that uses this constructor passes null with mask 2, so
            // those events end up with an empty map and never a null one.
            this(name, (mask & 2) != 0 ? MapsKt.emptyMap() : map);
        }

        public final String getName() {
            return name;
        }

        public final Map<String, String> getParameters() {
            return parameters;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof EventData) {
                EventData eventData = (EventData) obj;
                if (Intrinsics.areEqual(name, eventData.name) && Intrinsics.areEqual(parameters, eventData.parameters)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            String name = this.name;
            int i = 0;
            int hashCode = (name != null ? name.hashCode() : 0) * 31;
            Map<String, String> parameters = this.parameters;
            if (parameters != null) {
                i = parameters.hashCode();
            }
            return hashCode + i;
        }

        @Override
        public String toString() {
            return "EventData(name=" + name + ", parameters=" + parameters + ")";
        }
    }
}
