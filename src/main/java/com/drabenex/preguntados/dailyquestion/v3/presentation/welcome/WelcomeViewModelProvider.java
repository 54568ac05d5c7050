/*
 * Lazy initializer that supplies the welcome screen's view model, built by a factory from the
 * activity and its session configuration.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.welcome;

import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.dailyquestion.v3.presentation.DailyQuestionModuleKt;
import com.drabenex.preguntados.dailyquestion.v3.presentation.welcome.viewmodel.WelcomeViewModel;
import com.drabenex.preguntados.dailyquestion.v3.presentation.welcome.viewmodel.WelcomeViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WelcomeViewModelProvider extends Lambda implements Function0 {

    @Override
    public Object invoke() {
        return createViewModel();
    }

    public final WelcomeViewModel createViewModel() {
        // ViewModelProviders returns the instance already stored for this activity when there is
        // one, so the factory runs only on the first request and the model is kept across
        // configuration changes.
        return ViewModelProviders.of(activity,
                new WelcomeViewModelFactory(activity, DailyQuestionModuleKt.sessionConfiguration(activity)))
                .get(WelcomeViewModel.class);
    }

    WelcomeViewModelProvider(WelcomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    final WelcomeActivity activity;
}
