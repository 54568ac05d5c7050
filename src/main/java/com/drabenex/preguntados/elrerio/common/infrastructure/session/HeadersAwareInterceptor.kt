/*
 * OkHttp interceptor that rebuilds each outgoing request with headers from HeadersProvider before
 * passing it down the chain.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.session

import com.drabenex.preguntados.elrerio.connection.infrastructure.service.HeadersProvider
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeadersAwareInterceptor(
    private val headersProvider: HeadersProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().withHeaders()
        )

    private fun Request.withHeaders(): Request =
        this.newBuilder()
            .headers(headersProvider.provide().toHeaders())
            .build()
}
