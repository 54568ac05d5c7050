/*
 * Creates DynamicAssetsClient instances through PreguntadosRetrofitFactory's default exception
 * mapper and the application context. createClient returns a lambda, and each call of that lambda
 * runs createAssetsClient again.
 */
package com.drabenex.preguntados.assets.dynamic.client

import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory

object DynamicAssetsClientFactory {

    @JvmStatic
    fun createClient(): () -> DynamicAssetsClient = { createAssetsClient() }

    private fun createAssetsClient(): DynamicAssetsClient =
        PreguntadosRetrofitFactory.withDefaultExceptionMapper()
            .createClient(AndroidComponentsFactory.provideApplication(), DynamicAssetsClient::class.java)
}
