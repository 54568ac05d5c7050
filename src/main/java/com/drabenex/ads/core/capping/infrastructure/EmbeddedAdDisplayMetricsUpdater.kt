/*
 * Counts an embedded ad as displayed when its space reports SHOW. NotifyAdShown runs for the ad
 * type in a GlobalScope coroutine, so notify returns without waiting; other event types are
 * ignored.
 */
package com.drabenex.ads.core.capping.infrastructure

import com.drabenex.ads.core.capping.action.NotifyAdShown
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EmbeddedAdDisplayMetricsUpdater(
    private val notifyAdShown: NotifyAdShown
) : AdDisplayMetricsUpdater {
    override fun notify(event: AdSpaceEvent) {
        if (event.has(AdSpaceEventType.SHOW)) {
            GlobalScope.launch {
                notifyAdShown(event.adConfig.type)
            }
        }
    }
}
