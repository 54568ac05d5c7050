package com.drabenex.dashboard.presentation.cards.model

/**
 * The id is typed Any so subclasses can return a Long match id or an Int; it defaults to 0.
 */
abstract class UiCard {

    open val id: Any
        get() = 0

}
