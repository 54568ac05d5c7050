/*
 * Persists per-user flags and the last played battleground through LocalPreferences. The two
 * first-time flags are keyed by userId, read true when nothing is stored and are set to false by
 * their save methods, so they stay true until the matching save runs once. The last-battleground
 * value uses one key shared by all users and has no default.
 */
package com.drabenex.preguntados.battlegrounds.util.preferences;

import com.drabenex.preguntados.utils.preferences.LocalPreferences;

public class BattlegroundUserEvents {
    public static final String SECOND_CHANCE_PRO_COINS_SOURCE = "trivia_rush_second_chance_pro";
    public static final String BATTLEGROUND_COINS_SOURCE = "trivia_rush";

    public static final String BATTLEGROUND_PREFERENCES_NAME = "battleground_preferences";
    private final LocalPreferences preferences;
    private final long userId;

    public BattlegroundUserEvents(LocalPreferences preferences,
                                  long userId) {
        this.preferences = preferences;
        this.userId = userId;
    }

    public void saveFirstUserAccessToBattlegrounds() {
        preferences.savePreference(firstUserAccessKey(), false);
    }

    public boolean isFirstUserAccessToBattlegrounds() {
        return preferences.getBooleanPreference(firstUserAccessKey(), true);
    }

    private String firstUserAccessKey() {
        // Example: userId 42 gives first_user_access_battlegrounds_42, so each user on one device
        // keeps a separate flag.
        return "first_user_access_battlegrounds_" + userId;
    }

    public boolean isFirstTimeInATournament() {
        return preferences.getBooleanPreference(firstTournamentAccessKey(), true);
    }

    public void saveFirstTimeInATournament() {
        preferences.savePreference(firstTournamentAccessKey(), false);
    }

    private String firstTournamentAccessKey() {
        return "first_tournament_access_" + userId;
    }

    public long getLastBattlegroundPlayed() {
        // Checking containsPreference first makes a missing value throw instead of returning the
        // 0L default.
        if (preferences.containsPreference("last_battleground_played")) {
            return preferences.getLongPreference("last_battleground_played", 0L);
        } else {
            throw new LastBattlegroundPlayedNotFoundException();
        }
    }

    public void saveLastBattlegroundPlayed(long battleground) {
        preferences.savePreference("last_battleground_played", battleground);
    }

}
