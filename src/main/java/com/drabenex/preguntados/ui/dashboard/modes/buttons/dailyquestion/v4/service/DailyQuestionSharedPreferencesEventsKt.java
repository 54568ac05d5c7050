/*
 * Holds the preference file name and builds the LocalPreferencesImpl behind the events class's
 * no-argument constructor.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v4.service;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;

public final class DailyQuestionSharedPreferencesEventsKt {

    private static final String PREFERENCES_NAME = "daily_questions_preferences_v4";
    private static final String BUTTON_WAS_DISPLAYED = "daily_questions_button_was_displayed";

    /**
     * Package-private, and fetches the application context from the factory on every call.
     */
    static final LocalPreferencesImpl createPreferences() {
        return new LocalPreferencesImpl(AndroidComponentsFactory.provideContext(), PREFERENCES_NAME);
    }
}
