/*
 * Builds the v2 bonus roulette repositories with their dependencies wired in. The static methods
 * on the outer class only forward to the Companion singleton, which does the construction. Each
 * call makes a new Retrofit API client, GameBonusFactory and ApiRequestFactory rather than reusing
 * earlier ones. The user id is read from CredentialManagerFactory when a repository is created, so
 * each repository keeps the id that was current at that moment. The Android context for the client
 * comes from AndroidComponentsFactory.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.factory;

import com.drabenex.preguntados.bonusroulette.common.core.repository.GameBonusRepository;
import com.drabenex.preguntados.bonusroulette.common.infrastructure.factory.GameBonusFactory;
import com.drabenex.preguntados.bonusroulette.v2.core.repository.LastBonusRouletteReceivedRepository;
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.repository.BonusRouletteApiClientV2;
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.repository.BonusRouletteApiRepository;
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.repository.GameBonusApiRepositoryV2;
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.repository.LastBonusRouletteReceivedLocalRepository;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class V2RepositoryFactory {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        private final BonusRouletteApiClientV2 createApiClient() {
            // Builds a Retrofit client that uses the default exception mapper. The null check
            // throws at once if no client comes back, instead of failing later on first use.
            Object create = PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                    .createClient(AndroidComponentsFactory.provideContext(),
                            BonusRouletteApiClientV2.class);
            Intrinsics.checkNotNullExpressionValue(create,
                    "PreguntadosRetrofitFacto\u2026eApiClientV2::class.java)");
            return (BonusRouletteApiClientV2) create;
        }

        private final GameBonusFactory createGameBonusFactory() {
            return new GameBonusFactory();
        }

        private final ApiRequestFactory createApiRequestFactory() {
            return new ApiRequestFactory();
        }

        /**
         * The user id is fetched again on every call, so a repository created after the id changes
         * gets the new value. Arguments are passed in constructor order: client, user, then game.
         */
        public final BonusRouletteApiRepository createBonusRouletteApiRepository(long gameId) {
            long userId = CredentialManagerFactory.provideUserId();
            return new BonusRouletteApiRepository(createApiClient(),
                    userId,
                    gameId);
        }

        public final GameBonusRepository createGameBonusRepository() {
            return new GameBonusApiRepositoryV2(createApiClient(),
                    createGameBonusFactory(),
                    createApiRequestFactory());
        }

        /**
         * The local repository keeps its data in statics shared by all instances. The user, game
         * and round given here decide whether its find returns the stored roulette.
         */
        public final LastBonusRouletteReceivedRepository createLastBonusRouletteReceivedRepository(
                long gameId,
                int roundNumber) {
            return new LastBonusRouletteReceivedLocalRepository(
                    CredentialManagerFactory.provideUserId(),
                    gameId,
                    roundNumber);
        }

        /**
         * This constructor is used only to create the static Companion field; the marker argument
         * is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The static entry points below only delegate to the Companion, so callers need no Companion
     * reference.
     */
    public static final BonusRouletteApiRepository createBonusRouletteApiRepository(long gameId) {
        return Companion.createBonusRouletteApiRepository(gameId);
    }

    public static final GameBonusRepository createGameBonusRepository() {
        return Companion.createGameBonusRepository();
    }

    public static final LastBonusRouletteReceivedRepository createLastBonusRouletteReceivedRepository(
            long gameId,
            int roundNumber) {
        return Companion.createLastBonusRouletteReceivedRepository(gameId, roundNumber);
    }
}
