/*
 * Wraps a FlashMatchCard as a dashboard card whose id is always 0.
 */
package com.drabenex.dashboard.presentation.cards.model

import com.drabenex.dashboard.domain.FlashMatchCard

data class UiFlashMatchCard(val user: FlashMatchCard) : UiCard() {

    override val id: Any
        get() = 0
}
