/*
 * Checks that a topics category tile enables its play button while attempts remain and shows the
 * out-of-attempts overlay when none are left. One tile is built per test instance and given a
 * summary twice, so the second call must undo the state left by the first.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary.category

import android.content.Context
import android.view.View
import com.drabenex.preguntados.R
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Price
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.CategoryAttempts
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.Currency
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.RenewalPrice
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.CategorySummary
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.goal.Goal
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.Reward
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CategoryButtonTest {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this setup
     * happens before the tile is built below.
     */
    init {
        // The renew overlay inside the tile builds its tracker from the application.
        InstanceCache.instance(Context::class.java) { RuntimeEnvironment.getApplication() }
        AnalyticsFactory.init(RuntimeEnvironment.getApplication())
    }

    private val button = CategoryButton(RuntimeEnvironment.getApplication(), null)
    /**
     * Looked up once; !! fails construction if the tile's layout lacks either view.
     */
    private val playButton = button.findViewById<View>(R.id.play_button_container)!!
    private val outOfAttemptsOverlay = button.findViewById<View>(R.id.out_of_attempts_view)!!
    private val summary = CategorySummary(Category.SCIENCE, null, 3, Goal(10, Reward(Reward.Type.COINS, 50), Goal.Status.IN_PROGRESS))

    /**
     * Only the remaining count varies; both renewal prices are 100 coins.
     */
    private fun attempts(remaining: Int) = CategoryAttempts(
        Category.SCIENCE, remaining, RenewalPrice(Price(Currency.COINS, 100), Price(Currency.COINS, 100)), 3, null)

    @After
    fun flushCache() = InstanceCache.flush()

    @Test
    fun aCategoryWithAttemptsLeftCanBePlayedAndOneWithoutShowsTheRenewOverlay() {
        // Two attempts left: play is enabled and the overlay is gone.
        button.setCategorySummary(summary, attempts(2))

        assertTrue(playButton.isEnabled)
        assertEquals(View.GONE, outOfAttemptsOverlay.visibility)

        // Zero attempts: play is disabled and the overlay is shown, on the same tile that was just
        // enabled.
        button.setCategorySummary(summary, attempts(0))

        assertFalse(playButton.isEnabled)
        assertEquals(View.VISIBLE, outOfAttemptsOverlay.visibility)
    }
}
