/*
 * Storage for the deep link being processed; find yields null when none is stored.
 */
package com.drabenex.preguntados.deeplink.domain.flutter.repository

import com.drabenex.preguntados.deeplink.domain.DeepLink

interface DeeplinkInProcessRepository {
    fun put(deepLink: DeepLink)
    fun find(): DeepLink?
    fun clean()
}
