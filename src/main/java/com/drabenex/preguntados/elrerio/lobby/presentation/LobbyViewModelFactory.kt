/*
 * Builds a LobbyViewModel from dependencies supplied by ElreRioModule's provider, ignoring
 * modelClass and casting the result to T, so it fits only LobbyViewModel requests.
 */
package com.drabenex.preguntados.elrerio.lobby.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.elrerio.ElreRioModule

class LobbyViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return with(ElreRioModule) {
            LobbyViewModel(
                provider.provideConfigurationService(),
                provider.provideClockInitializer(),
                provider.provideEconomyService()
            ) as T
        }
    }
}
