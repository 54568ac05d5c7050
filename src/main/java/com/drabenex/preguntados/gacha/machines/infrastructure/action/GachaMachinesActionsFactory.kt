/*
 * Builds the two claim actions with their dependencies wired by hand. Each action gets its own
 * GachaMachinesApiService, which gets a new Retrofit client made with the default exception
 * mapper, the shared card mapper and the current user id.
 */
package com.drabenex.preguntados.gacha.machines.infrastructure.action

import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.gacha.machines.core.action.ClaimCards
import com.drabenex.preguntados.gacha.machines.core.action.ClaimVipCard
import com.drabenex.preguntados.gacha.machines.infrastructure.client.GachaMachinesRetrofitClient
import com.drabenex.preguntados.gacha.machines.infrastructure.mapper.GachaCardMapper
import com.drabenex.preguntados.gacha.machines.infrastructure.service.GachaMachinesApiService
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory

object GachaMachinesActionsFactory{

    @JvmStatic
    fun createClaimNormalCard(): ClaimCards{
        return ClaimCards(createApiService())
    }

    @JvmStatic
    fun createClaimVipCard(): ClaimVipCard {
        return ClaimVipCard(createApiService())
    }

    /**
     * The user id is read once, here, so a service keeps whatever id was current when it was
     * built.
     */
    fun createApiService(): GachaMachinesApiService {
        return GachaMachinesApiService(
            CredentialsManager.getInstance().userId,
            createApiClient(),
            GachaCardMapper
        )
    }

    fun createApiClient(): GachaMachinesRetrofitClient {
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(
            AndroidComponentsFactory.provideContext(),
            GachaMachinesRetrofitClient::class.java
        )
    }
}
