/*
 * Builds the default preferences store for the daily-question flag from the context that
 * AndroidComponentsFactory provides and the store name daily_questions_preferences_v3.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.service;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;

public final class DailyQuestionSharedPreferencesEventsKt {
    static final LocalPreferencesImpl createLocalPreferences() {
        return new LocalPreferencesImpl(AndroidComponentsFactory.provideContext(), "daily_questions_preferences_v3");
    }
}
