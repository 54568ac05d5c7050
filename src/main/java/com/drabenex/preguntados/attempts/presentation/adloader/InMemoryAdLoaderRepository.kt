/*
 * Keeps ad loaders in a map keyed by fragment id. Putting a loader under an existing id replaces
 * the old one, and clean swaps in a fresh empty map.
 */
package com.drabenex.preguntados.attempts.presentation.adloader

import com.drabenex.preguntados.attempts.presentation.renew.AdLoader

internal class InMemoryAdLoaderRepository {

    private var adLoaders = mutableMapOf<Int, AdLoader>()

    fun clean() {
        adLoaders = mutableMapOf()
    }

    fun find(fragmentId: Int): AdLoader? {
        return adLoaders[fragmentId]
    }

    fun put(fragmentId: Int, adLoader: AdLoader) {
        adLoaders[fragmentId] = adLoader
    }

    fun remove(fragmentId: Int) {
        adLoaders.remove(fragmentId)
    }
}
