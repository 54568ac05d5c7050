/*
 * Turns bus events into ranking point reports. Handle maps the event's type string to a ranking
 * event name plus parameters, then passes both to the NewRankingPointsEvent action. Seven bus
 * types are recognised; any other type maps to null and is dropped without a call. Only the
 * triviathon mission event carries a parameter, taken from its payload, and the rest send an empty
 * map. EventData is a private value holder whose equality and hash use both fields.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.service.eventbus;

import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.ranking.v1.core.action.NewRankingPointsEvent;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class RankingPointsEventBusHandler implements EventBusHandler {

    private final NewRankingPointsEvent newRankingPointsEvent;

    public RankingPointsEventBusHandler(NewRankingPointsEvent newRankingPointsEvent) {
        Intrinsics.checkParameterIsNotNull(newRankingPointsEvent, "newRankingPointsEvent");
        this.newRankingPointsEvent = newRankingPointsEvent;
    }

    private final EventData toEventData(EventBusEvent event) {
        String type = event.getType();
        EventData eventData = null;

        // Switching on a String compares with equals, so the type must not be null; a null type
        // throws NullPointerException before any case is tried.
        switch (type) {
            case "SURVIVAL_GAME_WINNER":
                // Mask 2 with a null map goes through the synthetic constructor below, which
                // substitutes an empty map, so the non-null check on parameters still passes.
                eventData = new EventData("SURVIVAL_GAME_WON", null, 2, null);
                break;
            case "DAILY_QUESTION_ANSWERED_CORRECTLY":
                eventData = new EventData("DAILY_QUESTION_ANSWER", null, 2, null);
                break;
            case "CLASSIC_GAME_WON_SHOWED":
                eventData = new EventData("CLASSIC_GAME_WON", null, 2, null);
                break;
            case "TOPIC_CATEGORY_COMPLETED":
                eventData = new EventData("TOPIC_CATEGORY_COMPLETED", null, 2, null);
                break;
            case "MISSION_TASK_COLLECTED":
                eventData = new EventData("MISSION_TASK_COMPLETED", null, 2, null);
                break;
            case "RANKING_JOIN_SUCCEED":
                eventData = new EventData("FIRST_JOIN", null, 2, null);
                break;
            case "TRIVIATHON_MISSION_PENDING_COLLECT":
                eventData =
                    new EventData("TRIVIATHON_MISSION_COMPLETED", MapsKt.mapOf(TuplesKt.to("mission_id", event.getPayload().getString("mission_id"))));
                break;
            default:
                break;
        }

        return eventData;
    }

    @Override
    public void handle(EventBusEvent eventBusEvent) {
        Intrinsics.checkParameterIsNotNull(eventBusEvent, "eventBusEvent");

        EventData eventData = this.toEventData(eventBusEvent);
        // A null result means the type was not recognised; the event is then ignored and the
        // action is not invoked.
        if (eventData != null) {
            newRankingPointsEvent.invoke(eventData.getName(), eventData.getParameters());
        }
    }

    private static final class EventData {

        private final String name;
        private final Map<String, String> parameters;

        public EventData(String name, Map<String, String> parameters) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            Intrinsics.checkParameterIsNotNull(parameters, "parameters");
            this.name = name;
            this.parameters = parameters;
        }

        public final String getName() {
            return this.name;
        }

        public final Map<String, String> getParameters() {
            return this.parameters;
        }

        public EventData(String name, Map<String, String> parameters, int mask, DefaultConstructorMarker marker) {
            // Bit 2 of mask marks parameters as omitted: for mask 2, (2 & 2) != 0, so an empty map
            // is used; for mask 0 the given map is kept.
            this(name, (mask & 2) != 0 ? MapsKt.<String, String>emptyMap() : parameters);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof EventData) {
                    EventData otherData = (EventData) other;
                    if (Intrinsics.areEqual(this.name, otherData.name) && Intrinsics.areEqual(this.parameters, otherData.parameters)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            String name = this.name;
            int result = 0;
            // The hash is the name hash times 31 plus the map hash, with 0 for a null field, so it
            // agrees with equals, which compares the same two fields.
            int nameHash = (name != null ? name.hashCode() : 0) * 31;
            Map<String, String> parameters = this.parameters;
            if (parameters != null) {
                result = parameters.hashCode();
            }

            return nameHash + result;
        }


        @Override
        public String toString() {
            return "EventData(name=" + this.name + ", parameters=" + this.parameters + ")";
        }
    }
}
