/*
 * Rejects a triviathon mission completion that repeats the last accepted mission id, and lets
 * every other event through. The last id lives in a repository, and each accepted mission
 * overwrites it. Because of this, isValid has a side effect: calling it twice for the same event
 * returns true, then false.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.event.filter;

import com.drabenex.preguntados.ranking.v2.core.domain.event.Events;
import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v2.core.repository.LastTriviathonMissionIdRepository;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class TriviathonEventsFilter implements EventsFilter {

    private final LastTriviathonMissionIdRepository missionIdRepository;

    public TriviathonEventsFilter(LastTriviathonMissionIdRepository missionIdRepository) {
        Intrinsics.checkNotNullParameter(missionIdRepository, "missionIdRepository");
        this.missionIdRepository = missionIdRepository;
    }

    private boolean isTriviathonMissionEvent(RankingPointsEvent event) {
        return Intrinsics.areEqual(event.getName(), Events.TRIVIATHON_MISSION_COMPLETED.name());
    }

    private boolean hasMissionId(Map<String, String> payload) {
        return payload.containsKey("mission_id");
    }

    private void storeMissionId(Map<String, String> payload) {
        String missionId = payload.get("mission_id");
        if(missionId != null ) {
            missionIdRepository.put(Long.parseLong(missionId));
        }
    }

    /**
     * Example: with 41 stored, payload "42" gives true; with 42 stored, payload "42" gives false.
     * If find returns null, any parsed id counts as new.
     */
    private boolean isNewMission(Map<String, String> payload) {
        Long lastMissionId = missionIdRepository.find();
        String missionId = payload.get("mission_id");
        return !Intrinsics.areEqual(lastMissionId, missionId != null ? Long.parseLong(missionId) : null);
    }

    @Override
    public boolean isValid(RankingPointsEvent event, Map<String, String> payload) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(payload, "payload");
        boolean isTriviathonMissionEvent = this.isTriviathonMissionEvent(event);
        boolean valid = true;
        if (isTriviathonMissionEvent) {
            // The && stops isNewMission from running when mission_id is absent. The id is stored
            // only after both checks pass.
            valid = this.hasMissionId(payload) && this.isNewMission(payload);
            if (valid) {
                this.storeMissionId(payload);
            }
        }
        return valid;
    }
}
