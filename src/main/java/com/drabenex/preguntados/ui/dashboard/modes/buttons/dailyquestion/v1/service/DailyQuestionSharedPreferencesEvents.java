/*
 * Keeps the daily question button's shown state as one boolean flag in a local preferences store.
 * The store is either passed in or built by the companion factory when the default mask bit is
 * set.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v1.service;

import com.drabenex.preguntados.utils.preferences.LocalPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DailyQuestionSharedPreferencesEvents implements DailyQuestionEvents {

    private final LocalPreferences localPreferences;

    public DailyQuestionSharedPreferencesEvents(LocalPreferences localPreferences) {
        // A null store is rejected here, so the read and write below never run against a null
        // reference.
        Intrinsics.checkParameterIsNotNull(localPreferences, "localPreferences");
        this.localPreferences = localPreferences;

    }

    public DailyQuestionSharedPreferencesEvents() {
        // Mask value 1 selects the factory-built store, so the null passed here is never used.
        this(null, 1, null);
    }

    // Uses the default preferences when bit 0 of the mask is set
    public DailyQuestionSharedPreferencesEvents(LocalPreferences preferences, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? (LocalPreferences) DailyQuestionSharedPreferencesEventsKt.createPreferences() : preferences);
    }

    public final LocalPreferences getLocalPreferences() {
        return this.localPreferences;
    }

    @Override
    public boolean wasButtonDisplayed() {
        // Defaults to false, so a store that has never saved this key reports the button as not
        // yet shown.
        return this.localPreferences.getBooleanPreference("daily_questions_button_was_displayed", false);
    }

    @Override
    public void saveButtonDisplayed() {
        // Only ever writes true, and nothing here clears the flag.
        this.localPreferences.savePreference("daily_questions_button_was_displayed", true);
    }
}
