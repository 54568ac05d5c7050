/*
 * Runs SharedPreferencesEventsRepository over a preferences file of the Robolectric application.
 * It checks that an empty set and Kotlin read-only sets from callers are stored and read back as
 * sets of Event.
 */
package com.drabenex.preguntados.analytics.infrastructure.repository

import android.content.Context
import com.drabenex.preguntados.analytics.core.actions.RegisterEvents
import com.drabenex.preguntados.analytics.core.domain.model.Event
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SharedPreferencesEventsRepositoryTest {

    private val repository = SharedPreferencesEventsRepository(
        RuntimeEnvironment.getApplication().getSharedPreferences("trackeable_events_repository", Context.MODE_PRIVATE))

    // UpdateRegisteredEvents and RegisterEvents hand over Kotlin read-only sets (an empty sample, one new name).
    @Test
    fun readOnlySetsOfTheCallersAreStored() {
        // An empty replacement reads back as an empty set.
        repository.replaceAll(emptySet())
        assertEquals(emptySet<Event>(), repository.findAll())

        repository.replaceAll(setOf(Event("a")))
        // RegisterEvents adds "b" next to the stored "a" rather than replacing it, as the final
        // set shows.
        RegisterEvents(repository).invoke(setOf("b"))

        assertEquals(setOf(Event("a"), Event("b")), repository.findAll())
    }
}
