/*
 * Binds a coins reward and a chest reward to a RewardsView and checks that the chest field is
 * shown with the chest's quantity as its text.
 */
package com.drabenex.preguntados.dashboard.presentation.events.adapter.view

import android.view.View
import android.widget.TextView
import com.drabenex.preguntados.dashboard.R
import com.drabenex.preguntados.features.core.domain.Reward
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RewardsViewTest {

    @Test
    fun aChestRewardIsShownWithItsQuantity() {
        val view = RewardsView(RuntimeEnvironment.getApplication())

        // A coins entry comes first, so the chest's field must be filled from the second item of
        // the list.
        view.bindTo(listOf(Reward("COINS", 50), Reward("CHEST", 1)))

        val chest = view.findViewById<TextView>(R.id.chest)!!
        assertEquals(View.VISIBLE, chest.visibility)
        assertEquals("1", chest.text.toString())
    }
}
