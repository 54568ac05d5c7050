package com.drabenex.preguntados.elrerio.lobby.presentation.v2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.elrerio.ElreRioModule;

public final class LobbyViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        // Ignores modelClass and always builds a LobbyViewModel, taking every dependency from the
        // shared ElreRioModule provider.
        return (T) new LobbyViewModel(
                ElreRioModule.INSTANCE.getProvider().provideConfigurationService(),
                ElreRioModule.INSTANCE.getProvider().provideClockInitializer(),
                ElreRioModule.INSTANCE.getProvider().provideEconomyService()
        );
    }
}
