/*
 * Builds the rewards view model. It takes the game-state action, tracker and finish action from
 * TriviaIntroDI using the stored context, and the event bus from EventBusModule.
 */
package com.drabenex.triviaintro.presentation;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.triviaintro.di.TriviaIntroDI;

import kotlin.jvm.internal.Intrinsics;

public final class RewardsViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * The rewards dialog passes its application context here.
     */
    private final Context context;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // Only RewardsViewModel is supported, and any other class throws IllegalArgumentException.
        // Each call asks the DI providers for its dependencies again.
        if(Intrinsics.areEqual(modelClass, RewardsViewModel.class)) {
            TriviaIntroDI which = TriviaIntroDI.INSTANCE;
            return (T)(new RewardsViewModel(which.provideGetIntroGameStateAction$trivia_intro_release(this.context),
                    TriviaIntroDI.INSTANCE.provideTracker$trivia_intro_release(this.context),
                    EventBusModule.getEventBus(),
                    TriviaIntroDI.INSTANCE.provideFinishTriviaIntroAction$trivia_intro_release(this.context)));
        } else {
            throw new IllegalArgumentException("Unknown viewModel " + modelClass);
        }
    }

    public RewardsViewModelFactory(Context context) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }
}
