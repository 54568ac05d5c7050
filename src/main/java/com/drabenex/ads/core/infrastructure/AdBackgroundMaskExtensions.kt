package com.drabenex.ads.core.infrastructure

import com.drabenex.ads.core.domain.AdSpaceConfiguration
import com.drabenex.ads.core.domain.space.AdTargetConfig
import com.drabenex.ads.core.domain.space.CustomSegmentProperties

/**
 * Wraps [AdAdapter] produced by [AdAdapterFactory] with background mask functionality.
 *
 * @param minShowTimeInMillis Time in millis to show the mask as minimum even on the case that the Ad provider returns in less time.
 */
fun AdAdapterFactory.adsWithBackgroundMask(
    minShowTimeInMillis: Long = 2000L,
    isSmartCloseButtonEnabled: () -> Boolean = { false }
): AdAdapterFactory =
    object : AdAdapterFactory by this {
        // Only create is overridden; all other members go to the wrapped factory.
        // this@adsWithBackgroundMask calls the original create, not this one, so there is no
        // recursion. Each fullscreen show builds a new MaskView with this factory's settings.
        override fun create(
            targetConfig: AdTargetConfig,
            adConfig: AdSpaceConfiguration,
            customSegmentProperties: CustomSegmentProperties
        ): AdAdapter =
            AdAdapterWithBackgroundMaskSupport(
                this@adsWithBackgroundMask.create(
                    targetConfig,
                    adConfig,
                    customSegmentProperties
                )
            ) { activity ->
                MaskView(
                    DefaultDelayedTaskHandler(),
                    activity,
                    isSmartCloseButtonEnabled,
                    minShowTimeInMillis
                )
            }
    }
