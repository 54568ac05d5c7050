/*
 * Records in local preferences whether the daily-question button has been shown. It uses one
 * boolean key that both methods share: reading returns false until saveButtonDisplayed has stored
 * true.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2.service;

import com.drabenex.preguntados.utils.preferences.LocalPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class DailyQuestionSharedPreferencesEvents implements DailyQuestionEvents {

    private final LocalPreferences localPreferences;

    /**
     * A null preferences object fails the Intrinsics check and throws, so the field is never null.
     */
    public DailyQuestionSharedPreferencesEvents(LocalPreferences localPreferences) {
        Intrinsics.checkParameterIsNotNull(localPreferences, "localPreferences");
        this.localPreferences = localPreferences;
    }

    // Falls back to the default local preferences.
    public DailyQuestionSharedPreferencesEvents() {
        this((LocalPreferences) DailyQuestionSharedPreferencesEventsKt.getDefaultLocalPreferences());
    }

    public final LocalPreferences getLocalPreferences() {
        return localPreferences;
    }

    @Override
    public boolean wasButtonDisplayed() {
        // The default false means an install that never saved the key reports the button as not
        // yet displayed.
        return localPreferences.getBooleanPreference("daily_questions_button_was_displayed", false);
    }

    @Override
    public void saveButtonDisplayed() {
        // The flag is only ever written as true here; nothing in this class resets it.
        localPreferences.savePreference("daily_questions_button_was_displayed", true);
    }


}
