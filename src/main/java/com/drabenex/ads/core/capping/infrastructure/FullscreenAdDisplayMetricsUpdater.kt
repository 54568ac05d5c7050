/*
 * Counts a fullscreen ad only once its space reports COMPLETED, not on show. The ad type is passed
 * to NotifyAdShown in a GlobalScope coroutine that is not bound to any lifecycle.
 */
package com.drabenex.ads.core.capping.infrastructure

import com.drabenex.ads.core.capping.action.NotifyAdShown
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FullscreenAdDisplayMetricsUpdater(
    private val notifyAdShown: NotifyAdShown
) : AdDisplayMetricsUpdater {
    override fun notify(event: AdSpaceEvent) {
        if (event.has(AdSpaceEventType.COMPLETED)) {
            GlobalScope.launch {
                notifyAdShown(event.adConfig.type)
            }
        }
    }
}
