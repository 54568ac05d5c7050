/*
 * Decorates a factory so that each created adapter is returned as is when its ad type is listed in
 * skipBufferFor, and otherwise is replaced by a BufferedAdapter built over bufferSize separately
 * created adapters for the same target and configuration. The fixed set of mediation adapter class
 * names is passed to each BufferedAdapter. Other factory members delegate to the receiver through
 * "by this".
 */
@file:JvmName("BufferedAdapterKt")

package com.drabenex.ads.core.infrastructure

import com.drabenex.ads.core.domain.AdSpaceConfiguration
import com.drabenex.ads.core.domain.AdType
import com.drabenex.ads.core.domain.space.AdTargetConfig
import com.drabenex.ads.core.domain.space.CustomSegmentProperties

/**
 * Fully qualified mediation adapter class names; they are passed unchanged to every
 * BufferedAdapter built here.
 */
private val NetworkAdaptersThatSupportBuffering = setOf(
    "com.google.ads.mediation.admob.AdMobAdapter",
    "com.jirbo.adcolony.AdColonyAdapter",
    "com.google.ads.mediation.ironsource.IronSourceRewardedAdapter",
    "com.google.ads.mediation.tapjoy.TapjoyAdapter",
    "com.google.ads.mediation.unity.UnityAdapter",
    "com.vungle.mediation.VungleAdapter",
    "com.applovin.mediation.ApplovinAdapter",
    "com.google.ads.mediation.facebook.FacebookAdapter"
)

/**
 * Wraps [AdAdapter] produced by [AdAdapterFactory] with buffering functionality based in buffer size.
 *
 * @param bufferSize size of the buffer.
 * @param skipBufferFor indicate for which [AdType] not apply buffering
 */
fun AdAdapterFactory.buffered(
    bufferSize: Int,
    skipBufferFor: Set<AdType> = emptySet()
): AdAdapterFactory = object : AdAdapterFactory by this {
    override fun create(
        targetConfig: AdTargetConfig,
        adConfig: AdSpaceConfiguration,
        customSegmentProperties: CustomSegmentProperties
    ): AdAdapter {
        // Checked on each create call rather than when buffered is called, so a bufferSize of 0
        // throws IllegalArgumentException only at the first creation.
        require(bufferSize >= 1) { "Buffer size must >= 0" }
        // The configuration's type string is converted through AdType.create before the lookup.
        return if (skipBufferFor.contains(AdType.create(adConfig.type))) {
            // Qualified with this@buffered so that it calls the wrapped factory; an unqualified
            // create would recurse into this override.
            this@buffered.create(
                targetConfig,
                adConfig,
                customSegmentProperties
            )
        } else {
            BufferedAdapter(
                adConfig,
                (1..bufferSize).map {
                    this@buffered.create(
                        targetConfig,
                        adConfig,
                        customSegmentProperties
                    )
                },
                NetworkAdaptersThatSupportBuffering
            )
        }
    }
}
