/*
 * Adapts a Bundle, which may be null, to the presenter's saved-state role by storing and detecting
 * one dismissed flag under a single key.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.lost.view;

import android.os.Bundle;

import com.drabenex.preguntados.globalmission.v2.presentation.lost.MissionLostContract;

public final class LostMissionInstanceState implements MissionLostContract.InstanceState {
    private final Bundle bundle;
    private final String missionDismissedKey = "mission_dismissed";

    public LostMissionInstanceState(Bundle bundle) {
        this.bundle = bundle;
    }

    public boolean isMissionDismissed() {
        Bundle bundle = this.bundle;
        // Only the presence of the key counts, not its boolean value; a null bundle reads as not
        // dismissed.
        return bundle != null ? bundle.containsKey(missionDismissedKey) : false;
    }

    public void saveMissionDismissed() {
        Bundle bundle = this.bundle;
        // With a null bundle the flag is dropped without any error.
        if (bundle != null) {
            bundle.putBoolean(missionDismissedKey, true);
        }
    }
}
