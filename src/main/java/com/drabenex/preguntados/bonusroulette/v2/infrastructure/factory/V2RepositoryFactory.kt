/*
 * Creates the bonus-roulette repositories. Remote ones share the BonusRouletteApiClient built here
 * and the local one is keyed by user and roulette. Every call creates new instances, including a
 * fresh Retrofit client for each API repository. The user-bound repositories read the current user
 * id from CredentialsManager at build time and keep that value. The game-bonus repository takes no
 * user or roulette id at all.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.factory

import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.bonusroulette.v2.common.core.repository.GameBonusRepository
import com.drabenex.preguntados.bonusroulette.v2.common.infrastructure.factory.GameBonusFactory
import com.drabenex.preguntados.bonusroulette.v2.core.repository.LastBonusRouletteReceivedRepository
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.repository.BonusRouletteApiClient
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.repository.BonusRouletteApiRepository
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.repository.GameBonusApiRepositoryV2
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.repository.LastBonusRouletteReceivedLocalRepository
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory

class V2RepositoryFactory {

    companion object {

        /**
         * A new client per call through the shared Retrofit factory with its default exception
         * mapper and the application context.
         */
        fun createBonusRouletteApiClient(): BonusRouletteApiClient {
            return PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(
                    AndroidComponentsFactory.provideContext(),
                    BonusRouletteApiClient::class.java
                )
        }

        fun createGameBonusFactory(): GameBonusFactory {
            return GameBonusFactory()
        }

        fun createApiRequestFactory(): ApiRequestFactory {
            return ApiRequestFactory()
        }

        @JvmStatic
        fun createBonusRouletteApiRepository(rouletteId: Long): BonusRouletteApiRepository {
            val userId = CredentialsManager.getInstance().userId
            return BonusRouletteApiRepository(
                createBonusRouletteApiClient(),
                userId,
                rouletteId
            )
        }

        @JvmStatic
        fun createGameBonusRepository(): GameBonusRepository {
            return GameBonusApiRepositoryV2(
                createBonusRouletteApiClient(),
                createGameBonusFactory(),
                createApiRequestFactory()
            )
        }

        @JvmStatic
        fun createLastBonusRouletteReceivedRepository(
            rouletteId: Long,
            rouletteNumber: Int
        ): LastBonusRouletteReceivedRepository {
            val userId = CredentialsManager.getInstance().userId
            return LastBonusRouletteReceivedLocalRepository(
                userId,
                rouletteId,
                rouletteNumber
            )
        }
    }
}
