/*
 * Remembers, per player, which game ids have already had their classic-game-won event emitted. The
 * ids are kept in SharedPreferences as one comma-separated string, under a key built from a
 * constant plus the session player id. Each save reads the list, keeps the newest 29 entries,
 * appends the new id and writes the list back, so at most 30 entries are stored. wasAlreadyEmitted
 * answers by reading the same list.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service;

import android.content.SharedPreferences;

import com.drabenex.preguntados.ranking.SessionConfiguration;
import com.drabenex.preguntados.ranking.v2.core.service.ClassicGameWonEventsRegistry;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SharedPreferencesClassicGameWonEventsRegistry implements ClassicGameWonEventsRegistry {
    /**
     * Key prefix: the full key is this value, an underscore and the player id, e.g. player 42 uses
     * "classic_game_won_event_42".
     */
    public static final String END_SEASON_DATE_KEY = "classic_game_won_event";
    /**
     * saveGameWonEventEmitted enforces this limit by keeping 29 old ids plus the new one.
     */
    public static final int MAX_SAVED_GAMES = 30;
    public static final Companion Companion = new Companion(null);
    private final SharedPreferences sharedPreferences;
    private final SessionConfiguration sessionConfiguration;

    public SharedPreferencesClassicGameWonEventsRegistry(SharedPreferences sharedPreferences, SessionConfiguration sessionConfiguration) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
        this.sharedPreferences = sharedPreferences;
        this.sessionConfiguration = sessionConfiguration;
    }

    private final String gameWonKey() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(END_SEASON_DATE_KEY);
        stringBuilder.append('_');
        stringBuilder.append(this.sessionConfiguration.getPlayerId());
        return stringBuilder.toString();
    }

    private final String loadSavedEvents() {
        // The default "0" means a player with nothing saved reads as the list [0].
        return this.sharedPreferences.getString(gameWonKey(), "0");
    }

    /**
     * Splits on commas and parses each piece as a long, e.g. "0,17,23" gives [0, 17, 23]. A
     * non-numeric piece throws NumberFormatException. The empty-list branch is reached only if
     * getString returns null.
     */
    private final List<Long> getSavedGameIds() {
        Iterable<String> iterable;
        String loadSavedEvents = loadSavedEvents();
        List<Long> arrayList;
        if (loadSavedEvents != null) {
            // Saved ids are stored as a comma separated list
            iterable = StringsKt.split(loadSavedEvents, new String[]{","}, false, 0);
            if (iterable != null) {
                arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (String savedId : iterable) {
                    arrayList.add(Long.valueOf(Long.parseLong(savedId)));
                }
                return arrayList;
            }
        }
        arrayList = CollectionsKt.emptyList();
        return arrayList;
    }

    @Override
    public void saveGameWonEventEmitted(long gameId) {
        // takeLast drops the oldest ids beyond 29, so after the append the list holds at most 30.
        // For example, the first save on a fresh key gives [0, gameId].
        List<Long> savedGameIds = CollectionsKt.toMutableList(CollectionsKt.takeLast(getSavedGameIds(), 29));
        // There is no duplicate check, so saving the same id twice stores it twice.
        savedGameIds.add(Long.valueOf(gameId));
        SharedPreferences.Editor edit = this.sharedPreferences.edit();
        Intrinsics.checkExpressionValueIsNotNull(edit, "editor");
        // With an empty prefix and postfix and no limit, joinToString writes plain "a,b,c", the
        // format getSavedGameIds parses back.
        edit.putString(gameWonKey(), CollectionsKt.joinToString(savedGameIds, ",", "", "", -1, "...", null));
        // apply writes to disk asynchronously, but the in-memory SharedPreferences sees the new
        // value at once, so a following wasAlreadyEmitted already finds the id.
        edit.apply();
    }

    @Override
    public boolean wasAlreadyEmitted(long gameId) {
        return getSavedGameIds().contains(Long.valueOf(gameId));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
