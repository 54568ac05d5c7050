/*
 * Accepts every ranking event except triviathon-mission-completed ones. Those pass only when the
 * payload has a mission_id that differs from the last stored id. Accepting one stores its id in
 * the repository, so a repeat of the same id is then rejected. isValid therefore has a side
 * effect: checking one such event twice gives true, then false.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.event;

import com.drabenex.preguntados.ranking.v2.core.repository.LastTriviathonMissionIdRepository;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class TriviathonEventsFilter implements EventsFilter {

    private final LastTriviathonMissionIdRepository missionIdRepository;

    public TriviathonEventsFilter(final LastTriviathonMissionIdRepository missionIdRepository) {
        Intrinsics.checkParameterIsNotNull(missionIdRepository, "missionIdRepository");
        this.missionIdRepository = missionIdRepository;
    }

    @Override
    public boolean isValid(final RankingPointsEvent event, final Map<String, String> payload) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        Intrinsics.checkParameterIsNotNull(payload, "payload");

        final boolean isTriviathonEvent = isTriviathonMissionCompletedEvent(event);
        if (isTriviathonEvent) {
            // Both mission_id checks must pass. A non-numeric id makes Long.parseLong throw
            // NumberFormatException rather than return false.
            final boolean isValid = containsMissionId(payload) && isNewMissionId(payload);
            if (isValid) {
                // Stored only after acceptance, so a rejected duplicate leaves the stored id
                // unchanged.
                storeMissionId(payload);
            }
            return isValid;
        }
        // Any event that is not a triviathon mission completion is always valid.
        return true;
    }

    private boolean isTriviathonMissionCompletedEvent(final RankingPointsEvent event) {
        // Matches the event name against the enum constant's name(), that is the text
        // "TRIVIATHON_MISSION_COMPLETED".
        return Intrinsics.areEqual(event.getName(), Events.TRIVIATHON_MISSION_COMPLETED.name());
    }

    private boolean containsMissionId(final Map<String, String> data) {
        return data.containsKey("mission_id");
    }

    private void storeMissionId(final Map<String, String> data) {
        final String missionId = data.get("mission_id");
        if (missionId != null) {
            missionIdRepository.put(Long.parseLong(missionId));
        }
    }

    private boolean isNewMissionId(final Map<String, String> data) {
        final Long lastMissionId = missionIdRepository.find();
        final String currentMissionId = data.get("mission_id");
        // If 42 is stored, a payload of "42" gives false and "43" gives true. If nothing is stored
        // and find returns null, any numeric id gives true.
        return !Intrinsics.areEqual(lastMissionId, currentMissionId != null ? Long.valueOf(Long.parseLong(currentMissionId)) : null);
    }

}
