/*
 * Supplies the ApiClient through InstanceCache, keyed by the interface class. The builder lambda
 * creates the client with PreguntadosRetrofitFactory and its default exception mapper.
 */
package com.drabenex.preguntados.noads.infrastructure.connection

import android.content.Context

import com.drabenex.preguntados.analytics.infrastructure.factory.InstanceCache
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory

object ApiClientProvider {

    fun createApiClient(context: Context): ApiClient {
        // Resolving the application context first keeps the lambda from holding on to an Activity
        // that was passed in as context.
        val applicationContext = context.applicationContext
        return InstanceCache.instance(ApiClient::class.java) { buildApiClient(applicationContext) }
    }

    private fun buildApiClient(context: Context): ApiClient {
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(context, ApiClient::class.java)
    }
}
