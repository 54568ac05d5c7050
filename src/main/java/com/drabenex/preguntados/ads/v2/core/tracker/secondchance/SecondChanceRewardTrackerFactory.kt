/*
 * Builds second-chance trackers; create returns the concrete SecondChanceRewardProTracker type
 * rather than the interface.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.secondchance

import android.content.Context

class SecondChanceRewardTrackerFactory {

    companion object {

        @JvmStatic
        fun create(context: Context): SecondChanceRewardProTracker {
            return SecondChanceRewardProTracker(context)
        }
    }

}
