/*
 * Profile request carrying the Long user value, and execute forwards itself to the navigator.
 */
package com.drabenex.preguntados.ui.game.category.presentation

class GoToProfileEvent(val user: Long) : CategoryNavigationEvent() {

    override fun execute(navigator: CategoryNavigator) {
        navigator.navigate(this)
    }
}
