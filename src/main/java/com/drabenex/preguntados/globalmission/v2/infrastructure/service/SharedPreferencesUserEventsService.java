/*
 * Records, per user and mission, whether the global mission button has been shown. The flag is
 * stored as a boolean in LocalPreferences under a key built from both ids, and the check reads
 * false until the save method has written it for that pair.
 */
package com.drabenex.preguntados.globalmission.v2.infrastructure.service;

import com.drabenex.preguntados.utils.preferences.LocalPreferences;

public final class SharedPreferencesUserEventsService implements UserEventsService {

    private final LocalPreferences localPreferences;
    private final long userId;

    public SharedPreferencesUserEventsService(LocalPreferences localPreferences,
                                              long userId) {
        this.localPreferences = localPreferences;
        this.userId = userId;
    }

    // Preference key per user and mission.
    private final String buildSeenKey(long missionId) {
        // User 7 and mission 42 give the key "7_has_seen_42".
        return String.valueOf(userId) + "_has_seen_" + String.valueOf(missionId);
    }

    @Override
    public boolean hasGlobalMissionButtonBeenShown(long missionId) {
        // A key that has never been saved reads as false.
        return localPreferences.getBooleanPreference(buildSeenKey(missionId), false);
    }

    @Override
    public void saveGlobalMissionButtonHasBeenShown(long missionId) {
        localPreferences.savePreference(buildSeenKey(missionId), true);
    }
}
