/*
 * Builds the default preferences store for the no-argument events constructor, using the app
 * context and the named daily question preferences store.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.service;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;

public final class DailyQuestionSharedPreferencesEventsKt {

    static final LocalPreferencesImpl createLocalPreferences() {
        return new LocalPreferencesImpl(AndroidComponentsFactory.provideContext(), "daily_questions_preferences");
    }
}
