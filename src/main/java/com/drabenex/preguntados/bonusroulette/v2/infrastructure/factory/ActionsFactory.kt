/*
 * Builds the bonus-roulette use-case objects by wiring them to repositories, services and user-id
 * suppliers taken from the sibling factories and from singletons. No instance is stored in the
 * object, so each call builds its own graph apart from whatever the providers return. User ids
 * arrive in three ways. Lambdas that read CredentialsManager each time they run (currentUserId,
 * premiumUserId, spinResultUserId). Lambdas that return an id fixed by the caller at build time
 * (boostUserId, requestUserId). A read made once while building (createVideoRegistry).
 * Network-backed parts get Retrofit clients from PreguntadosRetrofitFactory with its default
 * exception mapper and the context from AndroidComponentsFactory.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.factory

import android.content.Context

import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.bonusroulette.premium.core.action.GetRouletteConfiguration
import com.drabenex.preguntados.bonusroulette.premium.core.action.PremiumRouletteService
import com.drabenex.preguntados.bonusroulette.premium.core.action.Purchase
import com.drabenex.preguntados.bonusroulette.premium.core.service.RouletteConfigurationService
import com.drabenex.preguntados.bonusroulette.premium.infrastructure.service.PremiumRouletteProductService
import com.drabenex.preguntados.bonusroulette.premium.infrastructure.service.RetrofitRouletteConfigurationService
import com.drabenex.preguntados.bonusroulette.premium.infrastructure.service.configuration.retrofit.RouletteClient
import com.drabenex.preguntados.bonusroulette.v2.common.core.action.BoostGameBonus
import com.drabenex.preguntados.bonusroulette.v2.common.core.action.RequestGameBonus
import com.drabenex.preguntados.bonusroulette.common.core.repository.CurrentUserRepository
import com.drabenex.preguntados.bonusroulette.v2.core.action.CanBoostBonus
import com.drabenex.preguntados.bonusroulette.v2.core.action.FindNextBonusRoulette
import com.drabenex.preguntados.bonusroulette.v2.core.action.GetLastBonusRouletteReceived
import com.drabenex.preguntados.bonusroulette.v2.core.action.GetLastBonusRouletteReceivedNumber
import com.drabenex.preguntados.bonusroulette.v2.core.action.GetSpinResult
import com.drabenex.preguntados.bonusroulette.v2.core.action.RegisterVideoImpression
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.service.InMemoryVideoRegistry
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.shop.ShopProvider
import com.drabenex.preguntados.shop.infrastructure.repository.ProductRepositoryInstanceProvider

object ActionsFactory {

    @JvmStatic
    fun createBoostGameBonus(userId: Long): BoostGameBonus {
        return BoostGameBonus(
            createCurrentUserRepository(),
            { boostUserId(userId) },
            V2RepositoryFactory.createGameBonusRepository()
        )
    }

    @JvmStatic
    fun createRegisterVideoImpression(rouletteId: Long): RegisterVideoImpression {
        // The registry is tied to the user id read from CredentialsManager right now, plus the
        // given roulette id.
        return RegisterVideoImpression(createVideoRegistry(rouletteId = rouletteId))
    }

    @JvmStatic
    fun createRequestGameBonus(userId: Long): RequestGameBonus {
        return RequestGameBonus(
            createCurrentUserRepository(),
            { requestUserId(userId) },
            V2RepositoryFactory.createGameBonusRepository()
        )
    }

    @JvmStatic
    fun boostUserId(userId: Long): Long {
        return userId
    }

    @JvmStatic
    fun currentUserId(): Long {
        return CredentialsManager.getInstance().userId
    }

    @JvmStatic
    fun requestUserId(userId: Long): Long {
        return userId
    }

    @JvmStatic
    fun premiumUserId(): Long {
        return CredentialsManager.getInstance().userId
    }

    @JvmStatic
    fun spinResultUserId(): Long {
        return CredentialsManager.getInstance().userId
    }

    @JvmStatic
    fun provideCanBoostBonus(rouletteId: Long, rouletteNumber: Int, space: AdSpace?): CanBoostBonus {
        return CanBoostBonus(
            V2RepositoryFactory.createLastBonusRouletteReceivedRepository(
                rouletteId = rouletteId,
                rouletteNumber = rouletteNumber
            ), space
        )
    }

    @JvmStatic
    fun provideFindNextBonusRoulette(rouletteId: Long, rouletteNumber: Int): FindNextBonusRoulette {
        return FindNextBonusRoulette(
            V2RepositoryFactory.createBonusRouletteApiRepository(rouletteId = rouletteId),
            V2RepositoryFactory.createLastBonusRouletteReceivedRepository(
                rouletteId = rouletteId,
                rouletteNumber = rouletteNumber
            )
        )
    }

    @JvmStatic
    fun provideGetLastBonusRouletteReceived(
        rouletteId: Long,
        rouletteNumber: Int
    ): GetLastBonusRouletteReceived {
        return GetLastBonusRouletteReceived(
            V2RepositoryFactory.createLastBonusRouletteReceivedRepository(
                rouletteId = rouletteId,
                rouletteNumber = rouletteNumber
            )
        )
    }

    @JvmStatic
    fun provideGetLastBonusRouletteReceivedNumber(
        rouletteId: Long,
        rouletteNumber: Int
    ): GetLastBonusRouletteReceivedNumber {
        return GetLastBonusRouletteReceivedNumber(
            V2RepositoryFactory.createLastBonusRouletteReceivedRepository(
                rouletteId = rouletteId,
                rouletteNumber = rouletteNumber
            )
        )
    }

    /**
     * The return type is inferred as GetRouletteConfiguration. The configuration service gets a
     * new Retrofit client built with the application context, and the user id is read lazily
     * through premiumUserId.
     */
    @JvmStatic
    fun provideGetPremiumConfiguration() = GetRouletteConfiguration(
        PremiumRouletteService(
            createRouletteConfigurationService(AndroidComponentsFactory.provideContext()),
            { premiumUserId() },
            createPremiumRouletteProductService()
        )
    )

    @JvmStatic
    fun provideGetSpinResult(): GetSpinResult {
        return GetSpinResult(
            { spinResultUserId() },
            ServiceFactory.createSpinResultService()
        )
    }

    @JvmStatic
    fun providePurchase(): Purchase {
        return Purchase(ShopProvider.provide())
    }

    /**
     * The lambda calls currentUserId on every invocation, so the repository never holds a stale
     * id.
     */
    fun createCurrentUserRepository(): CurrentUserRepository {
        return CurrentUserRepository { currentUserId() }
    }

    fun createRouletteClient(context: Context): RouletteClient {
        // Each call creates a new RouletteClient through the shared Retrofit factory.
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper()
            .createClient(context, RouletteClient::class.java)
    }

    fun createRouletteConfigurationService(context: Context): RouletteConfigurationService {
        return RetrofitRouletteConfigurationService(
            createRouletteClient(context)
        )
    }

    fun createVideoRegistry(rouletteId: Long): InMemoryVideoRegistry {
        // Read once here: if the login later changes, this registry keeps the old id.
        val userId = CredentialsManager.getInstance().userId
        return InMemoryVideoRegistry(userId, rouletteId)
    }

    fun createPremiumRouletteProductService(): PremiumRouletteProductService {
        // Combines the shop from ShopProvider with the product repository from its own instance
        // provider.
        return PremiumRouletteProductService(
            ShopProvider.provide(),
            ProductRepositoryInstanceProvider.provide()
        )
    }
}
