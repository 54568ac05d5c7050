/*
 * Stores ranking point events in SharedPreferences as one string entry per event, mapping the name
 * to its points. put writes every given event in one editor applied once. findAll turns every
 * entry of the preferences back into a RankingPointsEvent, and clean clears the whole preferences,
 * so the instance must hold nothing but these entries.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.repository;

import android.content.SharedPreferences;

import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v2.core.repository.RankingPointsEventsRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.CollectionsKt;

public final class SharedPreferencesRankingPointsEventRepository implements RankingPointsEventsRepository {

    public static final Companion Companion = new Companion(null);
    public static final String RANKING_EVENT_POINTS_KEY = "ranking_events";
    private final SharedPreferences sharedPreferences;

    public SharedPreferencesRankingPointsEventRepository(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public void clean() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // clear removes every key in this preferences file, not only the event entries.
        editor.clear();
        editor.apply();
    }

    @Override
    public List<RankingPointsEvent> findAll() {
        Map all = sharedPreferences.getAll();
        if (all != null) {
            Collection collection = new ArrayList<>(all.size());
            // Each entry maps an event name to its points stored as a string
            for (Map.Entry entry : (Set<Map.Entry>) all.entrySet()) {
                String key = (String) entry.getKey();
                // Values are read as strings and parsed, so "5" becomes 5. A non-numeric value
                // throws NumberFormatException and fails findAll.
                int points = Integer.parseInt(String.valueOf(entry.getValue()));
                collection.add(new RankingPointsEvent(key, points));
            }
            // The order follows the map's iteration, which need not match the order of put.
            return CollectionsKt.toList(collection);
        }
        return CollectionsKt.emptyList();
    }

    @Override
    public void put(List<RankingPointsEvent> supportedEvents) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Existing names are overwritten, and stored names absent from the list are kept. With
        // duplicate names in the list, the last one wins.
        for (RankingPointsEvent event : supportedEvents) {
            editor.putString(event.getName(), String.valueOf(event.getPoints()));
        }
        editor.apply();
    }

    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
