/*
 * Empty marker class with no state, not a CategoryNavigationEvent.
 */
package com.drabenex.preguntados.ui.game.category.presentation

class SpinEvent
