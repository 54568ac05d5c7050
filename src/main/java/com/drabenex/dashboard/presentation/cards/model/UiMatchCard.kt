/*
 * Wraps a MatchCard, builds its UiMatch once at creation, and uses the match id as its id.
 */
package com.drabenex.dashboard.presentation.cards.model

import com.drabenex.dashboard.domain.MatchCard

data class UiMatchCard(val match: MatchCard) : UiCard() {

    val uiMatch = UiMatch(match.match)

    override val id: Any
        get() = match.match.id
}
