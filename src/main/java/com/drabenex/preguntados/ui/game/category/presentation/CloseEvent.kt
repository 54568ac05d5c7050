/*
 * Singleton close request whose execute passes the same object to the navigator.
 */
package com.drabenex.preguntados.ui.game.category.presentation

object CloseEvent : CategoryNavigationEvent() {

    override fun execute(navigator: CategoryNavigator) {
        navigator.navigate(CloseEvent)
    }
}
