/*
 * Creates one view holder and binds it first to the first award, then to the second, the way a
 * recycler reuses a row. After the second bind the row must hold only that award's reward views
 * and labels.
 */
package com.drabenex.preguntados.survivalarena.presentation.lobby.rewardsinfo.recycler

import android.widget.FrameLayout
import com.drabenex.preguntados.survivalarena.core.domain.Currency
import com.drabenex.preguntados.survivalarena.presentation.finish.rewards.RewardItem
import com.drabenex.preguntados.survivalarena.presentation.lobby.rewardsinfo.AwardViewData
import com.drabenex.preguntados.survivalarena.presentation.lobby.rewardsinfo.RewardViewData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The arena lobby's list of awards, whose rows the recycler reuses while scrolling. */
@RunWith(RobolectricTestRunner::class)
class RewardsInfoRecyclerViewAdapterTest {

    @Test
    fun `a row reused for another award shows that award's rewards alone`() {
        val adapter = RewardsInfoRecyclerViewAdapter(
            listOf(
                AwardViewData(1, null, listOf(RewardViewData(Currency.COINS, 100), RewardViewData(Currency.CREDITS, 5))),
                AwardViewData(2, 10, listOf(RewardViewData(Currency.COINS, 50)))
            )
        )
        // The FrameLayout only gives the holder a parent view; view type 0 is used.
        val row = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)

        adapter.onBindViewHolder(row, 0)
        assertEquals(2, row.rewardsView.childCount)
        // Had the first bind's two reward views stayed, the count below would be 3 instead of 1.
        adapter.onBindViewHolder(row, 1)

        // The award covering places 2 to 10 is labelled 2º-10º.
        assertEquals("2º-10º", row.rewardPosition.text.toString())
        assertEquals(1, row.rewardsView.childCount)
        assertEquals("x50", (row.rewardsView.getChildAt(0) as RewardItem).amount.text.toString())
    }
}
