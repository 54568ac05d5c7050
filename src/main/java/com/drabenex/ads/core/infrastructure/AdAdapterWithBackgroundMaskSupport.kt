/*
 * Wraps another AdAdapter so that a mask view covers fullscreen targets while the ad is shown. A
 * forwarding observer is registered on the delegate at construction; it closes the mask on
 * completed, canceled, failed-show or closed events and then passes every event on to this
 * adapter's own observers. When the mask triggers a forced close, synthetic CLOSED and COMPLETED
 * events carrying an error code are handed to the delegate's notify. All other calls go straight
 * to the delegate.
 */
package com.drabenex.ads.core.infrastructure

import android.app.Activity
import com.drabenex.ads.core.domain.AdAdapterConfiguration
import com.drabenex.ads.core.domain.space.AdSpaceEvent
import com.drabenex.ads.core.domain.space.AdSpaceEventType
import com.drabenex.ads.core.domain.space.AdSpaceEventType.CANCELED
import com.drabenex.ads.core.domain.space.AdSpaceEventType.CLOSED
import com.drabenex.ads.core.domain.space.AdSpaceEventType.COMPLETED
import com.drabenex.ads.core.domain.space.AdSpaceEventType.FAILED_SHOW
import com.drabenex.ads.core.domain.space.AdStatus
import com.drabenex.ads.core.domain.space.AdTargetConfig
import com.drabenex.ads.core.domain.space.CustomTrackingProperties
import com.drabenex.ads.core.domain.space.FullscreenAdTargetConfig
import com.drabenex.ads.core.utils.AdsLogger
import com.drabenex.ads.core.utils.ObservableSupport
import com.drabenex.ads.core.utils.Observer

/**
 * Decorator class to adapt [AdAdapter] with [MaskContract.View]
 */
internal class AdAdapterWithBackgroundMaskSupport(
    private val delegate: AdAdapter,
    private val maskViewSupplier: (Activity) -> MaskContract.View
) : AdAdapter {

    /**
     * Sent as the value of the "error" property on both events raised by forceCloseMask.
     */
    private companion object ErrorCodes {
        const val MISSING_COMPLETION_AD_CALLBACKS = 1
    }

    /**
     * Set only by showOn for fullscreen targets and replaced on each such call, so it stays null
     * for other targets and the close in the observer then does nothing.
     */
    private var maskView: MaskContract.View? = null
    /**
     * Holds the observers registered on this decorator; the delegate itself only ever gets the
     * single forwarding observer.
     */
    private val observableSupport: ObservableSupport<AdSpaceEvent> = ObservableSupport()

    init {
        // Runs after observableSupport is initialized because initializers execute in declaration
        // order, so events are forwarded from the moment the decorator exists.
        registerForwardingObserver(observableSupport)
    }

    // Closes the mask when the ad finishes and forwards every delegate event to this adapter's observers
    private fun registerForwardingObserver(forwardingSupport: ObservableSupport<AdSpaceEvent>) =
        delegate.addObserver(object : Observer<AdSpaceEvent> {
            override fun notify(event: AdSpaceEvent) {
                // The mask is closed before the event is forwarded, so observers receiving a
                // CLOSED event already see the mask gone.
                if (event.hasAnyTypeOf(
                        COMPLETED,
                        CANCELED,
                        FAILED_SHOW,
                        CLOSED
                    )
                ) {
                    maskView?.close()
                    AdsLogger.debug("Ads-Mask", "Closing mask after event [${event.type}]")
                }
                // Forwarded for every event type, not only the four that close the mask.
                forwardingSupport.notify(event)
            }
        })

    override fun status(): AdStatus = delegate.status()

    override fun addObserver(observer: Observer<AdSpaceEvent>) = observableSupport.addObserver(observer)

    override fun clearObservers() = observableSupport.clearObservers()

    override fun removeObserver(observer: Observer<AdSpaceEvent>) = observableSupport.removeObserver(observer)

    /**
     * Only fullscreen targets get a mask, and it is attached before delegate.showOn so it is in
     * place when the ad starts.
     */
    override fun showOn(target: AdTargetConfig) {
        if (target is FullscreenAdTargetConfig) {
            AdsLogger.debug("Ads-Mask", "Showing mask")
            maskView = maskViewSupplier(target.activity)
            maskView?.attach { forceCloseMask() }
        }
        delegate.showOn(target)
    }

    private fun forceCloseMask() {
        AdsLogger.warn("Ads-Mask", "Force close using mask")
        notifyClosedAndCompleted(MISSING_COMPLETION_AD_CALLBACKS)
    }

    /**
     * CLOSED is sent before COMPLETED, so observers see the close before the completion.
     */
    private fun notifyClosedAndCompleted(reason: Int) {
        delegate.notify(createEventWithError(CLOSED, reason))
        delegate.notify(createEventWithError(COMPLETED, reason))
    }

    /**
     * The event carries the delegate's extra properties for that type plus "error"; for a forced
     * close this gives error = 1.
     */
    private fun createEventWithError(type: AdSpaceEventType, reason: Int): AdSpaceEvent {
        return AdSpaceEvent(
            type,
            adConfig,
            delegate.getEventExtraProperties(type) +
                    CustomTrackingProperties.from("error" to reason)
        )
    }

    override fun dispose() = delegate.dispose()

    /**
     * The adConfig read in createEventWithError resolves through this getter to the delegate's
     * configuration.
     */
    override fun getAdConfig(): AdAdapterConfiguration = delegate.adConfig

    override fun getEventExtraProperties(adSpaceEventType: AdSpaceEventType): CustomTrackingProperties =
        delegate.getEventExtraProperties(adSpaceEventType)

    override fun notify(event: AdSpaceEvent) = delegate.notify(event)

    override fun requestLoad() = delegate.requestLoad()

    override fun setCustomProperties(customTrackingProperties: CustomTrackingProperties) =
        delegate.setCustomProperties(customTrackingProperties)

}
