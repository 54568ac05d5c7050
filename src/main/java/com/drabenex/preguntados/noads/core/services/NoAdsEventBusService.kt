/*
 * Single-method contract for asking for a forced refresh.
 */
package com.drabenex.preguntados.noads.core.services

interface NoAdsEventBusService {
    fun notifyForceRefresh()
}
