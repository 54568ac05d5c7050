/*
 * Persists the last Triviathon mission id as a long in SharedPreferences. put overwrites it
 * through apply. find returns null until the key has been written and the stored value after that,
 * so an id of 0 still comes back as 0. Nothing here removes the key once written.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.repository;

import android.content.SharedPreferences;

import com.drabenex.preguntados.ranking.v2.core.repository.LastTriviathonMissionIdRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SharedPreferencesLastTriviathonMissionIdRepository implements LastTriviathonMissionIdRepository {

    public final static Companion Companion = new Companion(null);
    public final static String TRIVIATHON_MISSION_ID_KEY = "last_triviathon_mission_id";
    private final SharedPreferences sharedPreferences;

    public SharedPreferencesLastTriviathonMissionIdRepository(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public Long find() {
        if (sharedPreferences.contains("last_triviathon_mission_id")) {
            // The 0 default is never used after the contains check. A value stored under this key
            // with another type would make getLong throw ClassCastException.
            return Long.valueOf(sharedPreferences.getLong("last_triviathon_mission_id", 0));
        }
        return null;
    }

    @Override
    public void put(long missionId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("last_triviathon_mission_id", missionId);
        editor.apply();
    }

    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
