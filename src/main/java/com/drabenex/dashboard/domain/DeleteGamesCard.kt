package com.drabenex.dashboard.domain

/**
 * The card that offers to delete the ended games; one for all lists.
 */
object DeleteGamesCard : Card()
