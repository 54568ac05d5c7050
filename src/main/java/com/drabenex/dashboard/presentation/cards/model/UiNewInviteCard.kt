package com.drabenex.dashboard.presentation.cards.model

/** The new invite card (the domain NewInviteCard). */
object UiNewInviteCard : UiCard()
