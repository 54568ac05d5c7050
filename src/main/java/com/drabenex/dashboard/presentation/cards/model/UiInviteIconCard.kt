package com.drabenex.dashboard.presentation.cards.model

/** The small invite card (the domain InviteIconCard). */
object UiInviteIconCard : UiCard()
