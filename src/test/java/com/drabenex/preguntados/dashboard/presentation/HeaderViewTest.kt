/*
 * Tests the dashboard HeaderView, built on the Robolectric application context. Each test pushes
 * one HeaderModel through headerInfoObserver and then reads the text and visibility of the
 * header's child views by id.
 */
package com.drabenex.preguntados.dashboard.presentation

import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.drabenex.preguntados.R
import com.drabenex.preguntados.dashboard.domain.model.HeaderModel
import com.drabenex.preguntados.dashboard.domain.model.LivesInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The dashboard header shows the player's coins, tickets, lives and unread news from each header model.
 */
@RunWith(RobolectricTestRunner::class)
class HeaderViewTest {

    private val header = HeaderView(RuntimeEnvironment.getApplication())

    /**
     * Returns a child TextView's current text and fails at once if the id is not in the header.
     */
    private fun text(id: Int) = header.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun showsTheCountersCappedAndHidesTheIdleLivesTimer() {
        // Coins 350 and tickets 7 show as they are, 120 lives shows "99+", and 12 news shows "9+".
        // With the lives info's second value at 0, the lives chronometer is GONE.
        header.headerInfoObserver.onChanged(HeaderModel(LivesInfo(120, 0), 350, 7, 12))

        assertEquals("350", text(R.id.coinsCounter))
        assertEquals("7", text(R.id.ticketsCounter))
        assertEquals("99+", text(R.id.livesCounter))
        assertEquals("9+", text(R.id.notificationCountText))
        assertEquals(View.GONE, header.findViewById<View>(R.id.livesChronometer)!!.visibility)
    }

    @Test
    fun unlimitedLivesShowFullAndNoBadgeWithoutNews() {
        // UNLIMITED lives show the full string resource instead of a number, and 0 news hides the
        // whole badge group.
        header.headerInfoObserver.onChanged(HeaderModel(LivesInfo(LivesInfo.UNLIMITED, 0), 0, 0, 0))

        assertEquals(header.context.getString(R.string.full), text(R.id.livesCounter))
        assertEquals(View.GONE, header.findViewById<View>(R.id.badgeGroup)!!.visibility)
    }
}
