/*
 * Loads the ad manager configuration from the service behind AdManagerV2RetrofitClient and
 * converts it into domain objects, including per-ad-space extras. get takes the current request
 * settings, adds the tag query and awaits the Retrofit callback in a suspended coroutine. Success
 * yields the mapped configuration, while network errors and non-success statuses are rethrown to
 * the caller of get.
 */
package com.drabenex.ads.manager.infrastructure

import com.drabenex.ads.core.capping.domain.CappingRule
import com.drabenex.ads.core.config.domain.AdServer
import com.drabenex.ads.core.config.domain.AdSpaceConfiguration
import com.drabenex.ads.manager.domain.AdManagerConfiguration
import com.drabenex.ads.manager.domain.AdManagerConfigurations
import com.drabenex.ads.manager.infrastructure.protocol.AdManagerConfigurationRepresentation
import com.drabenex.ads.manager.infrastructure.protocol.AdManagerV2RetrofitClient
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The requestConfig lambda is evaluated anew for each get rather than once at construction.
 */
class RemoteAdManagerConfigurationsV2(
    private val adManagerRetrofitClient: AdManagerV2RetrofitClient,
    private val requestConfig: () -> AdManagerRequestConfiguration
) : AdManagerConfigurations {

    override suspend fun get(): AdManagerConfiguration? = requestConfig().let {
        adManagerRetrofitClient.getAds(
            it.gameId,
            it.userId,
            it.isTablet,
            buildTagQuery(it)
        ).enqueueConfigurationRequest()
    }

    /**
     * Appends the aps_dfp server name to the tags, joins them with commas and lowercases them
     * under Locale.US; e.g. {News} yields "news,aps_dfp". A tag already equal to that exact name
     * is not repeated, because the tags are a set.
     */
    private fun buildTagQuery(config: AdManagerRequestConfiguration): String =
        config.tags.plus(AdServer.aps_dfp.name)
            .joinToString(separator = ",")
            .lowercase(Locale.US)

    /**
     * suspendCoroutine turns the enqueue callback into a return value or a thrown exception for
     * the suspended caller.
     */
    private suspend fun Call<AdManagerConfigurationRepresentation>.enqueueConfigurationRequest(): AdManagerConfiguration =
        suspendCoroutine { cont ->
            enqueue(
                object : Callback<AdManagerConfigurationRepresentation> {
                    // Transport errors, such as an unreachable host, are passed through unchanged.
                    override fun onFailure(call: Call<AdManagerConfigurationRepresentation>, t: Throwable) {
                        cont.resumeWithException(t)
                    }

                    override fun onResponse(
                        call: Call<AdManagerConfigurationRepresentation>,
                        response: Response<AdManagerConfigurationRepresentation>
                    ) {
                        if (response.isSuccessful) {
                            cont.resume(response.body()!!.toConfiguration())
                        } else {
                            // Any non-success HTTP status is reduced to this single
                            // RuntimeException without its status code.
                            cont.resumeWithException(RuntimeException("Not successful"))
                        }
                    }
                }
            )
        }

    /**
     * Multiplies ttl by 1000 as a Long, e.g. 60 gives 60000. extras is cast unchecked to
     * Map<String, String>, so values of another type surface only when they are read. Missing
     * capping rules give an empty list.
     */
    private fun AdManagerConfigurationRepresentation.toConfiguration(): AdManagerConfiguration =
        AdManagerConfiguration(
            this.ttl * 1000L,
            this.adSpaceConfigurations.map { config ->
                AdSpaceConfiguration(
                    config.name,
                    config.server,
                    config.id,
                    config.type,
                    config.extras as Map<String, String>
                )
            },
            this.cappingRules?.map { cappingRepresentation ->
                CappingRule(
                    cappingRepresentation.triggers.toSet(),
                    cappingRepresentation.targets.toSet(),
                    cappingRepresentation.amount,
                    cappingRepresentation.resetPeriod
                )
            } ?: emptyList()
        )

    /**
     * Lets the call retry through CallbackWithRetryOnFailure up to retryCount, and reports only
     * the final outcome to callback.
     */
    fun <T> Call<T>.enqueueWithRetry(retryCount: Int, callback: Callback<T>) {
        enqueue(object : CallbackWithRetryOnFailure<T>(this, retryCount) {
            override fun onFinalFailure(call: Call<T>, t: Throwable) {
                callback.onFailure(call, t)
            }

            override fun onFinalResponse(call: Call<T>, response: Response<T>) {
                callback.onResponse(call, response)
            }
        })
    }
}
