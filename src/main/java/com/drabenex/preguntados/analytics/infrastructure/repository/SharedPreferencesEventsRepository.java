/*
 * Persists a set of analytics events as one JSON string under a single SharedPreferences key, and
 * answers every query by reading and parsing that string again. Writes merge with what is stored,
 * replaceAll clears before adding, and reads fall back to an empty set when nothing is stored.
 */
package com.drabenex.preguntados.analytics.infrastructure.repository;

import android.content.SharedPreferences;

import com.drabenex.preguntados.analytics.core.domain.EventsRepository;
import com.drabenex.preguntados.analytics.core.domain.model.Event;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SharedPreferencesEventsRepository implements EventsRepository {
    /**
     * Single preference key holding the whole JSON-encoded event set; every method here reads or
     * writes only this key.
     */
    public static final String EVENTS_LIST_KEY = "trackable_events";
    public static final Companion Companion = new Companion(null);
    private final SharedPreferences sharedPreferences;
    private Gson gson;

    public SharedPreferencesEventsRepository(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        this.gson = new GsonBuilder().create();
    }

    @Override
    public void addAll(Set<Event> eventsToRegister) {
        // Stored events are merged into a copy of the caller's set (a Kotlin caller's set is
        // read-only), so the write holds the union of old and new events.
        Set<Event> events = new LinkedHashSet<>(eventsToRegister);
        // New events come first in iteration order; a stored event equal to a new one is not added
        // again, so one copy remains.
        events.addAll(findAll());
        String json = this.gson.toJson(events);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following findAll already sees this set.
        this.sharedPreferences.edit().putString(EVENTS_LIST_KEY, json).apply();
    }

    @Override
    public void clear() {
        this.sharedPreferences.edit().remove(EVENTS_LIST_KEY).apply();
    }

    @Override
    public boolean contains(Event event) {
        return findAll().contains(event);
    }

    @Override
    public Set<Event> findAll() {
        String eventsJson = this.sharedPreferences.getString(EVENTS_LIST_KEY, null);
        // The type token keeps the generic element type for Gson, which erasure would otherwise
        // lose.
        Type eventsType = new TypeToken<Set<? extends Event>>() {
        }.getType();
        if (eventsJson == null || eventsJson.length() == 0) {
            return SetsKt.emptySet();
        }
        return this.gson.fromJson(eventsJson, eventsType);
    }

    @Override
    public Event findBy(String name) {
        Object event;
        // Yields the first event in stored order whose name equals the argument, or null when none
        // matches or nothing is stored.
        Iterator it = findAll().iterator();
        while (true) {
            if (!it.hasNext()) {
                event = null;
                break;
            }
            event = it.next();
            if (Intrinsics.areEqual(((Event) event).getName(), name)) {
                break;
            }
        }
        return (Event) event;
    }

    @Override
    public boolean isEmpty() {
        String storedEvents = this.sharedPreferences.getString(EVENTS_LIST_KEY, null);
        // Checks only the raw string: a stored empty JSON array such as "[]" counts as not empty
        // even though findAll returns no events.
        return storedEvents == null || StringsKt.isBlank(storedEvents);
    }

    @Override
    public void replaceAll(Set<Event> eventsToRegister) {
        // Because clear takes effect in memory immediately, the merge inside addAll finds nothing
        // stored and the result is exactly the given set.
        clear();
        addAll(eventsToRegister);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
