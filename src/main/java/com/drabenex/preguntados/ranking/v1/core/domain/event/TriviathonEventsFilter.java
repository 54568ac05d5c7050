/*
 * Passes every event except triviathon mission completions, which pass only when the payload has a
 * mission_id differing from the stored last id. An accepted id is then stored, so isValid reads
 * and updates shared state, and a second call with the same event is rejected.
 */
package com.drabenex.preguntados.ranking.v1.core.domain.event;

import com.drabenex.preguntados.ranking.v1.core.repository.LastTriviathonMissionIdRepository;

import java.util.Map;
import java.util.Objects;

public final class TriviathonEventsFilter implements EventsFilter {
  private final LastTriviathonMissionIdRepository missionIdRepository;

  public TriviathonEventsFilter(LastTriviathonMissionIdRepository missionIdRepository) {
    this.missionIdRepository = missionIdRepository;
  }

  @Override
  public boolean isValid(RankingPointsEvent event, Map<String, String> payload) {
    boolean valid = true;
    if (isTriviathonMissionEvent(event)) {
      // Short-circuits, so a payload without mission_id never reaches the repository.
      valid = hasMissionId(payload) && isNewMission(payload);
      if (valid) {
        storeMissionId(payload);
      }
    }
    return valid;
  }

  private boolean isTriviathonMissionEvent(RankingPointsEvent event) {
    return Objects.equals(event.getName(), Events.TRIVIATHON_MISSION_COMPLETED.name());
  }

  private boolean hasMissionId(Map<String, String> payload) {
    return payload.containsKey("mission_id");
  }

  private boolean isNewMission(Map<String, String> payload) {
    Long lastMissionId = missionIdRepository.find();
    String missionId = payload.get("mission_id");
    // A non-numeric mission_id makes Long.parseLong throw NumberFormatException.
    return !Objects.equals(lastMissionId, missionId != null ? Long.valueOf(Long.parseLong(missionId)) : null);
  }

  private void storeMissionId(Map<String, String> payload) {
    String missionId = payload.get("mission_id");
    if (missionId != null) {
      missionIdRepository.put(Long.parseLong(missionId));
    }
  }
}
