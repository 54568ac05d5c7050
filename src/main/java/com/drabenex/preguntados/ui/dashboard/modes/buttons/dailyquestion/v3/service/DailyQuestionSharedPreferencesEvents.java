/*
 * Keeps one boolean flag in a LocalPreferences store that tells whether the daily-question button
 * was already shown. The no-argument constructor goes through the default-argument constructor,
 * which builds the store with createLocalPreferences. Reads and writes use the same key, so once
 * saveButtonDisplayed runs, later wasButtonDisplayed calls on that store return true.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.service;

import com.drabenex.preguntados.utils.preferences.LocalPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DailyQuestionSharedPreferencesEvents implements DailyQuestionEvents {

    private final LocalPreferences localPreferences;

    public DailyQuestionSharedPreferencesEvents() {
        // Mask 1 makes the default-argument constructor replace the null argument with the default
        // preferences store.
        this(null, 1, null);
    }

    public DailyQuestionSharedPreferencesEvents(LocalPreferences localPreferences) {
        // Throws at once on null, so localPreferences is never null after construction.
        Intrinsics.checkParameterIsNotNull(localPreferences, "localPreferences");
        this.localPreferences = localPreferences;
    }

    // Default-argument constructor: bit 0 of the mask selects the default preferences
    public DailyQuestionSharedPreferencesEvents(LocalPreferences localPreferences, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? DailyQuestionSharedPreferencesEventsKt.createLocalPreferences() : localPreferences);
    }

    public final LocalPreferences getLocalPreferences() {
        return this.localPreferences;
    }

    @Override // com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.service.DailyQuestionEvents
    public boolean wasButtonDisplayed() {
        // Returns false until saveButtonDisplayed has stored the flag under this key.
        return this.localPreferences.getBooleanPreference("daily_questions_button_was_displayed", false);
    }

    @Override // com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.service.DailyQuestionEvents
    public void saveButtonDisplayed() {
        this.localPreferences.savePreference("daily_questions_button_was_displayed", true);
    }
}
