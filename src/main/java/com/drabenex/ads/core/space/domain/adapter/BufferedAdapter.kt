/*
 * Decorates an ad adapter factory so create returns either one plain adapter or a BufferedAdapter
 * wrapping several fresh adapters built from the same arguments. Every other factory member is
 * delegated unchanged, and the choice depends on the ad type parsed from the space configuration.
 */
package com.drabenex.ads.core.space.domain.adapter

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration
import com.drabenex.ads.core.config.domain.AdType
import com.drabenex.ads.core.space.domain.AdTargetConfig
import com.drabenex.ads.core.space.domain.CustomSegmentProperties

/**
 * Class names of the network adapters that support buffering.
 */
private val NetworkAdaptersThatSupportBuffering = setOf(
    "com.google.ads.mediation.admob.AdMobAdapter",
    "com.jirbo.adcolony.AdColonyAdapter",
    "com.google.ads.mediation.ironsource.IronSourceRewardedAdapter",
    "com.google.ads.mediation.tapjoy.TapjoyAdapter",
    "com.google.ads.mediation.unity.UnityAdapter",
    "com.applovin.mediation.ApplovinAdapter",
    "com.google.ads.mediation.facebook.FacebookAdapter",
    "com.mintegral.adapter.rewardbetaadapter.AdmobNewRewardVideoAdapter",
    "com.drabenex.admob.dfp.DfpCustomEventRewarded",
    "com.pollfish.mediation.PollfishAdMobAdapter"
)

fun AdAdapterFactory.buffered(bufferSize: Int, skipBufferFor: Set<AdType> = emptySet()): AdAdapterFactory {
    val decorated = this

    return object : AdAdapterFactory by decorated {

        override fun create(
            targetConfig: AdTargetConfig,
            adConfig: AdSpaceConfiguration,
            customSegmentProperties: CustomSegmentProperties
        ): AdAdapter {
            // Checked on each create call, not in buffered, so a size below 1 throws
            // IllegalArgumentException only when an adapter is requested.
            require(bufferSize >= 1) { "Buffer size must >= 1" }
            val adType = AdType.create(adConfig.type)
            // Types in skipBufferFor bypass buffering and get the plain adapter; the default empty
            // set buffers every type.
            return if (skipBufferFor.contains(adType)) {
                decorated.create(targetConfig, adConfig, customSegmentProperties)
            } else {
                // For example, bufferSize 3 calls the decorated factory three times with identical
                // arguments, giving three separate adapters in creation order.
                val buffer = (1..bufferSize).map {
                    decorated.create(targetConfig, adConfig, customSegmentProperties)
                }
                return BufferedAdapter(
                    adConfiguration = adConfig,
                    buffer = buffer,
                    networkAdaptersThatSupportBuffering = NetworkAdaptersThatSupportBuffering
                )
            }
        }
    }
}
