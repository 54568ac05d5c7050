/*
 * Builds and caches Retrofit instances, so callers with the same base URL, timeout and
 * error-mapper class share one. On a cache miss, get builds Retrofit with a shared Gson converter,
 * an Rx call adapter wrapping the mapper, and an OkHttp client that is cached separately per
 * timeout. Each client copies the Rest interceptors only when it is created, so those interceptors
 * must be added before the first get.
 */
package com.drabenex.preguntados.rest.retrofit

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.drabenex.preguntados.rest.Rest
import com.drabenex.preguntados.data.model.exception.ServerExceptionMapper
import com.drabenex.preguntados.rest.data.retrofit.RxErrorHandlingCallAdapterFactory
import com.drabenex.preguntados.rest.network.interceptor.AcceptInterceptor
import com.drabenex.preguntados.utils.network.interceptor.ConnectivityInterceptor
import com.drabenex.preguntados.utils.network.interceptor.UserAgentInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitRepository {

    private const val API_DATE_FORMAT = "MM/dd/yyyy HH:mm:ss z"
    /**
     * Cache key for a null timeout; such clients keep OkHttp's own default timeouts, because
     * createOkHttpClient skips setting them.
     */
    private const val DEFAULT_TIMEOUT = -1L

    private val retrofitInstances = linkedMapOf<String, Retrofit>()

    private val gsonConverterFactory: GsonConverterFactory by lazy {
        GsonConverterFactory.create(createGson())
    }

    /**
     * Keyed by timeout only, so Retrofit instances that differ in URL or mapper reuse one client;
     * it is only touched from get, inside the retrofitInstances lock.
     */
    private val okhttpInstances = linkedMapOf<Long, OkHttpClient>()

    private fun getConnectivityManager(context: Context) =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private fun createGson(): Gson =
        GsonBuilder()
            .setDateFormat(API_DATE_FORMAT)
            .create()

    private fun createOkHttpClient(context: Context, timeout: Long?): OkHttpClient {
        val builder = OkHttpClient
            .Builder()

            .addInterceptor(AcceptInterceptor())
            .addInterceptor(UserAgentInterceptor(context))
            .addInterceptor(ConnectivityInterceptor(getConnectivityManager(context)))

        // An empty Rest list still produces a client; the logged stack trace shows which call path
        // built it.
        if (Rest.interceptors.isEmpty()) {
            val causes = Thread.currentThread().stackTrace.joinToString("\n")
            Log.e(RetrofitRepository::class.java.simpleName, "Creating OkHttpClient with empty interceptors\n$causes")
        }

        Rest.interceptors.forEach { builder.addInterceptor(it) }

        timeout?.let {
            builder.connectTimeout(it, TimeUnit.SECONDS)
            builder.readTimeout(it, TimeUnit.SECONDS)
        }

        return builder.build()
    }

    /**
     * For example, base "api", timeout 30 and mapper class a.B give "api|30|a.B", and a null
     * timeout appears as "null". Only the mapper's class name counts, so a second instance of that
     * class gets the adapter built with the first one.
     */
    private fun buildInstanceKey(baseUrl: String, timeout: Long?, exceptionName: String) = "$baseUrl|$timeout|$exceptionName"

    private fun unwrapTimeout(timeout: Long?): Long = timeout ?: DEFAULT_TIMEOUT

    private fun getOkHttpClient(context: Context, timeout: Long?): OkHttpClient {
        val key = unwrapTimeout(timeout)
        return okhttpInstances.getOrPut(key) {
            // Passing the application context keeps the cached client from holding on to the
            // caller's context.
            val applicationContext = context.applicationContext
            createOkHttpClient(applicationContext, timeout)
        }
    }

    fun get(context: Context, baseUrl: String, exceptionMapper: ServerExceptionMapper, timeout: Long?): Retrofit =
        with(exceptionMapper.javaClass.name) {
            val key = buildInstanceKey(baseUrl, timeout, this)
            synchronized(retrofitInstances) {
                retrofitInstances.getOrPut(key) {
                    Retrofit.Builder()
                        .baseUrl("$baseUrl/")
                        .addConverterFactory(gsonConverterFactory)
                        .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create(exceptionMapper))
                        .client(getOkHttpClient(context, timeout))
                        .build()
                }
            }
        }
}
