/*
 * Defines the callback the adapter uses to report a deep link whose feature is disabled.
 */
package com.drabenex.preguntados.deeplink.adapter

import com.drabenex.preguntados.deeplink.domain.DeepLink

interface DeeplinkTracker {

    fun trackDisabledDeeplinkExecuted(deepLink: DeepLink)

}
