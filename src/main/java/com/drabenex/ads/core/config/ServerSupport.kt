/*
 * Describes one ad server: its identity, an initialization hook, its readiness and the ad space
 * factories it contributes.
 */
package com.drabenex.ads.core.config

import com.drabenex.ads.core.config.domain.AdServer
import com.drabenex.ads.core.space.domain.IEmbeddedAdSpaceFactory
import com.drabenex.ads.core.space.infrastructure.FullscreenAdSpaceFactory

interface ServerSupport {

    val adServer: AdServer

    fun init(initializationCallback: (Boolean) -> Unit = { }) {
        // By default it reports success immediately and on the calling thread.
        initializationCallback(true)
    }

    fun isReady(): Boolean = true

    fun createEmbeddedAdSpacesFactories(): List<IEmbeddedAdSpaceFactory>

    fun createFullscreenAdSpaceFactories(): List<FullscreenAdSpaceFactory> = emptyList()
}
