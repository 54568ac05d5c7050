/*
 * Builds the collect-card-boosts action from concrete parts: a gacha service backed by a Retrofit
 * client and the user id, and an account service holding reward updaters for coins, gems, lives
 * and extra shots. The singleton holds no state, so each createCollectAvailableCardBoosts call
 * builds fresh services and updaters. createGachaClient is also public for callers that need only
 * the client.
 */
package com.drabenex.preguntados.gacha.core.factory;

import android.content.Context;

import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory;
import com.drabenex.preguntados.core.infrastructure.gems.GemsInstanceProvider;
import com.drabenex.preguntados.datasource.errorhandler.PreguntadosServerExceptionMapper;
import com.drabenex.preguntados.economy.core.domain.action.coins.IncreaseCoins;
import com.drabenex.preguntados.economy.core.domain.action.gems.IncreaseGems;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.gacha.core.action.CollectAvailableCardBoosts;
import com.drabenex.preguntados.gacha.core.service.account.AccountService;
import com.drabenex.preguntados.gacha.core.service.account.CoinsRewardUpdater;
import com.drabenex.preguntados.gacha.core.service.account.ExtraShotsRewardUpdater;
import com.drabenex.preguntados.gacha.core.service.account.GachaAccountService;
import com.drabenex.preguntados.gacha.core.service.account.GemsRewardUpdater;
import com.drabenex.preguntados.gacha.core.service.account.LivesRewardUpdater;
import com.drabenex.preguntados.gacha.core.service.account.RewardUpdater;
import com.drabenex.preguntados.gacha.infrastructure.DefaultApiGachaService;
import com.drabenex.preguntados.gacha.infrastructure.GachaClient;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GachaActionsFactory {
    /**
     * Lets the static entry points reach the private builders.
     */
    public static final GachaActionsFactory INSTANCE = new GachaActionsFactory();

    private GachaActionsFactory() {
    }

    /**
     * GachaAccountService hands each reward to the first updater whose canUpdate matches, and each
     * updater here accepts a different RewardType. A reward type that none of these four accepts
     * makes crediting fail.
     */
    private final AccountService createAccountService() {
        return new GachaAccountService(CollectionsKt.listOf(new RewardUpdater[]{createCoinsRewardUpdater(), createGemsRewardUpdater(), createLivesRewardUpdater(), createExtraShotsRewardUpdater()}));
    }

    private final LivesRewardUpdater createLivesRewardUpdater() {
        // The Intrinsics check throws at once if no context was provided, rather than failing
        // later inside the economy service.
        Context context = AndroidComponentsFactory.provideContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        return new LivesRewardUpdater(PreguntadosEconomyServiceFactory.create(context));
    }

    private final CoinsRewardUpdater createCoinsRewardUpdater() {
        // The same null check guards the economy action before it is handed to the updater.
        IncreaseCoins increaseCoins = CoinsEconomyFactory.createIncreaseCoins();
        Intrinsics.checkExpressionValueIsNotNull(increaseCoins, "increaseCoins");
        return new CoinsRewardUpdater(increaseCoins);
    }

    private final GemsRewardUpdater createGemsRewardUpdater() {
        IncreaseGems increaseGems = GemsInstanceProvider.provideIncreaseGems();
        Intrinsics.checkExpressionValueIsNotNull(increaseGems, "increaseGems");
        return new GemsRewardUpdater(increaseGems);
    }

    private final ExtraShotsRewardUpdater createExtraShotsRewardUpdater() {
        // Extra shots are written straight to the shared data source, not through an economy
        // action.
        return new ExtraShotsRewardUpdater(PreguntadosDataSourceFactory.provideDataSource());
    }

    public static final GachaClient createGachaClient() {
        // The client is created from the app context with PreguntadosServerExceptionMapper
        // attached.
        Object create = PreguntadosRetrofitFactory.withExceptionMapper(PreguntadosServerExceptionMapper.Companion.create()).createClient(AndroidComponentsFactory.provideContext(), GachaClient.class);
        Intrinsics.checkExpressionValueIsNotNull(create, "PreguntadosRetrofitFacto\u2026 GachaClient::class.java)");
        // createClient returns Object here, so the result is cast to the requested interface type.
        return (GachaClient) create;
    }

    private final DefaultApiGachaService createGachaService() {
        // The user id is read once, when the service is built, and is passed in together with a
        // new client.
        return new DefaultApiGachaService(CredentialManagerFactory.provideUserId(), createGachaClient());
    }

    /**
     * Each call builds a new action with new services; nothing is cached between calls.
     */
    public static final CollectAvailableCardBoosts createCollectAvailableCardBoosts() {
        GachaActionsFactory instance = INSTANCE;
        return new CollectAvailableCardBoosts(instance.createGachaService(), instance.createAccountService());
    }
}
