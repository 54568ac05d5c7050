/*
 * Persists whether the daily question button was shown as one boolean flag in a LocalPreferences
 * store, which is either injected or created by the no-argument constructor.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.service;

import com.drabenex.preguntados.utils.preferences.LocalPreferences;

public final class DailyQuestionSharedPreferencesEvents implements DailyQuestionEvents {

    private final LocalPreferences localPreferences;

    public DailyQuestionSharedPreferencesEvents(LocalPreferences localPreferences) {
        this.localPreferences = localPreferences;
    }

    // Falls back to the dedicated daily question preferences store.
    public DailyQuestionSharedPreferencesEvents() {
        this(DailyQuestionSharedPreferencesEventsKt.createLocalPreferences());
    }

    public final LocalPreferences getLocalPreferences() {
        return this.localPreferences;
    }

    @Override
    public boolean wasButtonDisplayed() {
        // Defaults to false when the key was never written, so a store that has not seen
        // saveButtonDisplayed reports the button as not shown.
        return this.localPreferences.getBooleanPreference("daily_questions_button_was_displayed", false);
    }

    @Override
    public void saveButtonDisplayed() {
        // Only ever writes true, so once saved, the flag stays set.
        this.localPreferences.savePreference("daily_questions_button_was_displayed", true);
    }
}
