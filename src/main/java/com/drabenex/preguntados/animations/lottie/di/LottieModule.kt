/*
 * Sets up Lottie so that each network fetch is reported to analytics. initialize builds a
 * LottieConfig whose fetcher is a TrackedLottieNetworkFetcher. That fetcher gets its tracker
 * through createEventTracker, which wraps the factory's track-event action. The setup must run
 * before remote compositions load, or those downloads go through Lottie's default fetcher
 * untracked.
 */
package com.drabenex.preguntados.animations.lottie.di

import com.airbnb.lottie.Lottie
import com.airbnb.lottie.LottieConfig
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.animations.lottie.core.service.LottieEventTracker
import com.drabenex.preguntados.animations.lottie.infrastructure.network.TrackedLottieNetworkFetcher
import com.drabenex.preguntados.animations.lottie.infrastructure.service.AnalyticsLottieEventTracker
import com.airbnb.lottie.network.LottieNetworkFetcher

object LottieModule {
    @JvmStatic
    fun initialize() {
        // Builds the Lottie configuration around the tracked fetcher and hands it to Lottie.initialize, so every
        // fetchSync reports a download event.
        LottieConfig.Builder()
            .setNetworkFetcher(createNetworkFetcher())
            .build()
            .apply {
                Lottie.initialize(this)
            }
    }

    fun createNetworkFetcher(): LottieNetworkFetcher {
        // A lambda is passed, so the tracker and its analytics action are built on the first
        // fetch, not during initialize.
        return TrackedLottieNetworkFetcher { createEventTracker() }
    }

    @JvmStatic
    fun createEventTracker(): LottieEventTracker {
        // Each call builds a new tracker.
        return AnalyticsLottieEventTracker(
            trackEvent = AnalyticsFactory.createTrackEventAction()
        )
    }
}
