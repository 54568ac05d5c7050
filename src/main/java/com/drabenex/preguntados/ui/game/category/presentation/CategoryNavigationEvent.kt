/*
 * Closed set of navigation events, each of which applies itself to a CategoryNavigator.
 */
package com.drabenex.preguntados.ui.game.category.presentation

sealed class CategoryNavigationEvent {

    abstract fun execute(navigator: CategoryNavigator)
}
