package com.drabenex.dashboard.presentation.cards.model

/** The delete-games card of the list (the domain DeleteGamesCard). */
object UiDeleteGamesCard : UiCard()
