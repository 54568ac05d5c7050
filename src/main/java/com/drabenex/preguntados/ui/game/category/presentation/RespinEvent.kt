/*
 * Respin request tagged by a respinType string, and execute forwards itself to the navigator.
 */
package com.drabenex.preguntados.ui.game.category.presentation

class RespinEvent(val respinType: String) : CategoryNavigationEvent() {

    override fun execute(navigator: CategoryNavigator) {
        navigator.navigate(this)
    }
}
