/*
 * Fetches the raw EconomyResponse for a given user id.
 */
package com.drabenex.preguntados.economy.infrastructure.service

import ht.Single

interface EconomyClient {

    fun getEconomy(userId: Long): Single<EconomyResponse>

}
