package com.drabenex.preguntados.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.eventbus.EventBusModule

/**
 * Builds the choose screen's view model on the app's event bus.
 */
class LoginChooseViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        LoginChooseViewModel(EventBusModule.getEventBus()) as T
}
