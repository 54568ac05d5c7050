/*
 * A ViewModel that, once its view is created, announces through the event bus that the login
 * screen is visible.
 */
package com.drabenex.preguntados.login

import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent

class LoginChooseViewModel(private val eventBus: EventBus) : ViewModel() {

    fun onViewCreated() {
        eventBus.notify(EventBusEvent("login_visible_event"))
    }

}
