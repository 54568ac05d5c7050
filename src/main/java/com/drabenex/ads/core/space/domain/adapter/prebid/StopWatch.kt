package com.drabenex.ads.core.space.domain.adapter.prebid

/**
 * Measures how long one prebid request took: it starts when created and stop() fixes the time.
 */
class StopWatch {

    private val startMillis: Long = System.currentTimeMillis()
    private var stopMillis: Long? = null

    fun stop() {
        if (stopMillis == null) {
            stopMillis = System.currentTimeMillis()
        }
    }

    val elapsedMillis: Long
        get() = (stopMillis ?: System.currentTimeMillis()) - startMillis
}
