/*
 * Builds the spin-result service by wrapping a new PremiumRouletteApiClient. That client is made
 * by PreguntadosRetrofitFactory with its default exception mapper and the application context.
 * createSpinResultService always goes through createPremiumRouletteApiClient, so every service
 * gets its own client instance.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.factory

import com.drabenex.preguntados.bonusroulette.v2.infrastructure.service.PremiumRouletteApiClient
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.service.SpinResultApiService
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory

class ServiceFactory {

    companion object {

        @JvmStatic
        fun createSpinResultService(): SpinResultApiService {
            return SpinResultApiService(
                createPremiumRouletteApiClient()
            )
        }

        fun createPremiumRouletteApiClient(): PremiumRouletteApiClient {
            return PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(
                    AndroidComponentsFactory.provideContext(),
                    PremiumRouletteApiClient::class.java
                )
        }
    }
}
