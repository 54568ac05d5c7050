/*
 * Builds the missions v1 presenter from a MissionRetrofitClient made by
 * PreguntadosRetrofitFactory.withDefaultExceptionMapper, the provided credential manager's user id
 * and the Android main-thread scheduler for delivering results.
 */
package com.drabenex.preguntados.singlemode.missions.v1.infrastructure.factory

import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.factory.CredentialManagerFactory
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.singlemode.missions.v1.infrastructure.services.client.MissionRetrofitClient
import com.drabenex.preguntados.singlemode.missions.v1.presentation.MissionPresenter
import com.drabenex.preguntados.singlemode.missions.v1.presentation.MissionView
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Makes single mode's mission presenter (missions v1) over the game server's mission client and
 * the signed-in player.
 */
object MissionPresenterFactory {

    fun create(view: MissionView): MissionPresenter {
        val client = PreguntadosRetrofitFactory.withDefaultExceptionMapper()
            .createClient(AndroidComponentsFactory.provideContext(), MissionRetrofitClient::class.java)
        val credentials = CredentialManagerFactory.provide()
        // The user id goes in as a lambda, so each request reads credentials.userId when it is
        // sent, not once when the presenter is made.
        return MissionPresenter(view, client, { credentials.userId }, AndroidSchedulers.mainThread())
    }
}
