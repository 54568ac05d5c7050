/*
 * Loads the app config, takes its buyer-statistics properties and reports them to analytics. Each
 * property becomes a prefixed custom attribute. A change of sub-segment is sent as an event,
 * comparing against values kept in SharedPreferences. A last purchase date is turned into a count
 * of days. Failures at every stage are logged and not propagated.
 */
package com.drabenex.preguntados.ui.dashboard

import android.content.SharedPreferences
import com.drabenex.preguntados.analytics.core.domain.TrackCustomAttribute
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TrackBuyerStatisticsAction(
    private val logger: ExceptionLogger,
    private val configRepository: DiskAppConfigRepository,
    private val trackAttribute: TrackCustomAttribute,
    private val sharedPreferences: SharedPreferences,
    private val trackEvent: TrackEvent
) {

    /**
     * Returns the subscription so the caller can dispose it; a failure to build the config reaches
     * the error callback and is logged.
     */
    operator fun invoke(): Disposable {
        return configRepository.build()
            .flatMap { appConfig ->
                try {
                    Single.just(appConfig.getPropertiesByContext(BUYER_STATISTICS_CONTEXT))
                } catch (exception: Exception) {
                    logger.log(exception)
                    // A failed lookup becomes an empty map, so the three trackers still run and
                    // report nothing.
                    Single.just(mapOf())
                }
            }
            .subscribe({ properties ->
                try {
                    trackAttributes(properties)
                    // These share one try, so an exception here skips the days-since-purchase
                    // step.
                    trackSegmentChanges(properties)
                    trackDaysSinceLastPurchase(properties)
                } catch (exception: Exception) {
                    logger.log(exception)
                }
            }, { exception -> logger.log(exception) })
    }

    private fun trackAttributes(properties: Map<String, String>) {
        properties.forEach { (key, value) ->
            try {
                // Example: key prices with value high is sent as buyer_prices=high; a failing
                // attribute does not stop the rest.
                trackAttribute.invoke("$BUYER_STATISTICS_ATTRIBUTE_NAME_PREFIX$key", value)
            } catch (exception: Exception) {
                logger.log(exception)
            }
        }
    }

    private fun trackDaysSinceLastPurchase(properties: Map<String, String>) {
        properties["last_purchase_date"]?.apply {
            try {
                val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // A malformed date makes parse throw, and the catch below logs it.
                val lastPurchaseDate = formatter.parse(this) ?: return
                // Integer division truncates, and the parsed date is local midnight: a purchase
                // dated today gives 0, and one dated two days ago gives 2.
                val daysSinceLastPurchase = (Date().time - lastPurchaseDate.time) / (1000 * 60 * 60 * 24)
                trackAttribute.invoke("days_since_last_purchase", daysSinceLastPurchase.toInt().toString())
            } catch (exception: Exception) {
                logger.log(exception)
            }
        }
    }

    /**
     * Sends an event only when the sub-segment differs from the saved one; prices alone never
     * trigger an event.
     */
    private fun trackSegmentChanges(properties: Map<String, String>) {
        val currentSubSegment = properties[SUB_SEGMENT_KEY]
        val currentPricesSegment = properties[PRICES_KEY]
        if (currentSubSegment != null || currentPricesSegment != null) {
            val savedSubSegment = sharedPreferences.getString(SUB_SEGMENT_KEY, null)
            val savedPricesSegment = sharedPreferences.getString(PRICES_KEY, null)

            // Example: with nothing saved and a current sub-segment A, the event reports
            // previous_status NON_BUYER and new_status A, and missing prices default to low.
            if (currentSubSegment != null && savedSubSegment != currentSubSegment) {
                trackEvent.invoke(
                    "buyer_change_segment", mapOf(
                        "purchase_sku" to (properties["last_purchase_sku"] ?: ""),
                        "previous_status" to (savedSubSegment ?: "NON_BUYER"),
                        "new_status" to (currentSubSegment),
                        "previous_prices" to (savedPricesSegment ?: "low"),
                        "new_prices" to (currentPricesSegment ?: "low")
                    )
                )

                // Only the sub-segment is written here; prices are stored in their own step below.
                sharedPreferences.edit()
                    .putString(SUB_SEGMENT_KEY, currentSubSegment)
                    .apply()
            }

            // A prices change with the same sub-segment is stored without an event, so a later
            // event reports the new prices as previous_prices.
            if (currentPricesSegment != null && savedPricesSegment != currentPricesSegment) {
                sharedPreferences.edit()
                    .putString(PRICES_KEY, currentPricesSegment)
                    .apply()
            }
        }
    }

    /**
     * Each name serves both as a config property key and as a SharedPreferences key.
     */
    private val SUB_SEGMENT_KEY = "sub_segment"
    private val PRICES_KEY = "prices"

    private companion object {
        private const val BUYER_STATISTICS_CONTEXT = "buyer_statistics"
        private const val BUYER_STATISTICS_ATTRIBUTE_NAME_PREFIX = "buyer_"
    }
}
