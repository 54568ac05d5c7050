/*
 * Creates the roulette spin-result service on a Retrofit PremiumRouletteApiClient built with the
 * default exception mapper and the context from AndroidComponentsFactory. Each call builds a new
 * client, and only createSpinResultService is @JvmStatic for Java callers.
 */
package com.drabenex.preguntados.bonusroulette.v3.infrastructure.factory

import com.drabenex.preguntados.bonusroulette.v3.infrastructure.service.PremiumRouletteApiClient
import com.drabenex.preguntados.bonusroulette.v3.infrastructure.service.SpinResultApiService
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory

class ServiceFactory {

    companion object {

        fun createPremiumRouletteApiClient(): PremiumRouletteApiClient {
            val context = AndroidComponentsFactory.provideContext()
            return PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(context, PremiumRouletteApiClient::class.java)
        }

        @JvmStatic
        fun createSpinResultService(): SpinResultApiService =
            SpinResultApiService(createPremiumRouletteApiClient())
    }
}
