/*
 * Singleton free power-up request whose execute passes that same object to the navigator.
 */
package com.drabenex.preguntados.ui.game.category.presentation

object GoToFreePowerUpEvent : CategoryNavigationEvent() {

    override fun execute(navigator: CategoryNavigator) {
        navigator.navigate(GoToFreePowerUpEvent)
    }
}
