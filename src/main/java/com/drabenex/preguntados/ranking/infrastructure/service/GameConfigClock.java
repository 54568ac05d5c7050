/*
 * Supplies the game's Clock from the stored GameConfig and records a new game time by storing a
 * fresh config. getClock reads the repository synchronously and falls back to a ClientClock when
 * nothing is stored. setGameTime builds a ServerClock set to the given time and writes it without
 * waiting for the write to finish. So getClock only returns a server clock after a setGameTime
 * write has completed.
 */
package com.drabenex.preguntados.ranking.infrastructure.service;

import com.drabenex.preguntados.ranking.core.domain.Clock;
import com.drabenex.preguntados.ranking.core.domain.GameConfig;
import com.drabenex.preguntados.ranking.core.repository.GameConfigRepository;
import com.drabenex.preguntados.ranking.core.service.GameClock;
import com.drabenex.preguntados.ranking.infrastructure.clock.ClientClock;
import com.drabenex.preguntados.ranking.infrastructure.clock.ServerClock;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import org.joda.time.DateTime;

public final class GameConfigClock implements GameClock {
    private final GameConfigRepository gameConfigRepository;

    public GameConfigClock(GameConfigRepository gameConfigRepository) {
        this.gameConfigRepository = gameConfigRepository;
    }

    @Override
    public Clock getClock() {
        // blockingGet holds the calling thread until find emits or completes empty, and an empty
        // result yields a new ClientClock.
        return gameConfigRepository
                .find()
                .map(gameConfig -> gameConfig.getServerClock())
                .defaultIfEmpty(new ClientClock())
                .blockingGet();
    }

    @Override
    public void setGameTime(DateTime gameTime) {
        // The ServerClock wraps a ClientClock and is then given the game time's epoch
        // milliseconds.
        ServerClock serverClock = new ServerClock(new ClientClock());
        serverClock.adjustTime(gameTime.getMillis());

        GameConfig gameConfig = new GameConfig(serverClock);

        // Subscribing starts the lazy put, and the returned Disposable is dropped, so this method
        // does not wait for the write.
        SchedulerExtensionsKt.logOnError(gameConfigRepository.put(gameConfig))
                .subscribe();

    }
}
