/*
 * Builds WelcomeViewModel for WelcomeActivity's lazy viewModel property through
 * ViewModelProviders, using a factory that receives the activity as Context together with the
 * session configuration derived from it.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.welcome;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.dailyquestion.v2.presentation.DailyQuestionModuleKt;
import com.drabenex.preguntados.dailyquestion.v2.presentation.welcome.viewmodel.WelcomeViewModel;
import com.drabenex.preguntados.dailyquestion.v2.presentation.welcome.viewmodel.WelcomeViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WelcomeViewModelProvider extends Lambda implements Function0 {

    public Object invoke() {
        return this.createViewModel();
    }

    public final WelcomeViewModel createViewModel() {
        // ViewModelProviders returns the instance already stored for this activity if there is
        // one, for example after a rotation, so the factory only runs when none exists yet.
        ViewModelProvider provider = ViewModelProviders.of((FragmentActivity)this.activity, (ViewModelProvider.Factory)(new WelcomeViewModelFactory((Context)this.activity, DailyQuestionModuleKt.sessionConfiguration(this.activity))));
        return provider.get(WelcomeViewModel.class);
    }

    WelcomeViewModelProvider(WelcomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    private final WelcomeActivity activity;

}
