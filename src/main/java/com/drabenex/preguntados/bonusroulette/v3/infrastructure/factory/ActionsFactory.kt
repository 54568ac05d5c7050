/*
 * Builds the bonus roulette use-case actions by wiring each one to repositories, services and
 * user-id suppliers. Repositories come from V2RepositoryFactory and are built anew for each
 * action, and the spin service comes from ServiceFactory. Two ids are in play: the userId argument
 * given by the caller, and the logged-in id read from CredentialsManager. Lambdas such as {
 * currentUserIdForSpin() } defer that read until the action invokes them, whereas
 * createInMemoryVideoRegistry reads it once at construction. Pieces that need an Android context
 * get it from AndroidComponentsFactory.
 */
package com.drabenex.preguntados.bonusroulette.v3.infrastructure.factory

import android.content.Context

import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.bonusroulette.premium.v3.core.action.GetRouletteConfiguration
import com.drabenex.preguntados.bonusroulette.premium.v3.core.action.PremiumRouletteService
import com.drabenex.preguntados.bonusroulette.premium.v3.core.action.Purchase
import com.drabenex.preguntados.bonusroulette.premium.v3.core.service.RouletteConfigurationService
import com.drabenex.preguntados.bonusroulette.premium.v3.infrastructure.service.PremiumRouletteProductService
import com.drabenex.preguntados.bonusroulette.premium.v3.infrastructure.service.RetrofitRouletteConfigurationService
import com.drabenex.preguntados.bonusroulette.premium.v3.infrastructure.service.configuration.retrofit.RouletteClient
import com.drabenex.preguntados.bonusroulette.v3.common.core.action.BoostGameBonus
import com.drabenex.preguntados.bonusroulette.v3.common.core.action.RequestGameBonus
import com.drabenex.preguntados.bonusroulette.common.core.repository.CurrentUserRepository
import com.drabenex.preguntados.bonusroulette.v3.core.action.CanBoostBonus
import com.drabenex.preguntados.bonusroulette.v3.core.action.FindNextBonusRoulette
import com.drabenex.preguntados.bonusroulette.v3.core.action.GetLastBonusRouletteReceived
import com.drabenex.preguntados.bonusroulette.v3.core.action.GetLastBonusRouletteReceivedNumber
import com.drabenex.preguntados.bonusroulette.v3.core.action.GetSpinResult
import com.drabenex.preguntados.bonusroulette.v3.core.action.RegisterVideoImpression
import com.drabenex.preguntados.bonusroulette.v3.infrastructure.service.InMemoryVideoRegistry
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.shop.ShopProvider
import com.drabenex.preguntados.shop.ShopService
import com.drabenex.preguntados.shop.domain.repository.Products
import com.drabenex.preguntados.shop.infrastructure.repository.ProductRepositoryInstanceProvider

object ActionsFactory {

    @JvmStatic
    fun createBoostGameBonus(userId: Long): BoostGameBonus {
        // The repository yields the logged-in id and the lambda yields the caller's userId, so the
        // action sees both ids.
        return BoostGameBonus(
            provideCurrentUserRepository(),
            { boostUserId(userId) },
            V2RepositoryFactory.createGameBonusRepository()
        )
    }

    @JvmStatic
    fun createRegisterVideoImpression(userId: Long): RegisterVideoImpression {
        return RegisterVideoImpression(
            createInMemoryVideoRegistry(userId)
        )
    }

    @JvmStatic
    fun createRequestGameBonus(userId: Long): RequestGameBonus {
        return RequestGameBonus(
            provideCurrentUserRepository(),
            { requestUserId(userId) },
            V2RepositoryFactory.createGameBonusRepository(),
            EventBusModule.getEventBus()
        )
    }

    /**
     * Returns its argument unchanged. Because the lambda captures it, createBoostGameBonus(42)
     * always supplies 42, even if the logged-in user changes later.
     */
    private fun boostUserId(userId: Long): Long = userId

    /**
     * Reads CredentialsManager on each call, so every invocation of the repository lambda returns
     * the currently logged-in id.
     */
    private fun currentUserId(): Long = CredentialsManager.getInstance().userId

    private fun requestUserId(userId: Long) = userId

    private fun currentUserIdForConfiguration(): Long =
        CredentialsManager.getInstance().userId

    private fun currentUserIdForSpin() =
        CredentialsManager.getInstance().userId

    @JvmStatic
    fun provideCanBoostBonus(userId: Long, rouletteType: Int, space: AdSpace?): CanBoostBonus {
        return CanBoostBonus(
            V2RepositoryFactory.createLastBonusRouletteReceivedRepository(userId, rouletteType),
            space
        )
    }

    @JvmStatic
    fun provideFindNextBonusRoulette(userId: Long, rouletteType: Int): FindNextBonusRoulette {
        // Both repositories are keyed by the same userId, but only the local last-received
        // repository also takes rouletteType.
        return FindNextBonusRoulette(
            V2RepositoryFactory.createBonusRouletteApiRepository(userId),
            V2RepositoryFactory.createLastBonusRouletteReceivedRepository(userId, rouletteType)
        )
    }

    @JvmStatic
    fun provideGetLastBonusRouletteReceived(
        userId: Long,
        rouletteType: Int
    ): GetLastBonusRouletteReceived {
        return GetLastBonusRouletteReceived(
            V2RepositoryFactory.createLastBonusRouletteReceivedRepository(userId, rouletteType)
        )
    }

    @JvmStatic
    fun provideGetLastBonusRouletteReceivedNumber(
        userId: Long,
        rouletteType: Int
    ): GetLastBonusRouletteReceivedNumber {
        return GetLastBonusRouletteReceivedNumber(
            V2RepositoryFactory.createLastBonusRouletteReceivedRepository(userId, rouletteType)
        )
    }

    @JvmStatic
    fun provideGetPremiumConfiguration(): GetRouletteConfiguration {
        // The context is fetched once and used only to build the Retrofit client for the
        // configuration service.
        val context = AndroidComponentsFactory.provideContext()
        val configurationApi = createRouletteConfigurationService(context)
        return GetRouletteConfiguration(
            PremiumRouletteService(
                configurationApi,
                { currentUserIdForConfiguration() },
                createPremiumRouletteProductService()
            )
        )
    }

    @JvmStatic
    fun provideGetSpinResult(): GetSpinResult {
        // The spin user id is likewise read per request, and a new spin service and API client are
        // built for each GetSpinResult.
        return GetSpinResult(
            { currentUserIdForSpin() },
            ServiceFactory.createSpinResultService()
        )
    }

    @JvmStatic
    fun providePurchase(): Purchase {
        return Purchase(ShopProvider.provide())
    }

    /**
     * CurrentUserRepository is built from a lambda, and each call to it reads the logged-in id
     * again.
     */
    fun provideCurrentUserRepository(): CurrentUserRepository = CurrentUserRepository {
        currentUserId()
    }

    /**
     * Uses the default exception mapper, so the same mapping applies to this client as to the
     * clients built in ServiceFactory and V2RepositoryFactory.
     */
    fun createRouletteClient(context: Context): RouletteClient = PreguntadosRetrofitFactory
        .withDefaultExceptionMapper()
        .createClient<RouletteClient>(context, RouletteClient::class.java)

    fun createRouletteConfigurationService(context: Context): RouletteConfigurationService =
        RetrofitRouletteConfigurationService(createRouletteClient(context))

    /**
     * The logged-in id is read here, at construction, and passed before userId. A registry built
     * before a login change keeps the old id.
     */
    fun createInMemoryVideoRegistry(userId: Long) = InMemoryVideoRegistry(
        CredentialsManager.getInstance().userId,
        userId
    )

    /**
     * Combines the shop service with the product repository so premium roulette products can be
     * looked up and bought.
     */
    fun createPremiumRouletteProductService(): PremiumRouletteProductService {
        val shopService: ShopService = ShopProvider.provide()
        val products: Products = ProductRepositoryInstanceProvider.provide()
        return PremiumRouletteProductService(shopService, products)
    }
}
