/*
 * Builds WelcomeViewModel instances for a ViewModelProvider. It wires the daily question lookup
 * and analytics from DailyQuestionFactory using the stored context and configuration, and adds a
 * LocalClock for time.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.welcome.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;

import com.drabenex.preguntados.dailyquestion.v2.infrastructure.DailyQuestionFactory;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.LocalClock;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.SessionConfiguration;

public final class WelcomeViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final SessionConfiguration configuration;
    private final Context context;

    public WelcomeViewModelFactory(Context context, SessionConfiguration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not checked: every call returns a new WelcomeViewModel cast to T, so this
        // factory only fits requests for that class.
        return (T) (new WelcomeViewModel(
                DailyQuestionFactory.INSTANCE.createFindDailyQuestion(this.context, this.configuration),
                DailyQuestionFactory.INSTANCE.createAnalytics(this.context),
                new LocalClock()));
    }
}
