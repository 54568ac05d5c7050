/*
 * Video request tagged by a rewardType string, and execute forwards itself to the navigator.
 */
package com.drabenex.preguntados.ui.game.category.presentation

class ShowVideoEvent(val rewardType: String) : CategoryNavigationEvent() {

    override fun execute(navigator: CategoryNavigator) {
        navigator.navigate(this)
    }
}
