package com.drabenex.preguntados.animations.lottie.infrastructure.network

import com.drabenex.preguntados.animations.lottie.core.service.LottieEventTracker
import java.net.HttpURLConnection
import java.net.URL
import u.a_2
import u.d
import u.f_2

class TrackedLottieNetworkFetcher(private val trackerDelegate: () -> LottieEventTracker) :
    f_2 {

    /**
     * Built on first access, so the delegate runs at most once per fetcher.
     */
    val tracker: LottieEventTracker by lazy { trackerDelegate() }

    fun d.resolveStatus() = if (isSuccessful) "success" else "failed"

    /**
     * If connect throws, the exception propagates and no event is tracked. Otherwise each GET is
     * reported once before the response is returned.
     */
    override fun fetchSync(url: String): d {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connect()
        return a_2(connection).also {
            tracker.trackDownload(url, it.resolveStatus())
        }
    }
}
