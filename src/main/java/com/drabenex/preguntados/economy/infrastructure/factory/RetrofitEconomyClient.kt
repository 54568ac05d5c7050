/*
 * Adapts the Retrofit endpoint interface to EconomyClient by passing the user id straight to
 * getEconomy and returning its Single as is.
 */
package com.drabenex.preguntados.economy.infrastructure.factory

import com.drabenex.preguntados.economy.infrastructure.service.EconomyClient
import com.drabenex.preguntados.economy.infrastructure.service.EconomyResponse
import ht.Single

class RetrofitEconomyClient(private val economyEndpoints: RetrofitEconomyEndpoints) : EconomyClient {

    override fun getEconomy(userId: Long): Single<EconomyResponse> = economyEndpoints.getEconomy(userId)

}
