/*
 * Persists one GameState as JSON under a single SharedPreferences key; set writes it, clear writes
 * null in its place, and get reads and parses it.
 */
package com.drabenex.triviaintro.infrastructure.repository;

import android.content.SharedPreferences;

import com.drabenex.triviaintro.domain.model.GameState;
import com.drabenex.triviaintro.domain.repository.GameStateRepository;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

public final class SharedPreferencesGameStateRepository implements GameStateRepository {
    private final SharedPreferences sharedPreferences;

    public SharedPreferencesGameStateRepository(SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public Completable clear() {
        Completable completable = Completable.fromRunnable(new Runnable() {
            @Override
            public final void run() {
                // Storing null removes the key, so a later get finds no string and returns an
                // empty Maybe.
                sharedPreferences.edit().putString("game_state_key", null).apply();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromRunnable\u2026       .apply()\n        }");
        return completable;
    }

    @Override
    public Maybe<GameState> get() {
        Maybe<GameState> maybe;
        String string = sharedPreferences.getString("game_state_key", null);
        if (string != null) {
            maybe = Maybe.fromCallable(new SharedPreferencesGameStateRepository$DeserializeGameState(string));
            if (maybe != null) {
                return maybe;
            }
        }
        maybe = Maybe.empty();
        Intrinsics.checkExpressionValueIsNotNull(maybe, "Maybe.empty<GameState>()");
        return maybe;
    }

    @Override
    public Completable set(final GameState gameState) {
        Intrinsics.checkParameterIsNotNull(gameState, "gameState");
        Completable completable = Completable.fromRunnable(new Runnable() {
            @Override
            public final void run() {
                // Serialization happens on subscription and uses the state passed to set; apply
                // updates the in-memory preferences at once and writes to disk in the background.
                String toJson = new Gson().toJson(gameState);
                sharedPreferences.edit().putString("game_state_key", toJson).apply();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromRunnable\u2026       .apply()\n        }");
        return completable;
    }
}
