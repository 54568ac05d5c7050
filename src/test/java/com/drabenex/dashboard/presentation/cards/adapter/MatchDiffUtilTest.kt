package com.drabenex.dashboard.presentation.cards.adapter

import com.drabenex.dashboard.presentation.cards.model.UiDeleteGamesCard
import com.drabenex.dashboard.presentation.cards.model.UiInviteIconCard
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The cards list's diff: a card keeps its row only while it is the same kind of card with the same id.
 */
class MatchDiffUtilTest {

    @Test
    fun aCardIsTheSameItemAsItself() {
        assertTrue(MatchDiffUtil.areItemsTheSame(UiDeleteGamesCard, UiDeleteGamesCard))
        assertTrue(MatchDiffUtil.areContentsTheSame(UiDeleteGamesCard, UiDeleteGamesCard))
    }

    @Test
    fun cardsOfOtherKindsWithTheSameIdAreOtherItems() {
        assertFalse(MatchDiffUtil.areItemsTheSame(UiDeleteGamesCard, UiInviteIconCard))
    }
}
