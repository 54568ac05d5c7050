/*
 * Passes every event except triviathon mission completions, which pass only with a mission_id
 * different from the last stored one; that id is then stored, so an immediate repeat is rejected.
 */
package com.drabenex.preguntados.ranking.v4.core.domain.event.filter

import com.drabenex.preguntados.ranking.v4.core.domain.event.RankingPointsEvent
import com.drabenex.preguntados.ranking.v4.core.repository.LastTriviathonMissionIdRepository

class TriviathonEventsFilter(private val missionIdRepository: LastTriviathonMissionIdRepository) : EventsFilter {

    fun isTriviathonMissionCompleted(event: RankingPointsEvent) = event.name == "TRIVIATHON_MISSION_COMPLETED"

    fun hasMissionId(payload: Map<String, String>) = payload.containsKey("mission_id")

    fun saveMissionId(payload: Map<String, String>) {
        payload["mission_id"]?.apply {
            missionIdRepository.put(this.toLong())
        }
    }

    fun isNewMission(payload: Map<String, String>): Boolean {
        val cachedMissionId: Long? = missionIdRepository.find()
        // An empty repository (null) counts as new; with 5 cached, a payload of "5" gives false
        // and "6" gives true.
        return cachedMissionId != payload["mission_id"]?.toLong()
    }

    override fun isValid(event: RankingPointsEvent, payload: Map<String, String>): Boolean {
        return if (isTriviathonMissionCompleted(event)) {
            // The key check runs first because a missing id would compare null against the cache;
            // isValid also writes to the repository, so two calls with one payload return true,
            // then false.
            val isValid = hasMissionId(payload) && isNewMission(payload)
            if (isValid) saveMissionId(payload)
            isValid
        } else true
    }

}
