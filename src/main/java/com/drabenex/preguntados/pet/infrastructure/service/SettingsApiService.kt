/*
 * Loads pet settings from the API and maps them into domain types. The request is retried on
 * network or server errors. After that, server and reset times become Time values, features become
 * an enum-keyed map, and the three price blocks become domain prices.
 */
package com.drabenex.preguntados.pet.infrastructure.service

import com.drabenex.preguntados.pet.SessionConfiguration
import com.drabenex.preguntados.pet.core.domain.Feature
import com.drabenex.preguntados.pet.core.domain.FoodPrice
import com.drabenex.preguntados.pet.core.domain.Price
import com.drabenex.preguntados.pet.core.domain.Settings
import com.drabenex.preguntados.pet.core.service.SettingsService
import com.drabenex.preguntados.rest.error.ServerException
import com.drabenex.preguntados.rxextensions.retry
import com.drabenex.preguntados.time.Time
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeoutException

internal class SettingsApiService(private val apiClient: ApiClient,
                                  private val sessionConfiguration: SessionConfiguration) : SettingsService {

    private companion object {
        const val MAX_RETRIES = 7L
        const val SECONDS_TO_WAIT_FOR_RETRY = 5L
    }

    /**
     * Wrapping the client in Single.just and flatMap delays the request until subscription. Each
     * retry resubscribes and so sends a fresh request.
     */
    override fun findSettings(): Single<SettingsService.Response> = Single.just(apiClient).flatMap {
        it.findSettings("1",
                sessionConfiguration.userTag,
                sessionConfiguration.playerId)
    }.retryOnFailure().map {
        SettingsService.Response(it.toSettings(),
                it.petPrice.toPrice(),
                it.rescuePrice.toPrice(),
                it.foodPrice.toFoodPrice())
    }

    fun Single<SettingsData>.retryOnFailure(): Single<SettingsData> {
        // Only IOException, TimeoutException and ServerException are given to retry as retryable,
        // with up to 7 retries 5 seconds apart. Any other error fails at once.
        return retry({ isNetworkError(it) || isServerError(it) }, MAX_RETRIES, SECONDS_TO_WAIT_FOR_RETRY)
    }

    fun isNetworkError(e: Throwable): Boolean = e is IOException || e is TimeoutException

    fun isServerError(e: Throwable): Boolean = e is ServerException

    fun SettingsData.toSettings(): Settings = Settings(Time(this.serverTimeInMillis),
            Time(this.resetTimeInMillis),
            this.toFeatureMap())

    // Features whose name does not match a known Feature are skipped.
    fun SettingsData.toFeatureMap(): Map<Feature, List<Int>> {
        val features = mutableMapOf<Feature, List<Int>>()
        // runCatching swallows the IllegalArgumentException from valueOf. If two entries have the
        // same name, the later one overwrites the earlier.
        this.features.map {
            runCatching {
                // The name is uppercased with Locale.US, so "abc" becomes "ABC" whatever the
                // device locale is.
                features.put(Feature.valueOf(it.name.uppercase(Locale.US)), it.foodPositions)
            }
        }
        return features
    }

    fun PriceData.toPrice() = Price(currencyType, amount)

    fun FoodPriceData.toFoodPrice() = FoodPrice(currencyType, amount, foodQuantity)
}
