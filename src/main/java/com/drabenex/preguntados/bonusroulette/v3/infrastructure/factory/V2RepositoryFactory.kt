/*
 * Builds the bonus roulette repositories. The remote ones sit on a Retrofit
 * BonusRouletteApiClient, and the local one is keyed by user and roulette type. Every call makes
 * new instances, including a new API client per remote repository. The API and local repositories
 * receive the logged-in id from CredentialsManager, read once at construction, alongside the
 * userId argument.
 */
package com.drabenex.preguntados.bonusroulette.v3.infrastructure.factory

import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.bonusroulette.v3.common.core.repository.GameBonusRepository
import com.drabenex.preguntados.bonusroulette.v3.common.infrastructure.factory.GameBonusFactory
import com.drabenex.preguntados.bonusroulette.v3.core.repository.LastBonusRouletteReceivedRepository
import com.drabenex.preguntados.bonusroulette.v3.infrastructure.repository.BonusRouletteApiClient
import com.drabenex.preguntados.bonusroulette.v3.infrastructure.repository.BonusRouletteApiRepository
import com.drabenex.preguntados.bonusroulette.v3.infrastructure.repository.GameBonusApiRepositoryV2
import com.drabenex.preguntados.bonusroulette.v3.infrastructure.repository.LastBonusRouletteReceivedLocalRepository
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory

class V2RepositoryFactory {

    companion object {

        fun createBonusRouletteApiClient(): BonusRouletteApiClient {
            val context = AndroidComponentsFactory.provideContext()
            return PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(context, BonusRouletteApiClient::class.java)
        }

        fun createGameBonusFactory() = GameBonusFactory()

        fun createApiRequestFactory() = ApiRequestFactory()

        @JvmStatic
        fun createBonusRouletteApiRepository(userId: Long): BonusRouletteApiRepository =
            BonusRouletteApiRepository(
                createBonusRouletteApiClient(),
                CredentialsManager.getInstance().userId,
                userId
            )

        /**
         * This repository takes no user id. It pairs its own API client with a new
         * GameBonusFactory and ApiRequestFactory.
         */
        @JvmStatic
        fun createGameBonusRepository(): GameBonusRepository =
            GameBonusApiRepositoryV2(
                createBonusRouletteApiClient(),
                createGameBonusFactory(),
                createApiRequestFactory()
            )

        @JvmStatic
        fun createLastBonusRouletteReceivedRepository(
            userId: Long,
            rouletteType: Int
        ): LastBonusRouletteReceivedRepository {
            // The arguments go in a fixed order: logged-in id, then the userId argument, then
            // rouletteType. Swapping the two Long ids still compiles, so keep this order.
            return LastBonusRouletteReceivedLocalRepository(
                CredentialsManager.getInstance().userId,
                userId,
                rouletteType
            )
        }
    }

}
