/*
 * Always returns a new no-op gacha tracker, whatever context is passed.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.gacha

import android.content.Context

class GachaRewardTrackerFactory {

    companion object {
        @JvmStatic
        fun create(context: Context): GachaRewardTracker {
            return CollectGachaRewardProTracker()
        }
    }
}
