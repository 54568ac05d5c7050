/*
 * Records, per user and per challenge, whether the challenge button was shown and whether it was
 * clicked, as boolean local preferences. Each flag has its own key made from the user id, an event
 * tag and the challenge id. Reads default to false until the matching save runs, and saves only
 * ever set a flag to true.
 */
package com.drabenex.preguntados.stackchallenge.v2.infrastructure.service;

import com.drabenex.preguntados.utils.preferences.LocalPreferences;

public final class SharedPreferenesUserEventsService implements UserEventsService {
    private final LocalPreferences localPreferences;
    private final long userId;

    public SharedPreferenesUserEventsService(LocalPreferences localPreferences, long userId) {
        this.localPreferences = localPreferences;
        this.userId = userId;
    }

    /**
     * Example: user 7 and challenge 42 give "7_has_seen_42". Including the user id keeps different
     * users' flags apart in the shared store.
     */
    private final String seenKey(long stackChallengeId) {
        return String.valueOf(userId) + "_has_seen_" + stackChallengeId;
    }

    private final String enteredKey(long stackChallengeId) {
        return String.valueOf(userId) + "_has_entered_" + stackChallengeId;
    }

    public boolean hasStackChallengeButtonBeenShown(long stackChallengeId) {
        return localPreferences.getBooleanPreference(seenKey(stackChallengeId), false);
    }

    public boolean hasUserClickedStackChallengeButton(long stackChallengeId) {
        return localPreferences.getBooleanPreference(enteredKey(stackChallengeId), false);
    }

    public void saveButtonShown(long stackChallengeId) {
        localPreferences.savePreference(seenKey(stackChallengeId), true);
    }

    public void saveStackChallengeButtonHasBeenClicked(long stackChallengeId) {
        localPreferences.savePreference(enteredKey(stackChallengeId), true);
    }
}
