/*
 * Checks that GetSummary asks the summary service using the player's last played classic language.
 * On success it keeps the summary and the notification date; on failure it stores nothing. The
 * summary repository is a shared singleton and the notification date lives in shared preferences,
 * so both are read back after each run.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions

import android.content.Context
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.CategorySummary
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.goal.Goal
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.summary.Summary
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.summary.SummaryService
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository.ClassicGameLanguage
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository.InMemorySummaryRepository
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository.local.SharedPreferencesLastNotificationDateRepository
import io.reactivex.Single
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GetSummaryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A fixed clock value, so the saved notification date can be compared exactly.
     */
    private val now = DateTime(2026, 3, 1, 10, 0)
    /**
     * User id and language of each service call, in call order.
     */
    private val asked = mutableListOf<Pair<Long, String>>()
    private val lastNotification = SharedPreferencesLastNotificationDateRepository(
        context.getSharedPreferences("topics_test", Context.MODE_PRIVATE)
    )

    @Before
    fun clearSummary() {
        // The repository is one shared instance, so without this a summary from an earlier test
        // would still be there.
        InMemorySummaryRepository.INSTANCE.put(null)
    }

    private fun getSummary(answer: Single<Summary>) = GetSummary(
        SummaryService { userId, language -> asked.add(userId to language); answer },
        InMemorySummaryRepository.INSTANCE,
        lastNotification,
        ClassicGameLanguage(context),
        { now },
        42L
    )

    @Test
    fun asksForTheLastPlayedClassicLanguageThenKeepsTheSummaryAndTheNotificationDate() {
        // commit writes synchronously, so ES is already stored when the action runs.
        context.getSharedPreferences("last_played_language", 0).edit()
            .putString("selected_flag_item_tag", "ES").commit()
        val goal = Goal(3, Reward(Reward.Type.COINS, 50), Goal.Status.IN_PROGRESS)
        val summary = Summary(listOf(CategorySummary(Category.ARTS, null, 7, goal)), 1_700_000_000L, emptyList())

        getSummary(Single.just(summary)).invoke().test().assertValue(summary)

        // Exactly one service call, with user 42 and the stored language.
        assertEquals(listOf(42L to "ES"), asked)
        assertSame(summary, InMemorySummaryRepository.INSTANCE.find())
        // The saved date is the clock's fixed value.
        assertEquals(now.millis, lastNotification.get().millis)
    }

    @Test
    fun aFailedLoadStoresNothing() {
        getSummary(Single.error(IllegalStateException("down"))).invoke().test()
            .assertError(IllegalStateException::class.java)

        // The error passed through, and neither a summary nor a notification date was written.
        assertNull(InMemorySummaryRepository.INSTANCE.find())
        assertNull(lastNotification.get())
    }
}
