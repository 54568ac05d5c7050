package com.drabenex.triviaintro.presentation;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.triviaintro.di.TriviaIntroDI;
import com.drabenex.triviaintro.presentation.welcome.WelcomeViewModel;

import m.f0.d.m_2;

/**
 * Builds only WelcomeViewModel, with the game state action and tracker from TriviaIntroDI.
 */
public final class WelcomeViewModelFactory implements ViewModelProvider.Factory {

    private final Context context;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        m_2.c(modelClass, "modelClass");
        if(m_2.a(modelClass, WelcomeViewModel.class)) {
            TriviaIntroDI which = TriviaIntroDI.INSTANCE;
            return (T)(new WelcomeViewModel(which.provideGetIntroGameStateAction$trivia_intro_release(this.context),
                    TriviaIntroDI.INSTANCE.provideTracker$trivia_intro_release(this.context)));
        } else {
            // Any other view model class fails here, so new view models need their own branch.
            throw new IllegalArgumentException("Unknown viewModel " + modelClass);
        }
    }

    public WelcomeViewModelFactory(Context context) {
        m_2.c(context, "context");
        this.context = context;
    }
}
