/*
 * Builds the default preferences store for the daily question events, named
 * daily_questions_preferences and bound to the context from AndroidComponentsFactory.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v1.service;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;

public final class DailyQuestionSharedPreferencesEventsKt {

    static final LocalPreferencesImpl createPreferences() {
        return new LocalPreferencesImpl(AndroidComponentsFactory.provideContext(), "daily_questions_preferences");
    }

}
