/*
 * Builds WelcomeViewModel for a ViewModelProvider, wiring in the FindDailyQuestion action and the
 * analytics contract produced by DailyQuestionFactory. The factory keeps the context and session
 * configuration given at construction and passes both on each time it creates a view model.
 */
package com.drabenex.preguntados.dailyquestion.v1.presentation.welcome.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;

import com.drabenex.preguntados.dailyquestion.v1.infrastructure.DailyQuestionFactory;
import com.drabenex.preguntados.dailyquestion.v1.infrastructure.SessionConfiguration;

import kotlin.jvm.internal.Intrinsics;
public final class WelcomeViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Context context;
    private final SessionConfiguration configuration;

    public WelcomeViewModelFactory(Context context, SessionConfiguration configuration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        this.context = context;
        this.configuration = configuration;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // modelClass is only null-checked, and every call returns a new WelcomeViewModel cast to
        // T, so the factory serves only that class.
        return (T) new WelcomeViewModel(DailyQuestionFactory.INSTANCE.createFindDailyQuestion(this.context, this.configuration), DailyQuestionFactory.INSTANCE.createAnalytics(this.context));
    }
}
