/*
 * Keeps the displayed flag as one boolean preference under a fixed key. saveButtonDisplayed writes
 * true and wasButtonDisplayed reads it back, defaulting to false until the first save has
 * happened.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v4.service;

import com.drabenex.preguntados.utils.preferences.LocalPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class DailyQuestionSharedPreferencesEvents implements DailyQuestionEvents {

    private final LocalPreferences localPreferences;

    public DailyQuestionSharedPreferencesEvents(LocalPreferences localPreferences) {
        // Throws at once on null, before the field is set.
        Intrinsics.checkParameterIsNotNull(localPreferences, "localPreferences");
        this.localPreferences = localPreferences;
    }

    /**
     * Builds its store from the helper's named preference file, so instances made this way share
     * the same flag.
     */
    public DailyQuestionSharedPreferencesEvents() {
        this(DailyQuestionSharedPreferencesEventsKt.createPreferences());
    }

    public final LocalPreferences getLocalPreferences() {
        return localPreferences;
    }

    @Override
    public void saveButtonDisplayed() {
        localPreferences.savePreference("daily_questions_button_was_displayed", true);
    }

    @Override
    public boolean wasButtonDisplayed() {
        return localPreferences.getBooleanPreference("daily_questions_button_was_displayed", false);
    }
}
