/*
 * Builds a RewardsView on the Robolectric application and binds it a coin reward and a chest
 * reward. It then checks that the chest view is visible and shows the chest's quantity as text.
 */
package com.drabenex.preguntados.events.presentation.adapter.view

import android.view.View
import android.widget.TextView
import com.drabenex.preguntados.events.R
import com.drabenex.preguntados.events.presentation.model.UiReward
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RewardsViewTest {

    @Test
    fun aChestRewardIsShownInTheChestView() {
        val view = RewardsView(RuntimeEnvironment.getApplication())

        // The chest comes after a coin reward of 50, so a "1" in the chest view shows the value
        // was taken from the chest entry and not from the first entry.
        view.bindTo(listOf(UiReward("coins", 50), UiReward("CHEST", 1)))

        val chest = view.findViewById<TextView>(R.id.chest)!!
        assertEquals(View.VISIBLE, chest.visibility)
        assertEquals("1", chest.text.toString())
    }
}
