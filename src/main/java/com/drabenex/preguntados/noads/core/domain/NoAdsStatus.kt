/*
 * Holds when no-ads expires.
 */
package com.drabenex.preguntados.noads.core.domain

import com.drabenex.preguntados.time.Time
import java.util.concurrent.TimeUnit

class NoAdsStatus(val expirationTime: Time) {
    /**
     * Truncates milliseconds to whole seconds, then narrows to Int.
     */
    val expirationTimeInSeconds: Int get() {
       return TimeUnit.MILLISECONDS.toSeconds(expirationTime.timeInMillis).toInt()
    }

}
