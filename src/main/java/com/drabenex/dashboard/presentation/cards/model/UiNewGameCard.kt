/*
 * Wraps a NewGameCard as a dashboard card whose id is its position.
 */
package com.drabenex.dashboard.presentation.cards.model

import com.drabenex.dashboard.domain.NewGameCard

data class UiNewGameCard(val newGame: NewGameCard) : UiCard() {

    override val id: Any
        get() = newGame.position
}
