package com.drabenex.preguntados.animations.lottie.di

import com.airbnb.lottie.d
import com.airbnb.lottie.r_2
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.animations.lottie.core.service.LottieEventTracker
import com.drabenex.preguntados.animations.lottie.infrastructure.network.TrackedLottieNetworkFetcher
import com.drabenex.preguntados.animations.lottie.infrastructure.service.AnalyticsLottieEventTracker
import u.f_2

object LottieModule {
    @JvmStatic
    fun initialize() {
        // Builds the Lottie configuration around the tracked fetcher and hands it to d.a, so every
        // fetchSync reports a download event.
        r_2.b_2()
            .b(createNetworkFetcher())
            .a()
            .apply {
                d.a(this)
            }
    }

    fun createNetworkFetcher(): f_2 {
        // The tracker comes from a lambda, so analytics are created at the first download, not at
        // initialize.
        return TrackedLottieNetworkFetcher { createEventTracker() }
    }

    @JvmStatic
    fun createEventTracker(): LottieEventTracker {
        return AnalyticsLottieEventTracker(
            trackEvent = AnalyticsFactory.createTrackEventAction()
        )
    }
}
