/*
 * Gson-mapped body of the no-ads response, converted into the domain NoAdsConfiguration.
 */
package com.drabenex.preguntados.noads.infrastructure.dto

import com.drabenex.preguntados.noads.core.domain.NoAdsConfiguration
import com.drabenex.preguntados.noads.core.domain.NoAdsStatus
import com.drabenex.preguntados.time.Time
import com.google.gson.annotations.SerializedName

import java.util.concurrent.TimeUnit

class NoAdsConfigurationDTO(
        @SerializedName("expiration_date_in_seconds")
        val expirationDateInEpochSeconds: Long,

        @SerializedName("allowed_ad_spaces")
        val allowedAdSpaces: List<String>?
) {

    /**
     * Converts epoch seconds to milliseconds for Time, so 1,700,000,000 s becomes
     * 1,700,000,000,000 ms. A missing allowed_ad_spaces list becomes an empty list, so the domain
     * object never holds null.
     */
    fun toNoAdsConfiguration(): NoAdsConfiguration {
        return NoAdsConfiguration(
                NoAdsStatus(
                        Time(TimeUnit.SECONDS.toMillis(expirationDateInEpochSeconds))
                ),
                allowedAdSpaces ?: emptyList()
        )
    }
}
