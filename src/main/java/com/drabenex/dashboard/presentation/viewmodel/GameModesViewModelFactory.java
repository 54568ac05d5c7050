/*
 * Builds view models for a ViewModelProvider. The GetGameModes action is taken from
 * DashboardModule once, when the factory is constructed, so every GameModesViewModel this factory
 * creates shares that one action.
 */
package com.drabenex.dashboard.presentation.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.dashboard.di.DashboardModule;
import com.drabenex.dashboard.domain.action.GetGameModes;

import kotlin.jvm.internal.Intrinsics;

public final class GameModesViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final GetGameModes getGameModes;

    public GameModesViewModelFactory() {
        super();
        this.getGameModes = DashboardModule.INSTANCE.provideGetGameModesAction();
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // Any other class falls back to NewInstanceFactory's no-argument construction.
        return Intrinsics.areEqual(modelClass, GameModesViewModel.class) ? (T) new GameModesViewModel(this.getGameModes) : super.create(modelClass);
    }
}
