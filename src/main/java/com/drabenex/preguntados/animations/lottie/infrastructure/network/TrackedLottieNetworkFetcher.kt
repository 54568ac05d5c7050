/*
 * Fetches a Lottie URL with a plain HTTP GET and reports its outcome before returning the result.
 * The result wraps the open connection for Lottie to read. The tracker is created lazily from the
 * supplied factory on the first fetch and reused after that.
 */
package com.drabenex.preguntados.animations.lottie.infrastructure.network

import com.drabenex.preguntados.animations.lottie.core.service.LottieEventTracker
import java.net.HttpURLConnection
import java.net.URL
import com.airbnb.lottie.network.DefaultLottieFetchResult
import com.airbnb.lottie.network.LottieFetchResult
import com.airbnb.lottie.network.LottieNetworkFetcher

class TrackedLottieNetworkFetcher(private val trackerDelegate: () -> LottieEventTracker) :
    LottieNetworkFetcher {

    /**
     * lazy is synchronized by default, so concurrent first fetches still create a single tracker.
     */
    val tracker: LottieEventTracker by lazy { trackerDelegate() }

    fun LottieFetchResult.resolveStatus() = if (isSuccessful) "success" else "failed"

    override fun fetchSync(url: String): LottieFetchResult {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        // An exception from connect propagates before trackDownload, so a connection that fails
        // here sends no event.
        connection.connect()
        return DefaultLottieFetchResult(connection).also {
            // Runs before the body is read, so the status reflects only the response, not any
            // later parsing.
            tracker.trackDownload(url, it.resolveStatus())
        }
    }
}
