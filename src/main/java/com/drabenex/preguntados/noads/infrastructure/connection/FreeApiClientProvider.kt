/*
 * Works like ApiClientProvider, but for FreeApiClient. The interface class is the InstanceCache
 * key, and the builder lambda captures only the application context. It creates the client through
 * PreguntadosRetrofitFactory with the default exception mapper.
 */
package com.drabenex.preguntados.noads.infrastructure.connection

import android.content.Context

import com.drabenex.preguntados.analytics.infrastructure.factory.InstanceCache
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory

object FreeApiClientProvider {

    fun createFreeApiClient(context: Context): FreeApiClient {
        val applicationContext = context.applicationContext
        return InstanceCache.instance(FreeApiClient::class.java) { buildFreeApiClient(applicationContext) }
    }

    private fun buildFreeApiClient(context: Context): FreeApiClient {
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(context, FreeApiClient::class.java)
    }
}
