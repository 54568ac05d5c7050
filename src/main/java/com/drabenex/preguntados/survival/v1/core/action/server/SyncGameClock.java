/*
 * Converts the stored game config response into a GameConfig timed against the server clock, and
 * saves it in the repository that GetGameConfig reads. Each call to invoke rebuilds the config
 * from whatever response is currently stored.
 */
package com.drabenex.preguntados.survival.v1.core.action.server;

import com.drabenex.preguntados.survival.v1.core.repository.GameConfigRepository;
import com.drabenex.preguntados.survival.v1.core.repository.GameConfigResponseRepository;
import com.drabenex.preguntados.survival.v1.infrastructure.clock.ServerClock;

import io.reactivex.Completable;

public final class SyncGameClock {
    final GameConfigRepository gameConfigRepository;
    final ServerClock serverClock;
    private final GameConfigResponseRepository gameConfigResponseRepository;

    /**
     * The first argument is the source of responses; the second is the repository that receives
     * the built config.
     */
    public SyncGameClock(GameConfigResponseRepository gameConfigResponseRepository,
                         GameConfigRepository gameConfigRespository,
                         ServerClock serverClock) {
        this.gameConfigResponseRepository = gameConfigResponseRepository;
        gameConfigRepository = gameConfigRespository;
        this.serverClock = serverClock;
    }

    /**
     * An error from find, toGameConfig or put ends the Completable with that error, and a failed
     * conversion stores nothing.
     */
    public final Completable invoke() {
        // Builds the game config against the server clock, then stores it
        return gameConfigResponseRepository.find()
                .map(response -> response.toGameConfig(serverClock))
                .flatMapCompletable(it -> gameConfigRepository.put(it));
    }

}
