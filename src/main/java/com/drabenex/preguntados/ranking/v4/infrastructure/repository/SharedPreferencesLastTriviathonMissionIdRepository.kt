/*
 * Remembers the last triviathon mission id under one fixed SharedPreferences key. find returns
 * null only while the key has never been written, and put overwrites any earlier id.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.repository

import android.content.SharedPreferences

import com.drabenex.preguntados.ranking.v4.core.repository.LastTriviathonMissionIdRepository

class SharedPreferencesLastTriviathonMissionIdRepository(private val sharedPreferences: SharedPreferences) : LastTriviathonMissionIdRepository {

    override fun find(): Long? =
        if (sharedPreferences.contains(TRIVIATHON_MISSION_ID_KEY)) {
            // The key is present here, so the stored value comes back; unlike the date stores, a
            // stored 0 stays 0 rather than becoming null.
            sharedPreferences.getLong(TRIVIATHON_MISSION_ID_KEY, 0)
        } else {
            null
        }

    override fun put(missionId: Long) {
        with(sharedPreferences.edit()){
            putLong(TRIVIATHON_MISSION_ID_KEY, missionId)
            apply()
        }
    }

    companion object {
        const val TRIVIATHON_MISSION_ID_KEY = "last_triviathon_mission_id"
    }
}
