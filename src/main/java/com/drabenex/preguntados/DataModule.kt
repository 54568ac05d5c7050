/*
 * Builds the network layer for the data module: an OkHttp client with a fixed chain of
 * interceptors, and a DataModuleProvider pointed at the application's base URL with a trailing
 * slash. The provider getter returns the cached instance once refreshProvider has stored one.
 * Until then, each read builds a new provider with a new client.
 */
package com.drabenex.preguntados

import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.data.di.DataModuleProvider
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.rest.network.interceptor.AcceptInterceptor
import com.drabenex.preguntados.utils.network.interceptor.UserAgentInterceptor
import com.drabenex.preguntados.url.source.ApplicationUrlFactory
import com.drabenex.preguntados.utils.network.interceptor.CookieInterceptor
import com.drabenex.preguntados.utils.network.interceptor.EterAgentInterceptor
import com.drabenex.preguntados.utils.network.interceptor.GodModeInterceptor
import okhttp3.OkHttpClient

object DataModule {

    @JvmStatic
    val provider: DataModuleProvider
        get() = cachedProvider ?: createDataModuleProvider()

    private var cachedProvider: DataModuleProvider? = null

    fun createOkHttpClient(): OkHttpClient {
        val context = AndroidComponentsFactory.provideContext()
        // Application interceptors run in the order they are added, so the Accept interceptor sees
        // each outgoing request first and the EterAgent interceptor last.
        return OkHttpClient.Builder()
                .addInterceptor(AcceptInterceptor())
                .addInterceptor(CookieInterceptor { CredentialsManager.getInstance() })
                .addInterceptor(GodModeInterceptor())
                .addInterceptor(UserAgentInterceptor(context))
                .addInterceptor(EterAgentInterceptor()).build()

    }

    fun createDataModuleProvider(): DataModuleProvider {
        return DataModuleProvider(
                createOkHttpClient(),
                ApplicationUrlFactory.urlManager.getBaseURL() + "/"
        )
    }

    /**
     * Replaces the cached provider with one built from the current base URL; the provider getter
     * returns this instance until the next refresh.
     */
    fun refreshProvider() {
        cachedProvider = createDataModuleProvider()
    }

}
