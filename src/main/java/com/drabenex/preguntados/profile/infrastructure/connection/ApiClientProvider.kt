/*
 * Supplies the ApiClient for picture uploads through InstanceCache, built by
 * PreguntadosRetrofitFactory against the REST URL that ProfileConnectionProperties returns.
 */
package com.drabenex.preguntados.profile.infrastructure.connection

import android.content.Context

import com.drabenex.preguntados.analytics.infrastructure.factory.InstanceCache
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory

object ApiClientProvider {

    fun createApiClient(context: Context): ApiClient {
        // Only the application context is captured by the builder lambda, never the caller's own
        // context.
        val applicationContext = context.applicationContext
        return InstanceCache.instance(ApiClient::class.java) {
            val restUrl = ProfileConnectionProperties.getRestUrl(applicationContext)
            PreguntadosRetrofitFactory
                .withDefaultExceptionMapper()
                .createClient(applicationContext, ApiClient::class.java, restUrl)
        }
    }
}
