/*
 * Wraps an AdAdapter so that a mask is attached before a fullscreen ad is shown and detached when
 * the wrapped adapter reports that the ad has ended. Observers are managed by the wrapper, and
 * every other call goes straight to the delegate. Events from the delegate pass through a
 * forwarding observer that cleans up the mask and then re-emits them to the wrapper's observers.
 * If the mask reports that it was dismissed, the wrapper sends synthetic CLOSED and COMPLETED
 * events into the delegate.
 */
package com.drabenex.ads.core.space.infrastructure.adapter.mask

import android.app.Activity

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.AdStatus
import com.drabenex.ads.core.space.domain.AdTargetConfig
import com.drabenex.ads.core.space.domain.CustomTrackingProperties
import com.drabenex.ads.core.space.domain.FullscreenAdTargetConfig
import com.drabenex.ads.core.space.domain.adapter.AdAdapter
import com.drabenex.ads.core.utils.AdsLogger
import com.drabenex.ads.core.utils.ObservableSupport
import com.drabenex.ads.core.utils.Observer

/**
 * Wraps an ad adapter and attaches a background mask while a fullscreen ad is shown. The mask is detached once the
 * ad completes, is canceled, fails to show or is closed; if the mask is dismissed first, the ad is force closed.
 */
class AdAdapterWithBackgroundMaskSupport(
    private val delegate: AdAdapter,
    private val maskViewSupplier: (Activity) -> Mask
) : AdAdapter {

    /**
     * Observers added to the wrapper are held here and not on the delegate, so they receive an
     * event only after mask cleanup has run.
     */
    private val observableSupport = ObservableSupport<AdSpaceEvent>()
    /**
     * Non-null only while a mask is attached; showOn checks it so a second mask is never stacked
     * on the first.
     */
    private var maskView: Mask? = null

    init {
        // Runs after the property initializers above, so observableSupport already exists when
        // forwarding starts.
        registerForwardingObserver(observableSupport)
    }

    /**
     * The event carries the delegate's extra properties for that type, plus an "error" entry
     * holding the code.
     */
    private fun createErrorEvent(type: AdSpaceEventType, errorCode: Int): AdSpaceEvent =
        AdSpaceEvent(
            type = type,
            adConfig = getAdConfig(),
            extraTrackingProperties = delegate.getEventExtraProperties(type) + CustomTrackingProperties.from("error" to errorCode)
        )

    /**
     * Both events are handed to the delegate's notify, CLOSED first, rather than emitted to the
     * wrapper's observers directly.
     */
    private fun notifyClosedAndCompleted(errorCode: Int) {
        delegate.notify(createErrorEvent(AdSpaceEventType.CLOSED, errorCode))
        delegate.notify(createErrorEvent(AdSpaceEventType.COMPLETED, errorCode))
    }

    private fun forceClose() {
        AdsLogger.warn("Ads-Mask", "Force close using mask")
        notifyClosedAndCompleted(MISSING_COMPLETION_AD_CALLBACKS)
    }

    private fun registerForwardingObserver(observableSupport: ObservableSupport<AdSpaceEvent>) {
        delegate.addObserver(object : Observer<AdSpaceEvent> {
            override fun notify(event: AdSpaceEvent) {
                // Any of these four types ends the ad and removes the mask; all other events only
                // pass through.
                if (event.hasAnyTypeOf(
                        AdSpaceEventType.COMPLETED,
                        AdSpaceEventType.CANCELED,
                        AdSpaceEventType.FAILED_SHOW,
                        AdSpaceEventType.CLOSED
                    )
                ) {
                    this@AdAdapterWithBackgroundMaskSupport.maskView?.detach()
                    // Clearing the reference lets the next fullscreen showOn attach a fresh mask.
                    this@AdAdapterWithBackgroundMaskSupport.maskView = null
                    AdsLogger.debug("Ads-Mask", "Closing mask after event [${event.type}]")
                }

                // Forwarding runs after cleanup, so subscribers see a terminal event only once the
                // mask is gone.
                observableSupport.notify(event)
            }
        })
    }

    override fun addObserver(observer: Observer<AdSpaceEvent>) = observableSupport.addObserver(observer)

    override fun clearObservers() = observableSupport.clearObservers()

    override fun dispose() = delegate.dispose()

    override fun getAdConfig(): AdAdapterConfiguration = delegate.adConfig

    override fun getEventExtraProperties(adSpaceEventType: AdSpaceEventType): CustomTrackingProperties =
        delegate.getEventExtraProperties(adSpaceEventType)

    override fun notify(event: AdSpaceEvent) = delegate.notify(event)

    override fun removeObserver(observer: Observer<AdSpaceEvent>) = observableSupport.removeObserver(observer)

    override fun requestLoad(targetConfig: AdTargetConfig) = delegate.requestLoad(targetConfig)

    override fun requestStatus(): AdStatus = delegate.requestStatus()

    override fun setCustomProperties(customTrackingProperties: CustomTrackingProperties) {
        delegate.setCustomProperties(customTrackingProperties)
    }

    override fun showOn(targetConfig: AdTargetConfig) {
        // Only fullscreen targets get a mask, because only they provide the activity the supplier
        // needs.
        if (targetConfig is FullscreenAdTargetConfig && this.maskView == null) {
            AdsLogger.debug("Ads-Mask", "Showing mask")
            val mask = maskViewSupplier(targetConfig.activity)
            this.maskView = mask
            // The callback forces CLOSED and COMPLETED with error code 1 when the mask is
            // dismissed before the ad ends.
            mask.attach { forceClose() }
        }
        // The delegate is asked to show in every case, after any mask is attached.
        delegate.showOn(targetConfig)
    }

    @Deprecated("Error codes holder")
    private companion object ErrorCodes {
        const val MISSING_COMPLETION_AD_CALLBACKS = 1
    }
}
