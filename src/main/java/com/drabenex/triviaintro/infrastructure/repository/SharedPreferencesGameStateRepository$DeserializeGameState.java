/*
 * Callable that turns a stored JSON string into a GameState with a new Gson instance; it runs when
 * the Maybe from the game-state repository is subscribed.
 */
package com.drabenex.triviaintro.infrastructure.repository;

import com.drabenex.triviaintro.domain.model.GameState;
import com.google.gson.Gson;

import java.util.concurrent.Callable;

final class SharedPreferencesGameStateRepository$DeserializeGameState implements Callable {
    final String json;

    SharedPreferencesGameStateRepository$DeserializeGameState(String json) {
        this.json = json;
    }

    @Override
    public final GameState call() {
        return new Gson().fromJson(this.json, GameState.class);
    }
}
