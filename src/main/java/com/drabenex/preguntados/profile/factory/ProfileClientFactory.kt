/*
 * Builds a Retrofit ProfileClient through PreguntadosRetrofitFactory with its default exception
 * mapper and the context from AndroidComponentsFactory; @JvmStatic lets Java call createClient
 * directly.
 */
package com.drabenex.preguntados.profile.factory

import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.profile.infrastructure.ProfileClient
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory

object ProfileClientFactory {

    @JvmStatic
    fun createClient(): ProfileClient = PreguntadosRetrofitFactory
            .withDefaultExceptionMapper()
            .createClient(AndroidComponentsFactory.provideContext(), ProfileClient::class.java)
}
