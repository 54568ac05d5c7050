/*
 * Forwards ad close events to NotifyAdShown, passing only the event's type string. The other five
 * callbacks have empty bodies, so a close is the only event that reaches NotifyAdShown.
 */
package com.drabenex.ads.core.domain.capping.infrastructure

import com.drabenex.ads.core.domain.capping.action.NotifyAdShown
import com.drabenex.ads.core.event.AdClickEvent
import com.drabenex.ads.core.event.AdCloseEvent
import com.drabenex.ads.core.event.AdFailEvent
import com.drabenex.ads.core.event.AdImpressionEvent
import com.drabenex.ads.core.event.AdLoadEvent
import com.drabenex.ads.core.event.AdRequestEvent
import com.drabenex.ads.core.event.listener.AdEventListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DisplayMetricsUpdaterAdEventListener(private val notifyAdShown: NotifyAdShown): AdEventListener {

    override fun onClose(event: AdCloseEvent) {
        // Launched on GlobalScope, so the callback returns at once and the work is tied to no
        // lifecycle and no cancellation.
        GlobalScope.launch {
            notifyAdShown.invoke(event.type)
        }
    }

    /**
     * Clicks, failures, impressions, loads and requests are deliberately left without effect.
     */
    override fun onClick(event: AdClickEvent) {
    }

    override fun onFail(event: AdFailEvent) {
    }

    override fun onImpression(event: AdImpressionEvent) {
    }

    override fun onLoad(event: AdLoadEvent) {
    }

    override fun onRequest(event: AdRequestEvent) {
    }
}
