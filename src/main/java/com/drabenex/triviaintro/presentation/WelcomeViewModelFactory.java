/*
 * Builds the welcome view model, taking its game-state action and tracker from TriviaIntroDI with
 * the stored context. It implements Factory directly and has no base class behaviour to fall back
 * on.
 */
package com.drabenex.triviaintro.presentation;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.triviaintro.di.TriviaIntroDI;
import com.drabenex.triviaintro.presentation.welcome.WelcomeViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomeViewModelFactory implements ViewModelProvider.Factory {

    private final Context context;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // Only WelcomeViewModel is supported, and any other class throws IllegalArgumentException.
        // Each call asks the DI providers for fresh dependencies.
        if(Intrinsics.areEqual(modelClass, WelcomeViewModel.class)) {
            TriviaIntroDI which = TriviaIntroDI.INSTANCE;
            return (T)(new WelcomeViewModel(which.provideGetIntroGameStateAction$trivia_intro_release(this.context),
                    TriviaIntroDI.INSTANCE.provideTracker$trivia_intro_release(this.context)));
        } else {
            throw new IllegalArgumentException("Unknown viewModel " + modelClass);
        }
    }

    public WelcomeViewModelFactory(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }
}
