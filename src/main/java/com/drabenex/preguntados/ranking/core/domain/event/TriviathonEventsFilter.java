/*
 * Lets non-triviathon events through and deduplicates triviathon mission completions by mission
 * id. A triviathon event is accepted only when its payload has a mission_id that differs from the
 * last stored one. Accepting it stores that id, so a later event for the same mission is rejected,
 * and the repository holds only the most recently accepted id.
 */
package com.drabenex.preguntados.ranking.core.domain.event;

import com.drabenex.preguntados.ranking.core.repository.LastTriviathonMissionIdRepository;

import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;

import java.util.Map;
import java.util.Objects;

public final class TriviathonEventsFilter implements EventsFilter {
    private final LastTriviathonMissionIdRepository missionIdRepository;

    public TriviathonEventsFilter(LastTriviathonMissionIdRepository missionIdRepository) {
        this.missionIdRepository = missionIdRepository;
    }

    private boolean isTriviathonEvent(RankingPointsEvent event) {
        return Objects.equals(event.getName(), Events.TRIVIATHON_MISSION_COMPLETED.name());
    }

    private void storeMissionId(Map<String, String> payload) {
        String missionId = payload.get("mission_id");
        if(missionId != null) missionIdRepository.put(Long.parseLong(missionId));
    }

    private boolean isNewMission(Map<String, String> payload) {
        Long lastMissionId = missionIdRepository.find();
        String missionId = payload.get("mission_id");
        Long triviathonMissionId = missionId != null ? Long.parseLong(missionId) : null;
        // Objects.equals handles a null stored id. For example, with nothing stored and mission_id
        // "42", 42L differs from null and the mission counts as new. A non-numeric mission_id
        // makes Long.parseLong throw NumberFormatException.
        return !Objects.equals(lastMissionId, triviathonMissionId);
    }

    // A triviathon event only counts once per mission; other events always pass.
    @Override
    public boolean isValid(RankingPointsEvent event, Map<String, String> payload) {
        boolean isValid = true;
        if (isTriviathonEvent(event)) {
            isValid = hasMissionId(payload) && isNewMission(payload);
            // The id is written only on acceptance, so a rejected event leaves the last stored id
            // unchanged.
            if(isValid) storeMissionId(payload);
        }
        return isValid;
    }

    private boolean hasMissionId(Map<String, String> payload) {
        return payload.containsKey("mission_id");
    }
}
