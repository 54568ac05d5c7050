/*
 * Synchronises the server clock with the time in the stored config response, then saves a
 * GameConfig built on that clock. The response is read, its server time is fed to the clock, a
 * config wrapping the clock is created, and that config is put into the config repository.
 */
package com.drabenex.preguntados.survival.v2.core.action.server;

import com.drabenex.preguntados.survival.v2.core.domain.GameConfig;
import com.drabenex.preguntados.survival.v2.core.repository.GameConfigRepository;
import com.drabenex.preguntados.survival.v2.core.repository.GameConfigResponseRepository;
import com.drabenex.preguntados.survival.v2.infrastructure.clock.ServerClock;
import com.drabenex.preguntados.survival.v2.infrastructure.repository.response.GameConfigResponse;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

public final class SyncGameClock {

    private final GameConfigResponseRepository gameConfigResponseRepository;
    private final GameConfigRepository gameConfigRespository;
    private final ServerClock serverClock;

    public SyncGameClock(GameConfigResponseRepository gameConfigResponseRepository,
                         GameConfigRepository gameConfigRespository,
                         ServerClock serverClock) {
        this.gameConfigResponseRepository = gameConfigResponseRepository;
        this.gameConfigRespository = gameConfigRespository;
        this.serverClock = serverClock;
    }


    public final Completable invoke() {

        // If the response repository is empty, the map and put steps are skipped and the
        // Completable simply completes.
        Completable completable = gameConfigResponseRepository.find().map(new Function<GameConfigResponse, GameConfig>() {
            @Override
            public final GameConfig apply(GameConfigResponse it) {

                // The clock is adjusted before the config is built, so the stored config holds a
                // clock already synced to the server time.
                serverClock.adjustTime(it.getServerTimeInMillis());
                return new GameConfig(serverClock);
            }
        }).flatMapCompletable(new Function<GameConfig, CompletableSource>() {
            @Override
            public final Completable apply(GameConfig it) {
                return gameConfigRespository.put(it);
            }
        });

        return completable;
    }
}
