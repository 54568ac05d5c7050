/*
 * Keeps the most recently received bonus roulette in memory, in static fields shared by every
 * instance, together with the user, game and round it arrived for. Each instance carries its own
 * user, game and round. put stores a roulette and claims the shared slot for that context, and
 * find returns it only while all three values match. A roulette counter also lives in the shared
 * state: put advances it within the same game and round and restarts it at 1 otherwise, and
 * findRouletteNumber reads it.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.repository;

import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;
import com.drabenex.preguntados.bonusroulette.v2.core.repository.LastBonusRouletteReceivedRepository;

import com.annimon.stream.Optional;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LastBonusRouletteReceivedLocalRepository implements
        LastBonusRouletteReceivedRepository {
    public static final Companion Companion = new Companion(null);
    // Shared by all instances: the last roulette received and the context it belongs to
    private static BonusRoulette lastBonusRoulette = null;
    /**
     * With the zero defaults no roulette is stored yet, so find returns empty for every context
     * until the first put, even one with all ids at zero.
     */
    private static long lastGameId = 0;
    private static int lastRouletteNumber = 0;
    private static int lastRoundNumber = 0;
    private static long lastUserId = 0;
    private final long gameId;
    private final int roundNumber;
    private final long userId;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public LastBonusRouletteReceivedLocalRepository(long userId, long gameId, int roundNumber) {
        this.userId = userId;
        this.gameId = gameId;
        this.roundNumber = roundNumber;
    }

    /**
     * Keeps counting only while the stored game matches this game and round. Any
     * other case restarts at 1.
     */
    private final void incrementRouletteNumber() {
        boolean sameRound = true;
        // Only the game and round are compared here, not the user. Example: game 5, round 2 stored
        // with counter 2, then a put for game 5 round 2 gives 3, while a put for round 3 gives 1.
        if (lastGameId == this.gameId) {
            if (lastRoundNumber != this.roundNumber) {
                sameRound = false;
            }
            if (sameRound) {
                lastRouletteNumber++;
                return;
            }
        }
        lastRouletteNumber = 1;
    }

    @Override
    public Optional<BonusRoulette> find() {
        Optional<BonusRoulette> result;
        boolean shouldReturnLastValue = true;
        // A mismatch in any one of the three values gives empty, even when a roulette is stored.
        if (this.userId != lastUserId || this.gameId != lastGameId || this.roundNumber != lastRoundNumber) {
            shouldReturnLastValue = false;
        }
        if (!shouldReturnLastValue || lastBonusRoulette == null) {
            result = Optional.c();
            Intrinsics.checkNotNullExpressionValue(result, "Optional.empty()");
        } else {
            result = Optional.b(lastBonusRoulette);
            Intrinsics.checkNotNullExpressionValue(result, "Optional.of(lastBonusRoulette)");
        }
        return result;
    }

    @Override
    public int findRouletteNumber() {
        int rouletteNumber = 1;
        // A counter of zero or below, as before any put, reports 1. A counter of 3 reports 3.
        boolean isPositive = lastRouletteNumber > 0;
        Integer number = Integer.valueOf(lastRouletteNumber);
        if (!isPositive) {
            number = null;
        }
        if (number != null) {
            rouletteNumber = number.intValue();
        }
        return rouletteNumber;
    }

    @Override
    public void put(BonusRoulette bonusRoulette) {
        Intrinsics.checkNotNullParameter(bonusRoulette, "bonusRoulette");
        // The counter must be advanced before the context fields are overwritten, because it
        // compares against the previous game and round.
        incrementRouletteNumber();
        lastBonusRoulette = bonusRoulette;
        lastUserId = this.userId;
        lastGameId = this.gameId;
        lastRoundNumber = this.roundNumber;
    }
}
