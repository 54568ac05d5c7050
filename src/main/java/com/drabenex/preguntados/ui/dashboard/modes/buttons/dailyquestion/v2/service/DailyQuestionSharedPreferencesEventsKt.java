package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2.service;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;

public final class DailyQuestionSharedPreferencesEventsKt {

    /**
     * The store that the other daily question buttons keep the same flag in.
     */
    static final LocalPreferencesImpl getDefaultLocalPreferences() {
        return new LocalPreferencesImpl(AndroidComponentsFactory.provideContext(), "daily_questions_preferences");
    }
}
