package com.drabenex.preguntados.noads.infrastructure.dto

import com.drabenex.preguntados.noads.core.domain.NoAdsStatus
import com.drabenex.preguntados.time.Time
import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

/**
 * The status answer of the no-ads endpoint; the server sends epoch seconds.
 */
class NoAdsStatusDTO(
        @SerializedName("expiration_date_in_seconds")
        val expirationDateInEpochSeconds: Long
) {

    fun toNoAdsStatus(): NoAdsStatus =
            NoAdsStatus(Time(TimeUnit.SECONDS.toMillis(expirationDateInEpochSeconds)))
}
