/*
 * Assembles the AddSingleLife action: a Retrofit client for the single-life POST goes into
 * RetrofitSingleLifeService along with a user id supplier, and that service goes into
 * DefaultAddSingleLife.
 */
package com.drabenex.preguntados.economy.infrastructure.factory

import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.economy.core.domain.action.AddSingleLife
import com.drabenex.preguntados.economy.core.domain.action.DefaultAddSingleLife
import com.drabenex.preguntados.economy.infrastructure.service.AddSingleLifeClient
import com.drabenex.preguntados.economy.infrastructure.service.RetrofitSingleLifeService
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory

object EconomyActionFactory {

    /**
     * Reads the id from the CredentialsManager singleton on each call.
     */
    fun currentUserId() = CredentialsManager.getInstance().userId

    /**
     * Passes ::currentUserId as a function, not a value, so building the action reads no id.
     */
    @JvmStatic
    fun createAddSingleLife(): AddSingleLife = DefaultAddSingleLife(service = RetrofitSingleLifeService(createAddSingleLifeClient(), ::currentUserId))

    private fun createAddSingleLifeClient(): AddSingleLifeClient = PreguntadosRetrofitFactory.withDefaultExceptionMapper()
        .createClient(AndroidComponentsFactory.provideContext(), AddSingleLifeClient::class.java) as AddSingleLifeClient

}
