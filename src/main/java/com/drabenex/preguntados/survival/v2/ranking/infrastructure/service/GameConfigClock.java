/*
 * Keeps the game clock in the GameConfigRepository: setGameTime stores a server-adjusted clock and
 * getClock reads a clock back. RankingDataParser uses it to apply the server time from each
 * ranking response and to attach the clock to reset times.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.service;

import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.survival.v2.core.domain.Clock;
import com.drabenex.preguntados.survival.v2.core.domain.GameConfig;
import com.drabenex.preguntados.survival.v2.core.repository.GameConfigRepository;
import com.drabenex.preguntados.survival.v2.infrastructure.clock.ClientClock;
import com.drabenex.preguntados.survival.v2.infrastructure.clock.ServerClock;
import com.drabenex.preguntados.survival.v2.ranking.core.service.GameClock;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class GameConfigClock implements GameClock {
    private final GameConfigRepository gameConfigRepository;

    @Override
    public Clock getClock() {
        // ServerClockExtractor takes the server clock out of the stored GameConfig, and a new
        // ClientClock is passed in the same chain. A null result fails the check that follows.
        Object clock = this.gameConfigRepository.find().e(ServerClockExtractor.INSTANCE).d(new ClientClock()).d();
        Intrinsics.checkNotNullExpressionValue(clock, "gameConfigRepository.fin…entClock()).blockingGet()");
        return (Clock) clock;
    }

    @Override
    public void setGameTime(DateTime dateTime) {
        Intrinsics.checkNotNullParameter(dateTime, "gameTime");
        // A new ServerClock over a local ClientClock is shifted to the given server instant and
        // saved in a new GameConfig. Errors from put go through logOnError.
        ServerClock serverClock = new ServerClock(new ClientClock());
        serverClock.adjustTime(dateTime.getMillis());
        SchedulerExtensionsKt.logOnError(this.gameConfigRepository.put(new GameConfig(serverClock))).e();
    }

    public GameConfigClock(GameConfigRepository gameConfigRepository) {
        Intrinsics.checkNotNullParameter(gameConfigRepository, "gameConfigRepository");
        this.gameConfigRepository = gameConfigRepository;
    }
}
