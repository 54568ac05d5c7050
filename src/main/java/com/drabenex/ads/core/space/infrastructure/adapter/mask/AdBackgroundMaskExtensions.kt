/*
 * Decorates a factory so that each adapter it creates is wrapped in
 * AdAdapterWithBackgroundMaskSupport, with MaskActivityFacade as the mask. The debug flag is read
 * from and written to the wrapped factory, so both factories always report the same value.
 */
package com.drabenex.ads.core.space.infrastructure.adapter.mask

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration
import com.drabenex.ads.core.space.domain.AdTargetConfig
import com.drabenex.ads.core.space.domain.CustomSegmentProperties
import com.drabenex.ads.core.space.domain.adapter.AdAdapter
import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory
import com.drabenex.ads.core.space.infrastructure.adapter.mask.activity.MaskActivityFacade
import com.drabenex.ads.core.space.infrastructure.adapter.mask.activity.events.DismissMaskEventKt.getDismissMaskEvent
import com.drabenex.ads.core.space.infrastructure.adapter.mask.activity.events.DisplayMaskSubjectKt.getDisplayMaskSubject

/**
 * Decorates this AdAdapterFactory so that every created adapter shows a MaskActivityFacade mask behind
 * fullscreen ads.
 */
fun AdAdapterFactory.adsWithBackgroundMask(minShowTimeInMillis: Long = 2000): AdAdapterFactory {
    // Apart from minShowTimeInMillis, which defaults to 2000, the returned factory keeps no state
    // of its own.
    return object : AdAdapterFactory {
        override fun create(
            targetConfig: AdTargetConfig,
            adConfig: AdSpaceConfiguration,
            customSegmentProperties: CustomSegmentProperties
        ): AdAdapter =
            AdAdapterWithBackgroundMaskSupport(
                this@adsWithBackgroundMask.create(targetConfig, adConfig, customSegmentProperties),
                { activity ->
                    MaskActivityFacade(
                        activity,
                        minShowTimeInMillis,
                        getDismissMaskEvent(),
                        getDisplayMaskSubject()
                    )
                }
            )

        override fun isDebug(): Boolean = this@adsWithBackgroundMask.isDebug

        override fun setDebug(debug: Boolean) {
            this@adsWithBackgroundMask.isDebug = debug
        }

    }
}
