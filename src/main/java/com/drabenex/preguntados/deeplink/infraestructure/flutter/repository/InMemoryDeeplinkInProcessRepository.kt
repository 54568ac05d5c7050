/*
 * Keeps at most one deep link in memory; put overwrites any earlier one, find reads it without
 * removing it, and clean discards it.
 */
package com.drabenex.preguntados.deeplink.infraestructure.flutter.repository

import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.deeplink.domain.flutter.repository.DeeplinkInProcessRepository

class InMemoryDeeplinkInProcessRepository : DeeplinkInProcessRepository {

    private var deeplink: DeepLink? = null

    override fun clean() {
        deeplink = null
    }

    override fun find(): DeepLink? = deeplink

    override fun put(deeplink: DeepLink) {
        this.deeplink = deeplink
    }
}
