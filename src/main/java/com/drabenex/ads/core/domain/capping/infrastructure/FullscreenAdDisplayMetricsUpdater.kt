/*
 * Records an ad display for capping only when a fullscreen ad reports COMPLETED, so a fullscreen
 * ad that is shown but never completed is not counted.
 */
package com.drabenex.ads.core.domain.capping.infrastructure

import com.drabenex.ads.core.domain.capping.action.NotifyAdShown
import com.drabenex.ads.core.domain.space.AdSpaceEvent
import com.drabenex.ads.core.domain.space.AdSpaceEventType

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class FullscreenAdDisplayMetricsUpdater(
    private val notifyAdShown: NotifyAdShown
): AdDisplayMetricsUpdater {

    override fun notify(event: AdSpaceEvent) {
        if( event.has( AdSpaceEventType.COMPLETED) ) {
            // The update runs in a coroutine launched in GlobalScope, and notify returns without
            // waiting for it.
            GlobalScope.launch { notifyAdShown(event.adConfig.type) }
        }
    }

}
