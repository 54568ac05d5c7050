package com.drabenex.dashboard.presentation.cards.model

/**
 * The id is typed Any so subclasses can return a Long match id or an Int; it defaults to 0.
 * Sealed: the cards adapter maps every card type to its view type without an else branch.
 */
sealed class UiCard {

    open val id: Any
        get() = 0

}
