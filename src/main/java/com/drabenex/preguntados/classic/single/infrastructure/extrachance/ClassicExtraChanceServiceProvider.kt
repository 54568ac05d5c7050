/*
 * Creates the Retrofit-backed extra chance service for one classic game and category. Every
 * provide call builds a new RetrofitExtraChanceService. That service gets the game id, category
 * and user id provider given at construction. It also gets a new ExtraChanceClient made by the
 * app's Retrofit factory with its default exception mapper and the context from
 * AndroidComponentsFactory.
 */
package com.drabenex.preguntados.classic.single.infrastructure.extrachance

import com.drabenex.extrachance.core.domain.user.ExtraChanceUserIdProvider
import com.drabenex.extrachance.core.service.ExtraChanceService
import com.drabenex.extrachance.core.service.ExtraChanceServiceProvider
import com.drabenex.extrachance.infrastructure.service.ExtraChanceClient
import com.drabenex.extrachance.infrastructure.service.RetrofitExtraChanceService
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory

class ClassicExtraChanceServiceProvider(
    private val gameId: Long,
    private val category: String,
    private val userIdProvider: ExtraChanceUserIdProvider
) :
    ExtraChanceServiceProvider {

    override fun provide(): ExtraChanceService {
        return RetrofitExtraChanceService(
            gameId,
            category,
            createClient(),
            userIdProvider
        )
    }

    /**
     * The client is not cached, so each provide call creates its own Retrofit client.
     */
    private fun createClient(): ExtraChanceClient =
        PreguntadosRetrofitFactory.withDefaultExceptionMapper()
            .createClient(AndroidComponentsFactory.provideContext(), ExtraChanceClient::class.java)

}
