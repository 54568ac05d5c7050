/*
 * Builds the Retrofit client for ApiClassicGameService with the app's server exception mapper
 * attached. A new factory and client are made on every call, with nothing cached.
 */
package com.drabenex.preguntados.classic.single.infrastructure

import com.drabenex.preguntados.datasource.errorhandler.PreguntadosServerExceptionMapper
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory

object ApiServiceFactory {

    @JvmStatic
    fun createClassicGame(): ApiClassicGameService {
        val retrofitFactory = PreguntadosRetrofitFactory.withExceptionMapper(PreguntadosServerExceptionMapper.create())
        return retrofitFactory.createClient(
            AndroidComponentsFactory.provideContext(),
            ApiClassicGameService::class.java
        )
    }
}
