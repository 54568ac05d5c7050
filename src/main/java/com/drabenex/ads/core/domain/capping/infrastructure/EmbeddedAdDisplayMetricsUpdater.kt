/*
 * Records an ad display for capping as soon as an embedded ad space reports a SHOW event, passing
 * the ad type to NotifyAdShown.
 */
package com.drabenex.ads.core.domain.capping.infrastructure

import com.drabenex.ads.core.domain.capping.action.NotifyAdShown
import com.drabenex.ads.core.domain.space.AdSpaceEvent
import com.drabenex.ads.core.domain.space.AdSpaceEventType

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class EmbeddedAdDisplayMetricsUpdater(
    private val notifyAdShown: NotifyAdShown
): AdDisplayMetricsUpdater {

    override fun notify(event: AdSpaceEvent) {
        if( event.has( AdSpaceEventType.SHOW ) ) {
            // launch returns immediately, so notify does not wait for the metric update to finish.
            GlobalScope.launch { notifyAdShown(event.adConfig.type) }
        }
    }
}
