/*
 * Builds the bonus roulette use-case objects and wires each one to repositories from
 * V2RepositoryFactory and to the signed-in user's id. Every method constructs fresh instances on
 * each call. Two actions built for the same game therefore share a repository only if
 * V2RepositoryFactory itself hands back a shared one. Game-bound actions take a game id. Read-side
 * actions take an identifier plus the user level, and both values are forwarded to the
 * last-received-roulette repository.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.factory;

import androidx.annotation.Nullable;

import com.drabenex.ads.core.domain.space.AdSpace;
import com.drabenex.preguntados.bonusroulette.common.core.action.BoostGameBonus;
import com.drabenex.preguntados.bonusroulette.common.core.action.RequestGameBonus;
import com.drabenex.preguntados.bonusroulette.common.core.repository.CurrentUserRepository;
import com.drabenex.preguntados.bonusroulette.v2.core.action.CanBoostBonus;
import com.drabenex.preguntados.bonusroulette.v2.core.action.FindNextBonusRoulette;
import com.drabenex.preguntados.bonusroulette.v2.core.action.GetLastBonusRouletteReceived;
import com.drabenex.preguntados.bonusroulette.v2.core.action.GetLastBonusRouletteReceivedNumber;
import com.drabenex.preguntados.bonusroulette.v2.core.action.RegisterVideoImpression;
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.service.InMemoryVideoRegistry;
import com.drabenex.preguntados.factory.CredentialManagerFactory;

public class V2ActionsFactory {

    /**
     * The id is wrapped in BoostBonusGameIdProvider here and in RequestBonusGameIdProvider in
     * createRequestGameBonus, so each action must keep its own provider type even though both wrap
     * the same game id.
     */
    public static BoostGameBonus createBoostGameBonus(long gameId) {
        return new BoostGameBonus(provideCurrentUserRepository(), new BoostBonusGameIdProvider(gameId), V2RepositoryFactory.createGameBonusRepository());
    }

    public static RegisterVideoImpression createRegisterVideoImpression(long gameId) {
        return new RegisterVideoImpression(provideVideoRegistry(gameId));
    }

    public static RequestGameBonus createRequestGameBonus(long gameId) {
        return new RequestGameBonus(provideCurrentUserRepository(), new RequestBonusGameIdProvider(gameId), V2RepositoryFactory.createGameBonusRepository());
    }

    /**
     * adSpace may be null and is handed to CanBoostBonus unchanged, so that action receives no ad
     * space when none could be built for the Activity.
     */
    public static CanBoostBonus provideCanBoostBonus(long identifier, int userLevel, @Nullable AdSpace adSpace) {
        return new CanBoostBonus(V2RepositoryFactory.createLastBonusRouletteReceivedRepository(identifier, userLevel),
                adSpace);
    }

    public static FindNextBonusRoulette provideFindNextBonusRoulette(long identifier, int userLevel) {
        return new FindNextBonusRoulette(V2RepositoryFactory.createBonusRouletteApiRepository(identifier),
                V2RepositoryFactory.createLastBonusRouletteReceivedRepository(identifier, userLevel));
    }

    public static GetLastBonusRouletteReceived provideGetLastBonusRouletteReceived(long identifier, int userLevel) {
        return new GetLastBonusRouletteReceived(V2RepositoryFactory.createLastBonusRouletteReceivedRepository(identifier, userLevel));
    }

    public static GetLastBonusRouletteReceivedNumber provideGetLastBonusRouletteReceivedNumber(long identifier, int userLevel) {
        return new GetLastBonusRouletteReceivedNumber(V2RepositoryFactory.createLastBonusRouletteReceivedRepository(identifier, userLevel));
    }

    /**
     * The method reference defers the lookup: CredentialManagerFactory.provideUserId runs each
     * time the repository is asked for the user, not when the repository is created.
     */
    private static CurrentUserRepository provideCurrentUserRepository() {
        return CredentialManagerFactory::provideUserId;
    }

    /**
     * Unlike provideCurrentUserRepository, this reads the user id once and fixes it in the
     * registry, so a registry built before the signed-in user changes keeps the earlier id.
     */
    private static InMemoryVideoRegistry provideVideoRegistry(long gameId) {
        return new InMemoryVideoRegistry(CredentialManagerFactory.provideUserId(), gameId);
    }
}
