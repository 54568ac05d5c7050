/*
 * Builds the LocalPreferencesImpl behind MissionSharedPreferencesEvents, naming the store
 * "missions_preferences" and taking the context from AndroidComponentsFactory.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.service;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;

public final class MissionSharedPreferencesEventsKt {

    private static final String MISSIONS_PREFERENCES_NAME = "missions_preferences";
    private static final String USER_ENTERED_MISSION_SCREEN = "user_has_entered_mission_screen";
    private static final String LAST_MISSION_ID = "last_mission_id";
    private static final String LAST_TASK_INDEX = "last_task_index";
    private static final String MISSION_BUTTON_WAS_DISPLAYED = "mission_button_was_displayed";

    /**
     * Package-private and called on every default construction, so each such events object gets
     * its own LocalPreferencesImpl over the same named store.
     */
    static final LocalPreferencesImpl createPreferences() {
        return new LocalPreferencesImpl(AndroidComponentsFactory.provideContext(), MISSIONS_PREFERENCES_NAME);
    }
}
