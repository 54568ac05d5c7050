/*
 * Persists the last triviathon mission id as a long in SharedPreferences and reads it back, with
 * null meaning no id is stored.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.repository;

import android.content.SharedPreferences;

import com.drabenex.preguntados.ranking.v1.core.repository.LastTriviathonMissionIdRepository;

public final class SharedPreferencesLastTriviathonMissionIdRepository implements LastTriviathonMissionIdRepository {

   public static final Companion Companion = new Companion();
   public static final String TRIVIATHON_MISSION_ID_KEY
      = "last_triviathon_mission_id";

   private final SharedPreferences sharedPreferences;

   public SharedPreferencesLastTriviathonMissionIdRepository(SharedPreferences sharedPreferences) {
      this.sharedPreferences = sharedPreferences;
   }

   @Override
   public void put(long missionId) {
      // apply updates the in-memory preferences at once and writes to disk in the background, so a
      // following find already sees the new id.
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.putLong(TRIVIATHON_MISSION_ID_KEY,
                     missionId);
      editor.apply();
   }

   @Override
   public Long find() {
      // Unlike the end-date store, a stored 0 comes back as 0. Only an absent key yields null, so
      // the 0L default is never used.
      boolean containsTriviathonId = sharedPreferences.contains(TRIVIATHON_MISSION_ID_KEY);
      return containsTriviathonId
             ? sharedPreferences.getLong(TRIVIATHON_MISSION_ID_KEY,
                                         0L)
             : null;
   }

   public static final class Companion {
      private Companion() {
      }
   }
}
