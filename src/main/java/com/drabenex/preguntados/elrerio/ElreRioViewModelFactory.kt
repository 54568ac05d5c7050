package com.drabenex.preguntados.elrerio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds ElreRioActivity's view model from the module's provider: its socket connection and analytics tracker.
 */
class ElreRioViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ElreRioViewModel(
            ElreRioModule.provider.provideSocketConnectionService(),
            ElreRioModule.provider.provideElreRioAnalytics()
        ) as T
}
