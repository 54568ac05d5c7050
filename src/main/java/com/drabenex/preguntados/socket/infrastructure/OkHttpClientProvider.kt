/*
 * Holds one default OkHttp client, created on first access.
 */
package com.drabenex.preguntados.socket.infrastructure

import okhttp3.OkHttpClient

object OkHttpClientProvider {

    val client: OkHttpClient by lazy { OkHttpClient() }
}
