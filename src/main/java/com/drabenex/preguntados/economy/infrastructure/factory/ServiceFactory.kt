/*
 * Builds the economy network stack: the shared Retrofit factory creates the endpoint proxy for the
 * Android context, and createClient calls createEconomyEndpoints each time and wraps the result in
 * RetrofitEconomyClient.
 */
package com.drabenex.preguntados.economy.infrastructure.factory

import com.drabenex.preguntados.economy.infrastructure.service.EconomyClient
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory

object ServiceFactory {

    fun createEconomyEndpoints(): RetrofitEconomyEndpoints = PreguntadosRetrofitFactory.withDefaultExceptionMapper()
        .createClient(AndroidComponentsFactory.provideContext(), RetrofitEconomyEndpoints::class.java) as RetrofitEconomyEndpoints

    fun createClient(): EconomyClient = RetrofitEconomyClient(createEconomyEndpoints())

}
