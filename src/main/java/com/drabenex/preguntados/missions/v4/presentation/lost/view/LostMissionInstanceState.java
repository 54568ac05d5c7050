/*
 * Stores a dismissed-mission flag in the Bundle it is given, so the flag lasts as long as that
 * Bundle does. A null Bundle reads as not dismissed and ignores saves.
 */
package com.drabenex.preguntados.missions.v4.presentation.lost.view;

import android.os.Bundle;

import com.drabenex.preguntados.missions.v4.presentation.lost.LostMissionContract;

public final class LostMissionInstanceState implements LostMissionContract.InstanceState {

    private final Bundle bundle;
    private final String MISSION_DISMISSED_KEY;

    public LostMissionInstanceState(Bundle bundle) {
        this.bundle = bundle;
        MISSION_DISMISSED_KEY = "MISSION_DISMISSED";

    }

    public final Bundle getBundle() {
        return bundle;
    }

    @Override
    public boolean isMissionDismissed() {
        Bundle bundle = this.bundle;
        if (bundle != null) {
            // A Bundle without the key also reads as false. Only saveMissionDismissed sets the
            // flag, and nothing here clears it.
            return bundle.getBoolean(MISSION_DISMISSED_KEY, false);
        }
        return false;
    }

    @Override
    public void saveMissionDismissed() {
        Bundle bundle = this.bundle;
        if (bundle != null) {
            bundle.putBoolean(MISSION_DISMISSED_KEY, true);
        }
    }
}
