/*
 * Builds reward trackers; both factory methods return a new AdRewardProTracker.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.reward

import android.content.Context

class AdRewardTrackerFactory {

    companion object {

        @JvmStatic
        fun create(): AdRewardTracker {
                return AdRewardProTracker()
        }

        /**
         * The context argument is never read, so the result is the same as from create().
         */
        @JvmStatic
        fun createWithStatus(context: Context): AdRewardTracker {
            return AdRewardProTracker()
        }
    }
}
