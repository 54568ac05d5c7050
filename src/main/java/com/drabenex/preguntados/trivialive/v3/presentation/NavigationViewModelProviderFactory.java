/*
 * Builds a NavigationViewModel for ViewModelProvider, wiring in the clock from ServiceFactory and
 * six actions from ActionFactory, each action made with the stored Context.
 */
package com.drabenex.preguntados.trivialive.v3.presentation;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.trivialive.v3.factory.ActionFactory;
import com.drabenex.preguntados.trivialive.v3.factory.ServiceFactory;

public final class NavigationViewModelProviderFactory implements ViewModelProvider.Factory {
    final Context context;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not consulted: every call builds a new NavigationViewModel with fresh
        // actions and casts it to T without a check.
        return (T) (new NavigationViewModel(
                        ServiceFactory.INSTANCE.getClock$trivialive_release(),
                        ActionFactory.INSTANCE.joinGame$trivialive_release(context),
                        ActionFactory.INSTANCE.startNewRound$trivialive_release(context),
                        ActionFactory.INSTANCE.finishRound$trivialive_release(context),
                        ActionFactory.INSTANCE.finishGame$trivialive_release(context),
                        ActionFactory.INSTANCE.findGameError$trivialive_release(context),
                        ActionFactory.INSTANCE.getGameSchedule$trivialive_release(context)));
    }

    /**
     * Package-private; the Context is kept for the factory's lifetime and passed to every
     * ActionFactory call.
     */
    NavigationViewModelProviderFactory(Context context) {
        this.context = context;
    }
}
