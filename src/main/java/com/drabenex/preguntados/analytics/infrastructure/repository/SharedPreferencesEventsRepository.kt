/*
 * Persists the event set as one Gson JSON string under a single SharedPreferences key. Each write
 * replaces the whole string through apply(). Every read parses the stored string again, and findBy
 * and contains scan the decoded set.
 */
package com.drabenex.preguntados.analytics.infrastructure.repository

import android.content.SharedPreferences
import com.drabenex.preguntados.analytics.core.domain.EventsRepository
import com.drabenex.preguntados.analytics.core.domain.model.Event
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

class SharedPreferencesEventsRepository(private val sharedPreferences: SharedPreferences) : EventsRepository {

    companion object {
        const val EVENTS_LIST_KEY = "trackable_events"
    }

    private var gson: Gson = GsonBuilder().create()

    override fun replaceAll(eventsToRegister: Set<Event>) {
        saveEvents(eventsToRegister)
    }

    override fun findAll(): Set<Event> {
        val json: String? = loadEventsJsonFromMemory()
        // The TypeToken keeps the generic Set<Event> type, so Gson builds Event objects instead of
        // untyped maps.
        val eventsType = object : TypeToken<Set<Event>>() {}.type

        // A missing or empty string gives an empty set rather than a parse call.
        return if (json.isNullOrEmpty()) emptySet() else gson.fromJson(json, eventsType)
    }

    override fun findBy(name: String): Event? {
        return findAll().find { it.name == name }
    }

    override fun clear() {
        sharedPreferences
                .edit()
                .remove(EVENTS_LIST_KEY)
                .apply()
    }

    override fun contains(event: Event): Boolean = findAll().contains(event)

    override fun isEmpty(): Boolean {
        val json: String? = loadEventsJsonFromMemory()
        // Checks only the raw string. A saved empty set is stored as "[]", so it counts as not
        // empty here while findAll returns nothing.
        return json == null || json.isBlank()
    }

    private fun saveEvents(events: Set<Event>) {
        sharedPreferences.edit().putString(EVENTS_LIST_KEY, gson.toJson(events)).apply()
    }

    private fun loadEventsJsonFromMemory() = sharedPreferences.getString(EVENTS_LIST_KEY, null)

}
